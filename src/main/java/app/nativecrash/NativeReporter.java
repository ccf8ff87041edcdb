package app.nativecrash;

import app.nativecrash.g_2;
import r7.c0_2;

/**
 * Per-session native crash reporting, with every session keyed by the sessionId string.
 */
public interface NativeReporter {
  boolean hasCrashData();

  boolean hasCrashDataFor(String sessionId);

  void openSession(String sessionId, String appId, long timestamp, c0_2 appBuildInfo);

  void finalizeSession(String sessionId);

  g_2 getSessionFiles(String sessionId);
}
