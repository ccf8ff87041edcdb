/*
 * Default completable hooks: each method returns its argument unchanged, so a subclass overrides
 * only the subscriber, operator, error or subscribe-start step it needs to wrap.
 */
package app.hooks;

import rx.Completable;

/** Pass-through hooks for completable subscribers, operators and errors. */
public abstract class LegacyHooks {

  @Deprecated
  public Completable.OnSubscribe wrapSubscriber(Completable.OnSubscribe subscriber) {
    return subscriber;
  }

  @Deprecated
  public Completable.Operator wrapOperator(Completable.Operator operator) {
    return operator;
  }

  @Deprecated
  public Throwable wrapError(Throwable error) {
    return error;
  }

  @Deprecated
  public Completable.OnSubscribe wrapSubscribeStart(Completable source, Completable.OnSubscribe observer) {
    return observer;
  }
}
