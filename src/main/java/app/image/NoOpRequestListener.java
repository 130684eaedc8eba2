package app.image;

import com.bumptech.glide.load.DataSource;

/**
 * A listener that never acts. One shared instance and one shared factory serve every type
 * argument.
 */
public class NoOpRequestListener<R extends Object> implements LoadListener<R> {
  public static final NoOpRequestListener<?> INSTANCE = new NoOpRequestListener<Object>();
  public static final TransitionFactory<?> FACTORY = new NoOpFactory<Object>();

  @SuppressWarnings("unchecked")
  public static <R extends Object> TransitionFactory<R> getFactory() {
    // One factory instance is reused for every R, since it holds nothing of type R.
    return (TransitionFactory<R>) FACTORY;
  }

  @Override
  public boolean apply(Object model, LoadListener.Target target) {
    // Always returns false, whatever the model or target.
    return false;
  }

  public static class NoOpFactory<R extends Object> implements TransitionFactory<R> {

    @SuppressWarnings("unchecked")
    @Override
    public LoadListener<R> create(DataSource dataSource, boolean isFirstResource) {
      // Ignores both arguments and always returns the shared instance.
      return (LoadListener<R>) NoOpRequestListener.INSTANCE;
    }
  }
}
