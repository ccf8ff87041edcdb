/*
 * Process-wide singleton holding five replaceable hook objects. Each getter reads its volatile
 * field once into a local and returns it, or a shared default when it is null, so callers never
 * receive null. The register methods just overwrite the field. Registration needs no particular
 * order and can happen on any thread.
 */
package app.hooks;

/**
 * Registry of the hooks PluginHooks consults on every call. A register call replaces the current
 * hook at once; registering null restores the pass-through default.
 */
public final class RxHooks {
  private static final RxHooks INSTANCE = new RxHooks();

  /**
   * The defaults are anonymous subclasses that override nothing, so they inherit each hook's
   * pass-through behavior.
   */
  private static final SafeRenderer DEFAULT_RENDERER = new SafeRenderer() { };
  private static final LegacyObservableHooks DEFAULT_OBSERVABLE = new LegacyObservableHooks() { };
  private static final LegacyHooks DEFAULT_LEGACY = new LegacyHooks() { };
  private static final SchedulerHooks DEFAULT_SCHEDULER = new SchedulerHooks() { };

  /**
   * Volatile, so a hook registered on one thread is visible to readers on other threads without
   * locking.
   */
  private volatile SafeRenderer safeRenderer;
  private volatile LegacyObservableHooks observableHooks;
  private volatile SingleHooks singleHooks;
  private volatile LegacyHooks legacyHooks;
  private volatile SchedulerHooks schedulerHooks;

  private RxHooks() {
  }

  public static RxHooks instance() {
    return INSTANCE;
  }

  public SafeRenderer safeRenderer() {
    // Reading into a local keeps the null check and the return on the same value if a register
    // call races with this read.
    SafeRenderer r = safeRenderer;
    return r != null ? r : DEFAULT_RENDERER;
  }

  public LegacyObservableHooks observableHooks() {
    LegacyObservableHooks h = observableHooks;
    return h != null ? h : DEFAULT_OBSERVABLE;
  }

  public SingleHooks singleHooks() {
    SingleHooks h = singleHooks;
    return h != null ? h : NoopSingleHooks.instance();
  }

  public LegacyHooks legacyHooks() {
    LegacyHooks h = legacyHooks;
    return h != null ? h : DEFAULT_LEGACY;
  }

  public SchedulerHooks schedulerHooks() {
    SchedulerHooks h = schedulerHooks;
    return h != null ? h : DEFAULT_SCHEDULER;
  }

  public void registerSafeRenderer(SafeRenderer renderer) {
    safeRenderer = renderer;
  }

  public void registerObservableHooks(LegacyObservableHooks hooks) {
    observableHooks = hooks;
  }

  public void registerSingleHooks(SingleHooks hooks) {
    singleHooks = hooks;
  }

  public void registerLegacyHooks(LegacyHooks hooks) {
    legacyHooks = hooks;
  }

  public void registerSchedulerHooks(SchedulerHooks hooks) {
    schedulerHooks = hooks;
  }
}
