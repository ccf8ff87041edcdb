/*
 * Checks that DeferredNativeReporter answers with defaults while no NativeReporter is available,
 * holds back session calls, and replays them in order once one arrives. The test builds its own
 * Deferred: while provider is null it parks each handler in waiting, and after provider is set the
 * test runs the parked handlers, as if the component appeared later.
 */
package app.nativecrash;

import static org.junit.Assert.*;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeferredNativeReporterTest {
  private final List<String> calls = new ArrayList<>();
  private final List<Deferred.DeferredHandler<NativeReporter>> waiting = new ArrayList<>();
  private Provider<NativeReporter> provider;

  /**
   * Records open and finalize calls as text and reports crash data only for session s1.
   */
  private final NativeReporter real = new NativeReporter() {
    public boolean hasCrashData() { return true; }
    public boolean hasCrashDataFor(String id) { return id.equals("s1"); }
    public void openSession(String id, String appId, long ts, com.google.firebase.crashlytics.internal.model.StaticSessionData d) {
      calls.add("open " + id + " " + appId + " " + ts);
    }
    public void finalizeSession(String id) { calls.add("finalize " + id); }
    public SessionFileProvider getSessionFiles(String id) { return null; }
  };

  @Test
  public void defersUntilTheComponentArrivesThenForwards() {
    Deferred<NativeReporter> deferred = handler -> {
      // A handler registered before the provider exists is held; one registered afterwards runs at
      // once.
      if (provider != null) handler.handle(provider); else waiting.add(handler);
    };
    DeferredNativeReporter reporter = new DeferredNativeReporter(deferred);

    assertFalse(reporter.hasCrashData());
    assertFalse(reporter.hasCrashDataFor("s1"));
    // Before the component arrives getSessionFiles returns a non-null object whose a() is null.
    File none = reporter.getSessionFiles("s1").a();
    assertNull(none);
    reporter.openSession("s1", "app", 42L, null);
    reporter.finalizeSession("s1");
    // Neither session call has reached the real reporter yet.
    assertTrue(calls.isEmpty());

    provider = () -> real;
    // Handing the provider to the parked handlers replays openSession, then finalizeSession, with
    // their original arguments.
    for (Deferred.DeferredHandler<NativeReporter> h : waiting) h.handle(provider);
    assertEquals(List.of("open s1 app 42", "finalize s1"), calls);
    assertTrue(reporter.hasCrashData());
    assertTrue(reporter.hasCrashDataFor("s1"));
    assertFalse(reporter.hasCrashDataFor("s2"));
    // The real reporter now answers, and it returns null here.
    assertNull(reporter.getSessionFiles("s1"));

    reporter.finalizeSession("s2");
    // Later calls go straight to the real reporter and land as the third entry.
    assertEquals("finalize s2", calls.get(2));
  }
}
