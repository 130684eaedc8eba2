package app.image;

import com.bumptech.glide.load.DataSource;

/**
 * Makes the listener for one load, from where its data came from.
 */
public interface TransitionFactory<R> {
  LoadListener<R> create(DataSource dataSource, boolean isFirstResource);
}
