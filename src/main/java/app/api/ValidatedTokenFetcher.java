/*
 * Requests a v4 request token with the bearer header and passes it to a TokenListner. The listener
 * is called only when a 2xx reply carries a token. A reply without a token, an error status or a
 * failed call leaves the listener uncalled, and only the last two are logged.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.Token;

import app.common.ApiClient;
import app.common.MovieApi;
import listener.TokenListner;

/**
 * Login step: asks TMDB v4 for a request token for the user to approve
 * (POST auth/request_token).
 */
public class ValidatedTokenFetcher {

    private final Context context;
    private final TokenListner listener;

    public ValidatedTokenFetcher(Context context, TokenListner listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchValidatedToken() {
        MovieApi movieApi = new ApiClient().getTmdbV4Service().create(MovieApi.class);
        movieApi.requestAuthToken("Bearer YOUR_TMDB_V4_TOKEN").enqueue(new ListenerCallback<Token>("ValidatedTokenFetcher") {
            @Override
            void onBody(Token body) {
                if (body.getRequestToken() != null) {
                    listener.onRequestTokenReceived(body.getRequestToken());
                }
            }
        });
    }
}
