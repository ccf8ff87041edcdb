/*
 * Requests a new v3 token and reports the outcome through its own Listener interface. Every path
 * ends in exactly one listener call. A 2xx reply with a token gives onRequestTokenCreated. A reply
 * without a token, a non-2xx status or a failed call gives onRequestTokenFailed.
 */
package app.api;

import com.dornelix.spartly.pojo.Token;

import app.common.ApiClient;
import app.common.MovieApi;

/**
 * Sign-in step one: asks TMDB v3 for a new request token (GET authentication/token/new), which
 * the user then approves on TMDB's page.
 */
public class RequestTokenLoader {

    public interface Listener {
        void onRequestTokenCreated(String requestToken);

        void onRequestTokenFailed();
    }

    private final Listener listener;

    public RequestTokenLoader(Listener listener) {
        this.listener = listener;
    }

    public void loadRequestToken() {
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.createRequestToken("YOUR_TMDB_API_KEY").enqueue(new ListenerCallback<Token>("RequestTokenLoader") {
            @Override
            void onBody(Token body) {
                // A 2xx body may still have no token, and that case counts as a failure.
                if (body.getRequestToken() != null) {
                    listener.onRequestTokenCreated(body.getRequestToken());
                } else {
                    listener.onRequestTokenFailed();
                }
            }

            @Override
            void onNoBody() {
                listener.onRequestTokenFailed();
            }
        });
    }
}
