package app.common;

import retrofit2.Call;

/**
 * Every method has an empty body, so calls write nothing anywhere.
 */
public class DebugLog {
    public static void logInfo(String tag, String text) {
    }

    public static void logTrace(String text) {
    }

    public static void logWarn(String tag, String text) {
    }

    public static void logError(String tag, String text) {
    }

    public static void logRequest(Call<?> request) {
    }
}
