/*
 * Tests how PluginHooks forwards to the handlers registered in RxHooks once its static methods are
 * installed in RxJavaHooks. The first test covers error reporting, including a handler that itself
 * throws; the second installs every hook, runs an Observable, a Single, a Completable and a
 * scheduled action, and checks each registered wrapper ran. RxHooks and RxJavaHooks are both
 * process-wide, so reset clears every registration after each test.
 */
package app.hooks;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

// Under Robolectric: RxJava looks for android.os.Build, which is on this class path.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PluginHooksTest {
  private final List<Object> seen = new ArrayList<>();

  @After
  public void reset() {
    RxHooks rxHooks = RxHooks.instance();
    // Null unregisters each hook kind; RxJavaHooks.reset then restores RxJava's own defaults.
    rxHooks.registerSafeRenderer(null);
    rxHooks.registerObservableHooks(null);
    rxHooks.registerSingleHooks(null);
    rxHooks.registerLegacyHooks(null);
    rxHooks.registerSchedulerHooks(null);
    RxJavaHooks.reset();
  }

  @Test
  public void errorsReachTheHandlerAndAThrowingHandlerFallsBackToTheThread() {
    Throwable boom = new IllegalStateException("boom");
    RxHooks.instance().registerSafeRenderer(new SafeRenderer() {
      @Override public void reportError(Throwable e) { seen.add(e); }
    });
    // With a working handler the error arrives unchanged, and only once.
    PluginHooks.reportError(boom);
    assertEquals(List.of(boom), seen);

    RuntimeException bad = new RuntimeException("handler");
    RxHooks.instance().registerSafeRenderer(new SafeRenderer() {
      @Override public void reportError(Throwable e) { throw bad; }
    });
    Thread t = Thread.currentThread();
    Thread.UncaughtExceptionHandler old = t.getUncaughtExceptionHandler();
    seen.clear();
    // The thread's handler is swapped for a recorder and restored in finally, so later tests keep
    // the original.
    t.setUncaughtExceptionHandler((th, e) -> seen.add(e));
    try {
      PluginHooks.reportError(boom);
    } finally {
      t.setUncaughtExceptionHandler(old);
    }
    // Order matters: the handler's own exception comes first, then the original error.
    assertEquals(List.of(bad, boom), seen);
  }

  @Test
  public void installedHooksApplyToObservableSingleCompletableAndSchedulers() {
    // A caller wires PluginHooks into RxJava, then registers its hooks in RxHooks.
    RxJavaHooks.setOnObservableCreate(PluginHooks::onObservableSubscribe);
    RxJavaHooks.setOnSingleStart(PluginHooks.singleStartHook);
    RxJavaHooks.setOnCompletableCreate(PluginHooks::onCompletableCreate);
    RxJavaHooks.setOnScheduleAction(PluginHooks::wrapScheduler);
    RxJavaHooks.setOnObservableSubscribeError(PluginHooks::wrapError);

    // No-op single hooks leave the subscriber as it is.
    Single.OnSubscribe<Integer> plain = s -> s.onSuccess(1);
    // With no single hooks registered, the hook returns the very same OnSubscribe instance.
    assertSame(plain, PluginHooks.singleStartHook.call(null, plain));

    RxHooks rxHooks = RxHooks.instance();
    rxHooks.registerObservableHooks(new LegacyObservableHooks() {
      @Override public <T> Observable.OnSubscribe<T> wrapSubscriber(Observable.OnSubscribe<T> f) {
        seen.add("observable");
        return f;
      }
      @Override public <T> Throwable wrapError(Throwable e) {
        // This wrapper replaces the error, which the last assertion detects through its message.
        return new IllegalArgumentException("wrapped", e);
      }
    });
    rxHooks.registerSingleHooks(new SingleHooks() {
      @Override public <T> Observable.OnSubscribe<T> wrapSubscribeStart(Single<? extends T> src,
          Observable.OnSubscribe<T> child) {
        // A new OnSubscribe that records before delegating, so the entry appears only if the
        // returned wrapper is the one used.
        return o -> { seen.add("single"); child.call(o); };
      }
    });
    rxHooks.registerLegacyHooks(new LegacyHooks() {
      @Override public Completable.OnSubscribe wrapSubscriber(Completable.OnSubscribe f) {
        seen.add("completable");
        return f;
      }
    });
    rxHooks.registerSchedulerHooks(new SchedulerHooks() {
      @Override public Action0 wrapScheduler(Action0 a) {
        return () -> { seen.add("scheduled"); a.call(); };
      }
    });

    // subscribeOn the computation scheduler sends the action through the schedule hook, and
    // toBlocking waits for the result.
    assertEquals("a", Observable.just("a").subscribeOn(Schedulers.computation()).toBlocking().single());
    assertEquals(Integer.valueOf(2), Single.just(2).toBlocking().value());
    Completable.fromAction(() -> seen.add("ran")).await();
    // containsAll, not equals, since hooks may run more than once and in any order; the list is
    // printed on failure.
    assertTrue(seen.toString(), seen.containsAll(List.of("observable", "single", "completable", "ran", "scheduled")));
    // Goes through the registered observable hooks, whose wrapper sets the message to wrapped.
    assertEquals("wrapped", PluginHooks.wrapError(new RuntimeException()).getMessage());
  }
}
