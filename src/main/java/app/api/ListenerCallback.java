/*
 * Base class for the view-driven loaders in this package. Subclasses implement onBody and override
 * onNoBody only when the screen needs resetting after a failure. Both outcomes log with the tag
 * passed to the constructor.
 */
package app.api;

import app.common.DebugLog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the body of a 2xx reply to onBody. Any other reply, and any failure, is logged and goes
 * to onNoBody, which does nothing unless a loader has something to undo (e.g. a progress view).
 */
abstract class ListenerCallback<T> implements Callback<T> {

    private final String tag;

    ListenerCallback(String tag) {
        this.tag = tag;
    }

    abstract void onBody(T body);

    void onNoBody() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onBody(response.body());
        } else {
            DebugLog.logError(tag, response.code() + " " + response.message());
            onNoBody();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // String.valueOf keeps the log call working when the throwable has no message; the text
        // null is logged instead.
        DebugLog.logError(tag, String.valueOf(t.getMessage()));
        onNoBody();
    }
}
