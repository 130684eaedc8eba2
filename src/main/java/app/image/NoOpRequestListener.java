package app.image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A transition that never acts. One shared instance and one shared factory serve every type
 * argument.
 */
public class NoOpRequestListener<R extends Object> implements Transition<R> {
  public static final NoOpRequestListener<?> INSTANCE = new NoOpRequestListener<Object>();
  public static final TransitionFactory<?> FACTORY = new NoOpFactory<Object>();

  @SuppressWarnings("unchecked")
  public static <R extends Object> TransitionFactory<R> getFactory() {
    // One factory instance is reused for every R, since it holds nothing of type R.
    return (TransitionFactory<R>) FACTORY;
  }

  @Override
  public boolean transition(Object current, Transition.ViewAdapter adapter) {
    // Always returns false, whatever the resource or adapter.
    return false;
  }

  public static class NoOpFactory<R extends Object> implements TransitionFactory<R> {

    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      // Ignores both arguments and always returns the shared instance.
      return (Transition<R>) NoOpRequestListener.INSTANCE;
    }
  }
}
