/*
 * Contract for a native crash component: it reports whether crash data exists, opens and finalizes
 * sessions by id, and supplies per-session files.
 */
package app.nativecrash;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface NativeReporter {
  boolean hasCrashData();

  boolean hasCrashDataFor(String sessionId);

  void openSession(String sessionId, String appId, long timestamp, StaticSessionData appBuildInfo);

  void finalizeSession(String sessionId);

  SessionFileProvider getSessionFiles(String sessionId);
}
