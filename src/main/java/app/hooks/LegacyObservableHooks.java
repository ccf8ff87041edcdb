package app.hooks;

import cd.j_2;

/** Pass-through hooks for observable subscribers, operators, errors and lifts. */
public abstract class LegacyObservableHooks {

  /**
   * Every method returns its argument unchanged, so by default subscribers, operators, errors,
   * connectables and lifts pass through as they are; subclasses override to wrap them.
   */
  @Deprecated
  public <T> cd.c_2.a_2<T> wrapObserver(cd.c_2.a_2<T> observer) {
    return observer;
  }

  @Deprecated
  public <T, R> cd.c_2.b_2<? extends R, ? super T> wrapOperator(cd.c_2.b_2<? extends R, ? super T> operator) {
    return operator;
  }

  @Deprecated
  public <T> Throwable wrapError(Throwable error) {
    return error;
  }

  @Deprecated
  public <T> j_2 wrapConnectable(j_2 connectableObservable) {
    return connectableObservable;
  }

  @Deprecated
  public <T> cd.c_2.a_2<T> wrapObservableLift(cd.c_2<? extends T> source,
      cd.c_2.a_2<T> child) {
    return child;
  }
}
