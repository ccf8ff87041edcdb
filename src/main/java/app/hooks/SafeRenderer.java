package app.hooks;

import rx.exceptions.Exceptions;

/** Renders values to strings, falling back to a placeholder name when rendering fails. */
public abstract class SafeRenderer {

  public final String render(Object value) {
    try {
      return renderValue(value);
    } catch (InterruptedException ex) {
      // Restores the interrupt flag so callers can still see the interruption.
      Thread.currentThread().interrupt();
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
    }

    // Reached only after an exception, for example "java.lang.Integer.errorRendering"; a null
    // value throws here.
    return value.getClass().getName() + ".errorRendering";
  }

  /**
   * Handles an error; does nothing by default.
   * @param e the exception that occurred
   */
  @Deprecated
  public void reportError(Throwable e) {

  }

  /**
   * With this default, render returns null and never reaches the fallback.
   */
  protected String renderValue(Object value) throws InterruptedException {
    return null;
  }
}
