package app.hooks;

import rx.Observable;
import rx.Subscription;

/** Pass-through hooks for observable subscribers, starts, operators, errors and subscriptions. */
public abstract class LegacyObservableHooks {

  /**
   * Every method returns its argument unchanged, so by default subscribers, operators, errors,
   * subscriptions and subscribe starts pass through as they are; subclasses override to wrap them.
   */
  @Deprecated
  public <T> Observable.OnSubscribe<T> wrapSubscriber(Observable.OnSubscribe<T> subscriber) {
    return subscriber;
  }

  @Deprecated
  public <T, R> Observable.Operator<? extends R, ? super T> wrapOperator(Observable.Operator<? extends R, ? super T> operator) {
    return operator;
  }

  @Deprecated
  public <T> Throwable wrapError(Throwable error) {
    return error;
  }

  @Deprecated
  public <T> Subscription wrapSubscription(Subscription subscription) {
    return subscription;
  }

  @Deprecated
  public <T> Observable.OnSubscribe<T> wrapSubscribeStart(Observable<? extends T> source,
      Observable.OnSubscribe<T> child) {
    return child;
  }
}
