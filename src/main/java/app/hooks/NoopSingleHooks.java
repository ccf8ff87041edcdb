/*
 * Singleton: the private constructor and the eagerly built INSTANCE make instance() return the
 * same object every time.
 */
package app.hooks;

/** The default SingleHooks: nothing overridden, and PluginHooks skips wrapping while it is installed. */
public final class NoopSingleHooks extends SingleHooks {
  private static final NoopSingleHooks INSTANCE = new NoopSingleHooks();

  private NoopSingleHooks() {
  }

  public static SingleHooks instance() {
    return INSTANCE;
  }
}
