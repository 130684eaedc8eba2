package app.image;

/**
 * Told of an image load; answers whether it handled the result itself.
 */
public interface LoadListener<R> {
  boolean apply(Object model, Target target);

  /** Where a loaded image goes. */
  interface Target {
  }
}
