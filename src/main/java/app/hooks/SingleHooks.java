/*
 * Abstract only to force subclassing; RxHooks holds the registered instance and falls back to
 * NoopSingleHooks when none is set.
 */
package app.hooks;

import rx.Observable;
import rx.Single;
import rx.Subscription;

/** Pass-through hooks for single subscribers, starts, subscriptions, errors and operators. */
public abstract class SingleHooks {

  /**
   * Every hook returns its argument unchanged; subclasses override the ones they need. PluginHooks
   * routes the single hooks here.
   */
  @Deprecated
  public <T> Single.OnSubscribe<T> wrapSubscriber(Single.OnSubscribe<T> subscriber) {
    return subscriber;
  }

  @Deprecated
  public <T> Observable.OnSubscribe<T> wrapSubscribeStart(Single<? extends T> source,
      Observable.OnSubscribe<T> child) {
    return child;
  }

  @Deprecated
  public Subscription wrapSubscription(Subscription subscription) {
    return subscription;
  }

  /**
   * Returns the same Throwable, so an error passes through unchanged unless a subclass maps it.
   */
  @Deprecated
  public Throwable wrapError(Throwable error) {
    return error;
  }

  @Deprecated
  public <T, R> Observable.Operator<? extends R, ? super T> wrapOperator(Observable.Operator<? extends R, ? super T> operator) {
    return operator;
  }
}
