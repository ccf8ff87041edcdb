/*
 * Singleton wrapper over android.util.Log that writes debug and verbose lines under one fixed tag.
 */
package app.nativecrash;

import android.util.Log;

/** Log of the native crash reporter. */
public final class Logger {
  private static final String TAG = "FirebaseCrashlytics";
  private static final Logger LOGGER = new Logger();

  public static Logger getLogger() {
    return LOGGER;
  }

  public void d(String text) {
    Log.d(TAG, text);
  }

  public void v(String text) {
    Log.v(TAG, text);
  }
}
