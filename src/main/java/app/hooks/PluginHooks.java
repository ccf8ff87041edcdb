/*
 * Holds global hook functions that observables, singles and completables pass their subscribers,
 * operators, errors, subscriptions and scheduled actions through, plus the handler for errors that
 * cannot be delivered. The static initializer installs defaults that forward each call to a hook
 * set fetched from RxHooks.instance() at call time: observableHooks, singleHooks, legacyHooks for
 * completables, schedulerHooks, and safeRenderer for reported errors. Each public entry point
 * reads its volatile field once and calls it, or returns its argument unchanged when the field is
 * null. Because the lookup happens per call, replacing a hook set in RxHooks takes effect without
 * reinstalling anything here.
 */
package app.hooks;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.internal.operators.SingleFromObservable;
import rx.internal.operators.SingleToObservable;

/**
 * Global hooks applied to observables, singles and completables, plus the global error handler.
 */
public final class PluginHooks {

    //--- error handling

    /**
     * Container of the current error handler.
     */
    static volatile Action1<Throwable> errorHandler;
    /**
     * Like every hook field here, it is volatile so a replacement made on one thread is seen by
     * calls on other threads; a null field turns that hook off.
     */
    static volatile Func1<Action0, Action0> schedulerHook;
    static volatile Func1<Throwable, Throwable> completableErrorHook;
    static volatile Func1<Throwable, Throwable> singleErrorHook;
    static volatile Func1<Throwable, Throwable> observableErrorHook;

    static volatile Func2<Completable, Completable.OnSubscribe, Completable.OnSubscribe> completableStartHook;
    static volatile Func2<Single, Single.OnSubscribe, Single.OnSubscribe> singleStartHook;
    static volatile Func2<Observable, Observable.OnSubscribe, Observable.OnSubscribe> observableStartHook;
    static volatile Func1<Completable.Operator, Completable.Operator> completableLiftHook;
    /**
     * Single operators are hooked in their Observable.Operator form, the same type the observable
     * lift hook uses.
     */
    static volatile Func1<Observable.Operator, Observable.Operator> singleLiftHook;
    static volatile Func1<Observable.Operator, Observable.Operator> observableLiftHook;
    /**
     * Applied to the Subscription a subscribe call returns; the default passes it to the matching
     * hook set's wrapSubscription.
     */
    static volatile Func1<Subscription, Subscription> singleReturnHook;
    static volatile Func1<Subscription, Subscription> observableReturnHook;
    static volatile Func1<Completable.OnSubscribe, Completable.OnSubscribe> completableSubscriberHook;
    static volatile Func1<Single.OnSubscribe, Single.OnSubscribe> singleSubscriberHook;
    static volatile Func1<Observable.OnSubscribe, Observable.OnSubscribe> observableSubscriberHook;

    static {
        // Install the default hooks
        initHooks();
    }

    /**
     * Sets all sixteen hook fields to their defaults, the last three through initSubscribeHooks;
     * calling it again restores any hook that was replaced or nulled.
     */
    static void initHooks() {
        errorHandler = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any exception thrown here is caught by reportError, which then falls back to the
                // thread's uncaught exception handler.
                RxHooks.instance().safeRenderer().reportError(throwable);
            }
        };
        observableStartHook = new Func2<Observable, Observable.OnSubscribe, Observable.OnSubscribe>() {
            @Override
            public Observable.OnSubscribe call(Observable observable, Observable.OnSubscribe subscriber) {
                // Start hooks receive the source as well as its OnSubscribe, so a hook set can
                // tell which stream is being subscribed.
                return RxHooks.instance().observableHooks().wrapSubscribeStart(observable, subscriber);
            }
        };
        observableReturnHook = new Func1<Subscription, Subscription>() {
            @Override
            public Subscription call(Subscription subscription) {
                return RxHooks.instance().observableHooks().wrapSubscription(subscription);
            }
        };
        // The single start hook goes through the single hooks, not the observable ones.
        singleStartHook = new Func2<Single, Single.OnSubscribe, Single.OnSubscribe>() {
            @Override
            public Single.OnSubscribe call(Single source, Single.OnSubscribe observer) {
                // Fetched on every call, so installing new single hooks in RxHooks changes this
                // path at once.
                SingleHooks hooks = RxHooks.instance().singleHooks();
                // No wrapping while the default no-op hooks are installed
                if (hooks == NoopSingleHooks.instance()) {
                    return observer;
                }
                // Otherwise the OnSubscribe is put into observable form by SingleToObservable and
                // handed to wrapSubscribeStart, and SingleFromObservable turns the returned
                // observable OnSubscribe back into a single one. The check above compares
                // identity, so any other no-op hook set still goes through this round trip.
                return new SingleFromObservable<>(
                        hooks.wrapSubscribeStart(source, new SingleToObservable<>(observer))
                );
            }
        };
        singleReturnHook = new Func1<Subscription, Subscription>() {
            @Override
            public Subscription call(Subscription subscription) {
                return RxHooks.instance().singleHooks().wrapSubscription(subscription);
            }
        };
        completableStartHook = new Func2<Completable, Completable.OnSubscribe, Completable.OnSubscribe>() {
            @Override
            public Completable.OnSubscribe call(Completable source, Completable.OnSubscribe observer) {
                return RxHooks.instance().legacyHooks().wrapSubscribeStart(source, observer);
            }
        };
        schedulerHook = new Func1<Action0, Action0>() {
            @Override
            public Action0 call(Action0 scheduler) {
                // Scheduled actions go through schedulerHooks; wrapScheduler below is the entry
                // point that uses this.
                return RxHooks.instance().schedulerHooks().wrapScheduler(scheduler);
            }
        };
        observableErrorHook = new Func1<Throwable, Throwable>() {
            @Override
            public Throwable call(Throwable throwable) {
                return RxHooks.instance().observableHooks().wrapError(throwable);
            }
        };
        observableLiftHook = new Func1<Observable.Operator, Observable.Operator>() {
            @Override
            public Observable.Operator call(Observable.Operator operator) {
                return RxHooks.instance().observableHooks().wrapOperator(operator);
            }
        };
        singleErrorHook = new Func1<Throwable, Throwable>() {
            @Override
            public Throwable call(Throwable error) {
                return RxHooks.instance().singleHooks().wrapError(error);
            }
        };
        singleLiftHook = new Func1<Observable.Operator, Observable.Operator>() {
            @Override
            public Observable.Operator call(Observable.Operator operator) {
                return RxHooks.instance().singleHooks().wrapOperator(operator);
            }
        };
        // Completable error, lift and subscriber hooks go to legacyHooks.
        completableErrorHook = new Func1<Throwable, Throwable>() {
            @Override
            public Throwable call(Throwable error) {
                return RxHooks.instance().legacyHooks().wrapError(error);
            }
        };
        completableLiftHook = new Func1<Completable.Operator, Completable.Operator>() {
            @Override
            public Completable.Operator call(Completable.Operator operator) {
                return RxHooks.instance().legacyHooks().wrapOperator(operator);
            }
        };
        // Kept in its own method so the three subscriber hooks can be reset without touching the
        // others.
        initSubscribeHooks();
    }

    static void initSubscribeHooks() {
        observableSubscriberHook = new Func1<Observable.OnSubscribe, Observable.OnSubscribe>() {
            @Override
            public Observable.OnSubscribe call(Observable.OnSubscribe observer) {
                return RxHooks.instance().observableHooks().wrapSubscriber(observer);
            }
        };
        singleSubscriberHook = new Func1<Single.OnSubscribe, Single.OnSubscribe>() {
            @Override
            public Single.OnSubscribe call(Single.OnSubscribe observer) {
                return RxHooks.instance().singleHooks().wrapSubscriber(observer);
            }
        };
        completableSubscriberHook = new Func1<Completable.OnSubscribe, Completable.OnSubscribe>() {
            @Override
            public Completable.OnSubscribe call(Completable.OnSubscribe observer) {
                return RxHooks.instance().legacyHooks().wrapSubscriber(observer);
            }
        };
    }

    public static Completable.OnSubscribe onCompletableCreate(Completable.OnSubscribe run) {
        // Copied to a local so a concurrent change of the field between the null check and the
        // call cannot lead to calling null; every entry point below uses the same pattern.
        Func1<Completable.OnSubscribe, Completable.OnSubscribe> f = completableSubscriberHook;
        if (f != null) {
            return f.call(run);
        }
        return run;
    }

    public static <T> Observable.OnSubscribe<T> onObservableSubscribe(Observable.OnSubscribe<T> run) {
        Func1<Observable.OnSubscribe, Observable.OnSubscribe> f = observableSubscriberHook;
        if (f != null) {
            return f.call(run);
        }
        return run;
    }

    /**
     * Same pattern for singles; the default goes to singleHooks().wrapSubscriber.
     */
    public static <T> Single.OnSubscribe<T> onSingleSubscribe(Single.OnSubscribe<T> run) {
        Func1<Single.OnSubscribe, Single.OnSubscribe> f = singleSubscriberHook;
        if (f != null) {
            return f.call(run);
        }
        return run;
    }

    /**
     * Passes the exception to the current error handler. If there is none, or the handler
     * itself throws, the exception is handed to the current thread's uncaught exception handler.
     * @param ex the exception to report
     */
    public static void reportError(Throwable ex) {
        Action1<Throwable> f = errorHandler;
        if (f != null) {
            try {
                f.call(ex);
                // Returning here keeps a handled error away from the uncaught exception handler.
                return;
            } catch (Throwable e) {
                System.err.println("The onError handler threw an Exception. It shouldn't. => " 
                      + e.getMessage());
                e.printStackTrace();
                // The catch does not return, so after the handler's own exception is dispatched,
                // the original one is dispatched too at the end: the uncaught exception handler
                // sees two throwables in this case.
                dispatchUncaught(e);
            }
        }
        dispatchUncaught(ex);
    }

    /**
     * Only the observable error hook is used here; this method does not consult the single and
     * completable error hooks.
     */
    public static Throwable wrapError(Throwable ex) {
        Func1<Throwable, Throwable> f = observableErrorHook;
        if (f != null) {
            return f.call(ex);
        }
        return ex;
    }

    /**
     * Wraps the Subscription an observable subscribe returns, through observableReturnHook.
     */
    public static Subscription onObservableReturn(Subscription co) {
        Func1<Subscription, Subscription> f = observableReturnHook;
        if (f != null) {
            return f.call(co);
        }
        return co;
    }

    public static <T> Observable.OnSubscribe<T> onObservableStart(Observable<T> source,
                                                             Observable.OnSubscribe<T> child) {
        Func2<Observable, Observable.OnSubscribe, Observable.OnSubscribe> f = observableStartHook;
        if (f != null) {
            return f.call(source, child);
        }
        return child;
    }

    /**
     * Returns the action schedulerHook makes of it, or the action itself when that hook is null.
     */
    public static Action0 wrapScheduler(Action0 scheduler) {
        Func1<Action0, Action0> f = schedulerHook;
        if (f != null) {
            return f.call(scheduler);
        }
        return scheduler;
    }

    /**
     * Dispatches the given Throwable to the handler returned by
     * {@link Thread#getUncaughtExceptionHandler()} method.
     * @param ex the throwable to dispatch
     */
    static void dispatchUncaught(Throwable ex) {
        Thread thread = Thread.currentThread();
        // getUncaughtExceptionHandler returns the thread's own handler if one is set, else its
        // ThreadGroup, which passes the throwable to the default handler or prints it.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
    }
}
