package app.hooks;

/** Pass-through hooks for completable subscribers, operators and errors. */
public abstract class LegacyHooks {

  /**
   * Every hook returns its argument unchanged; subclasses override the ones they need. PluginHooks
   * routes the completable hooks here.
   */
  @Deprecated
  public cd.a_2.d_2 wrapSubscriber(cd.a_2.d_2 subscriber) {
    return subscriber;
  }

  @Deprecated
  public cd.a_2.e_2 wrapObserver(cd.a_2.e_2 observer) {
    return observer;
  }

  @Deprecated
  public Throwable wrapError(Throwable error) {
    return error;
  }

  @Deprecated
  public cd.a_2.d_2 wrapOperator(cd.a_2 source, cd.a_2.d_2 observer) {
    return observer;
  }
}
