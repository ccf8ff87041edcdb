/*
 * Each loadAccount call makes one v3 account request, using the API key and the session id given
 * at construction, and gives the parsed Account to the listener.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.accountDetail.Account;

import app.common.ApiClient;
import app.common.MovieApi;
import listener.AccountLoadListner;

/**
 * Login step: reads the account of a v3 session (GET account).
 */
public class AccountLoader {

    private final Context context;
    private final String sessionId;
    private final AccountLoadListner listener;

    public AccountLoader(Context context, String sessionId, AccountLoadListner listener) {
        this.context = context;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    public void loadAccount() {
        // A new service is built on every call; the session id decides which account comes back.
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getAccount("YOUR_TMDB_API_KEY", sessionId).enqueue(new ListenerCallback<Account>("AccountLoader") {
            @Override
            void onBody(Account body) {
                listener.onAccountLoaded(body);
            }
        });
    }
}
