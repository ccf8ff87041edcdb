/*
 * Runs one token exchange per loadAccountId call on the v4 service, authorised with a bearer
 * token. The listener receives only the account id taken from the returned Token.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.Token;

import app.common.ApiClient;
import app.common.MovieApi;
import listener.TokenListner;

/**
 * Login step: exchanges the approved v4 request token for the account id
 * (POST auth/access_token, form field request_token).
 */
public class AccountIdLoader {

    private final Context context;
    private final String requestToken;
    private final TokenListner listener;

    public AccountIdLoader(Context context, String requestToken, TokenListner listener) {
        this.context = context;
        this.requestToken = requestToken;
        this.listener = listener;
    }

    public void loadAccountId() {
        MovieApi movieApi = new ApiClient().getTmdbV4Service().create(MovieApi.class);
        movieApi.requestAccessToken("Bearer YOUR_TMDB_V4_TOKEN", requestToken).enqueue(new ListenerCallback<Token>("AccountIdLoader") {
            @Override
            void onBody(Token body) {
                // The rest of the Token is not used; only the account id is passed on.
                listener.onAccountIdLoaded(body.getAccountId());
            }
        });
    }
}
