package app.hooks;

/** The default CompletableHooks: nothing overridden, and PluginHooks skips wrapping while it is installed. */
public final class NoopCompletableHooks extends CompletableHooks {
  private static final NoopCompletableHooks INSTANCE = new NoopCompletableHooks();

  private NoopCompletableHooks() {
  }

  public static CompletableHooks instance() {
    return INSTANCE;
  }
}
