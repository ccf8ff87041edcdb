package app.hooks;

import rx.Observable;
import rx.Subscription;

/** Pass-through hooks for observable subscribers, operators, errors and lifts. */
public abstract class LegacyObservableHooks {

  /**
   * Every method returns its argument unchanged, so by default subscribers, operators, errors,
   * connectables and lifts pass through as they are; subclasses override to wrap them.
   */
  @Deprecated
  public <T> Observable.OnSubscribe<T> wrapObserver(Observable.OnSubscribe<T> observer) {
    return observer;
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
  public <T> Subscription wrapConnectable(Subscription connectableObservable) {
    return connectableObservable;
  }

  @Deprecated
  public <T> Observable.OnSubscribe<T> wrapObservableLift(Observable<? extends T> source,
      Observable.OnSubscribe<T> child) {
    return child;
  }
}
