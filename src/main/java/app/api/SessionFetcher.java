/*
 * Exchanges an approved request token for a session and passes the reply to a SessionLoadListner.
 * Only a 2xx reply with a body reaches the listener. An error status or a failed call is logged by
 * ListenerCallback and the listener is never called, so the caller gets no failure signal.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.Session;

import app.common.ApiClient;
import app.common.MovieApi;
import listener.SessionLoadListner;

/**
 * Login step: turns the approved v3 request token into a session
 * (GET authentication/session/new).
 */
public class SessionFetcher {

    private final Context context;
    private final SessionLoadListner listener;
    private final String requestToken;

    public SessionFetcher(Context context, SessionLoadListner listener, String requestToken) {
        this.context = context;
        this.listener = listener;
        this.requestToken = requestToken;
    }

    public void fetchSession() {
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.createSession("YOUR_TMDB_API_KEY", requestToken).enqueue(new ListenerCallback<Session>("SessionFetcher") {
            @Override
            void onBody(Session body) {
                listener.onSessionLoaded(body);
            }
        });
    }
}
