package app.hooks;

import cd.j_2;

/**
 * Global hooks applied to observables, singles and completables, plus the global error handler.
 */
public final class PluginHooks {

    //--- error handling

    /**
     * Container of the current error handler.
     */
    static volatile ed.b_2<Throwable> errorHandler;
    /**
     * Each hook is volatile so a replacement is seen by every thread without locking.
     */
    static volatile ed.c_2<ed.a_2, ed.a_2> schedulerHook;
    static volatile ed.c_2<Throwable, Throwable> completableErrorHook;
    static volatile ed.c_2<Throwable, Throwable> singleErrorHook;
    static volatile ed.c_2<Throwable, Throwable> observableErrorHook;

    static volatile ed.d_2<cd.a_2, cd.a_2.d_2, cd.a_2.d_2> completableOperatorHook;
    static volatile ed.d_2<cd.g_2, cd.g_2.a_2, cd.g_2.a_2> singleOperatorHook;
    static volatile ed.d_2<cd.c_2, cd.c_2.a_2, cd.c_2.a_2> observableOperatorHook;
    static volatile ed.c_2<cd.a_2.e_2, cd.a_2.e_2> completableValueHook;
    static volatile ed.c_2<cd.c_2.b_2, cd.c_2.b_2> singleValueHook;
    static volatile ed.c_2<cd.c_2.b_2, cd.c_2.b_2> observableValueHook;
    static volatile ed.c_2<j_2, j_2> connectableAssemblyHook;
    static volatile ed.c_2<j_2, j_2> observableAssemblyHook;
    static volatile ed.c_2<cd.a_2.d_2, cd.a_2.d_2> completableSubscriberHook;
    static volatile ed.c_2<cd.g_2.a_2, cd.g_2.a_2> singleSubscriberHook;
    static volatile ed.c_2<cd.c_2.a_2, cd.c_2.a_2> observableSubscriberHook;

    static {
        // Install the default hooks
        initErrorHooks();
    }

    /**
     * Installs every hook, subscribe hooks included, so calling it again resets all of them. Each
     * hook looks up RxHooks.instance() on every call, so hooks registered there take effect
     * without reinstalling.
     */
    static void initErrorHooks() {
        errorHandler = new ed.b_2<Throwable>() {
            @Override
            public void a(Throwable throwable) {
                // The default handler passes every error to safeRenderer().reportError.
                RxHooks.instance().safeRenderer().reportError(throwable);
            }
        };
        observableOperatorHook = new ed.d_2<cd.c_2, cd.c_2.a_2, cd.c_2.a_2>() {
            @Override
            public cd.c_2.a_2 a(cd.c_2 observable, cd.c_2.a_2 subscriber) {
                return RxHooks.instance().observableHooks().wrapObservableLift(observable, subscriber);
            }
        };
        observableAssemblyHook = new ed.c_2<j_2, j_2>() {
            @Override
            public j_2 a(j_2 connectableObservable) {
                return RxHooks.instance().observableHooks().wrapConnectable(connectableObservable);
            }
        };
        // Single operators go through the completable hooks, not the observable ones.
        singleOperatorHook = new ed.d_2<cd.g_2, cd.g_2.a_2, cd.g_2.a_2>() {
            @Override
            public cd.g_2.a_2 a(cd.g_2 source, cd.g_2.a_2 observer) {
                CompletableHooks hooks = RxHooks.instance().completableHooks();
                // No wrapping while the default no-op hooks are installed
                if (hooks == NoopCompletableHooks.instance()) {
                    return observer;
                }
                // The observer is wrapped before the hook sees it, and the hook's result is
                // wrapped again.
                return new fd.c_2<>(
                        hooks.wrapObservableLift(source, new fd.e_2<>(observer))
                );
            }
        };
        connectableAssemblyHook = new ed.c_2<j_2, j_2>() {
            @Override
            public j_2 a(j_2 connectableObservable) {
                return RxHooks.instance().completableHooks().wrapConnectable(connectableObservable);
            }
        };
        completableOperatorHook = new ed.d_2<cd.a_2, cd.a_2.d_2, cd.a_2.d_2>() {
            @Override
            public cd.a_2.d_2 a(cd.a_2 source, cd.a_2.d_2 observer) {
                return RxHooks.instance().legacyHooks().wrapOperator(source, observer);
            }
        };
        schedulerHook = new ed.c_2<ed.a_2, ed.a_2>() {
            @Override
            public ed.a_2 a(ed.a_2 scheduler) {
                return RxHooks.instance().schedulerHooks().wrapScheduler(scheduler);
            }
        };
        observableErrorHook = new ed.c_2<Throwable, Throwable>() {
            @Override
            public Throwable a(Throwable throwable) {
                return RxHooks.instance().observableHooks().wrapError(throwable);
            }
        };
        observableValueHook = new ed.c_2<cd.c_2.b_2, cd.c_2.b_2>() {
            @Override
            public cd.c_2.b_2 a(cd.c_2.b_2 operator) {
                return RxHooks.instance().observableHooks().wrapOperator(operator);
            }
        };
        singleErrorHook = new ed.c_2<Throwable, Throwable>() {
            @Override
            public Throwable a(Throwable error) {
                return RxHooks.instance().completableHooks().wrapError(error);
            }
        };
        singleValueHook = new ed.c_2<cd.c_2.b_2, cd.c_2.b_2>() {
            @Override
            public cd.c_2.b_2 a(cd.c_2.b_2 operator) {
                return RxHooks.instance().completableHooks().wrapOperator(operator);
            }
        };
        // Completable error, value and subscriber hooks go to legacyHooks.
        completableErrorHook = new ed.c_2<Throwable, Throwable>() {
            @Override
            public Throwable a(Throwable error) {
                return RxHooks.instance().legacyHooks().wrapError(error);
            }
        };
        completableValueHook = new ed.c_2<cd.a_2.e_2, cd.a_2.e_2>() {
            @Override
            public cd.a_2.e_2 a(cd.a_2.e_2 observer) {
                return RxHooks.instance().legacyHooks().wrapObserver(observer);
            }
        };
        // Subscribe hooks are installed last, after all the others.
        initSubscribeHooks();
    }

    static void initSubscribeHooks() {
        observableSubscriberHook = new ed.c_2<cd.c_2.a_2, cd.c_2.a_2>() {
            @Override
            public cd.c_2.a_2 a(cd.c_2.a_2 observer) {
                return RxHooks.instance().observableHooks().wrapObserver(observer);
            }
        };
        singleSubscriberHook = new ed.c_2<cd.g_2.a_2, cd.g_2.a_2>() {
            @Override
            public cd.g_2.a_2 a(cd.g_2.a_2 observer) {
                return RxHooks.instance().completableHooks().wrapSubscriber(observer);
            }
        };
        completableSubscriberHook = new ed.c_2<cd.a_2.d_2, cd.a_2.d_2>() {
            @Override
            public cd.a_2.d_2 a(cd.a_2.d_2 observer) {
                return RxHooks.instance().legacyHooks().wrapSubscriber(observer);
            }
        };
    }

    public static cd.a_2.d_2 onCompletableCreate(cd.a_2.d_2 run) {
        // The volatile field is read once into a local so a concurrent reset between the null
        // check and the call cannot cause a NullPointerException.
        ed.c_2<cd.a_2.d_2, cd.a_2.d_2> f = completableSubscriberHook;
        if (f != null) {
            return f.a(run);
        }
        return run;
    }

    public static <T> cd.c_2.a_2<T> onObservableSubscribe(cd.c_2.a_2<T> run) {
        ed.c_2<cd.c_2.a_2, cd.c_2.a_2> f = observableSubscriberHook;
        if (f != null) {
            return f.a(run);
        }
        return run;
    }

    public static <T> cd.g_2.a_2<T> onSingleSubscribe(cd.g_2.a_2<T> run) {
        ed.c_2<cd.g_2.a_2, cd.g_2.a_2> f = singleSubscriberHook;
        if (f != null) {
            return f.a(run);
        }
        return run;
    }

    /**
     * Passes the exception to the current error handler. If there is none, or the handler
     * itself throws, the exception is handed to the current thread's uncaught exception handler.
     * @param ex the exception to report
     */
    public static void reportError(Throwable ex) {
        ed.b_2<Throwable> f = errorHandler;
        if (f != null) {
            try {
                // Returns only when the handler completes; if it throws, both exceptions reach the
                // uncaught handler, first the handler's own, then ex.
                f.a(ex);
                return;
            } catch (Throwable e) {
                System.err.println("The onError handler threw an Exception. It shouldn't. => " 
                      + e.getMessage());
                e.printStackTrace();
                dispatchUncaught(e);
            }
        }
        dispatchUncaught(ex);
    }

    public static Throwable wrapError(Throwable ex) {
        ed.c_2<Throwable, Throwable> f = observableErrorHook;
        if (f != null) {
            return f.a(ex);
        }
        return ex;
    }

    public static j_2 onConnectableAssembly(j_2 co) {
        ed.c_2<j_2, j_2> f = observableAssemblyHook;
        if (f != null) {
            return f.a(co);
        }
        return co;
    }

    public static <T> cd.c_2.a_2<T> onObservableLift(cd.c_2<T> source,
                                                             cd.c_2.a_2<T> child) {
        ed.d_2<cd.c_2, cd.c_2.a_2, cd.c_2.a_2> f = observableOperatorHook;
        if (f != null) {
            return f.a(source, child);
        }
        return child;
    }

    public static ed.a_2 wrapScheduler(ed.a_2 scheduler) {
        ed.c_2<ed.a_2, ed.a_2> f = schedulerHook;
        if (f != null) {
            return f.a(scheduler);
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
        // The thread's handler falls back to its thread group when none is set.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
    }
}
