/*
 * Wraps a native crash reporter that is delivered later through a Deferred, so callers can use it
 * before it exists. The constructor registers a callback that stores the delivered instance in an
 * atomic reference. The query methods read that reference and, until it is set, answer false or a
 * provider whose files are all null. openSession and finalizeSession do not use the reference;
 * each registers its own whenAvailable callback, so the call reaches the component once it is
 * delivered.
 */
package app.nativecrash;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

// Queues calls until the native component is delivered, then forwards them to it.
public final class DeferredNativeReporter implements NativeReporter {
  /**
   * Shared by every instance and returned by getSessionFiles before delivery.
   */
  private static final SessionFileProvider noOpFiles = new NoOpSessionFiles();

  /**
   * Stays null until onNativeAvailable runs; the atomic reference lets the callback's write be
   * seen by threads calling the query methods.
   */
  private final AtomicReference<NativeReporter> delegate = new AtomicReference<>(null);

  private final Deferred<NativeReporter> deferredProvider;

  public DeferredNativeReporter(Deferred<NativeReporter> deferredProvider) {
    this.deferredProvider = deferredProvider;
    // Registering here fills the delegate as soon as the component arrives, even if no session
    // call is ever made.
    deferredProvider.whenAvailable(this::onNativeAvailable);
  }

  private void onNativeAvailable(Provider<NativeReporter> provider) {
    Logger.getLogger().d("Crashlytics native component now available.");
    delegate.set(provider.get());
  }

  @Override
  public boolean hasCrashData() {
    NativeReporter reporter = delegate.get();
    // Before delivery this answers false instead of waiting.
    return (reporter != null && reporter.hasCrashData());
  }

  @Override
  public boolean hasCrashDataFor(String sessionId) {
    NativeReporter reporter = delegate.get();
    return (reporter != null && reporter.hasCrashDataFor(sessionId));
  }

  @Override
  public void openSession(String id, String appId, long tsSeconds, StaticSessionData appBuildInfo) {
    Logger.getLogger().v("Deferring native open session: " + id);
    // Deferring through the Deferred rather than the delegate means a session opened before
    // delivery is still forwarded later.
    deferredProvider.whenAvailable(
        provider -> forwardOpenSession(id, appId, tsSeconds, appBuildInfo, provider));
  }

  @Override
  public void finalizeSession(String id) {
    deferredProvider.whenAvailable(
        provider -> forwardFinalize(id, provider));
  }

  @Override
  public SessionFileProvider getSessionFiles(String id) {
    NativeReporter reporter = delegate.get();
    // Callers must handle null files until the component is delivered.
    return reporter == null ? noOpFiles : reporter.getSessionFiles(id);
  }

  private static void forwardOpenSession(
      String id,
      String appId,
      long timestampSeconds,
      StaticSessionData appBuildInfo,
      Provider<NativeReporter> provider) {
    // provider.get() runs when the callback fires, not when openSession was called.
    provider.get().openSession(id, appId, timestampSeconds, appBuildInfo);
  }

  private static void forwardFinalize(String id, Provider<NativeReporter> provider) {
    provider.get().finalizeSession(id);
  }

  /**
   * Each accessor returns null, which stands for no file.
   */
  private static final class NoOpSessionFiles implements SessionFileProvider {
    @Override
    public File a() {
      return null;
    }

    @Override
    public File b() {
      return null;
    }

    @Override
    public File c() {
      return null;
    }

    @Override
    public File d() {
      return null;
    }

    @Override
    public File e() {
      return null;
    }

    @Override
    public File f() {
      return null;
    }
  }
}
