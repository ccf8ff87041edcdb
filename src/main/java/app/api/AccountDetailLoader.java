/*
 * Fetches one title's account state and sends it to one of two listeners, depending on how the
 * body parses. loadAccountDetail sends the plain request. Only when that body fails to parse does
 * loadRatedState repeat the request with the rated model, using the same MovieApi. Other failures,
 * and any failure of the second request, go to ListenerCallback's own onFailure handling.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetail;
import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetailAlternative;
import com.google.gson.JsonParseException;

import app.common.ApiClient;
import app.common.DebugLog;
import app.common.MovieApi;
import listeners.AccountStateListener;
import listeners.RatedAccountStateListener;
import retrofit2.Call;

/**
 * The user's state of one title, GET {movie|tv}/{id}/account_states on TMDB v3. "rated" is false
 * for an unrated title and an object for a rated one; the first form parses only as
 * AccountMovieDetail, the second only as AccountMovieDetailAlternative. So the plain form is asked
 * first, and when its body does not parse, the same URL again as the rated form. Exactly one of
 * the two listeners hears of each load.
 */
public class AccountDetailLoader {

    private final Context context;
    /**
     * mediaType fills the {movie|tv} path part, id names the title, and sessionId is the v3
     * session whose state is read.
     */
    private final String mediaType, id, sessionId;
    private final AccountStateListener stateListener;
    private final RatedAccountStateListener ratedStateListener;

    public AccountDetailLoader(Context context, String mediaType, AccountStateListener stateListener, RatedAccountStateListener ratedStateListener, String id, String sessionId) {
        this.context = context;
        this.mediaType = mediaType;
        this.stateListener = stateListener;
        this.ratedStateListener = ratedStateListener;
        this.id = id;
        this.sessionId = sessionId;
    }

    public void loadAccountDetail() {
        // Created once here and passed on, so the rated retry uses the same service.
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getAccountMovieStates(mediaType, id, "YOUR_TMDB_API_KEY", sessionId).enqueue(new ListenerCallback<AccountMovieDetail>("AccountDetailLoader") {
            @Override
            void onBody(AccountMovieDetail body) {
                stateListener.onAccountStateLoaded(body);
            }

            @Override
            public void onFailure(Call<AccountMovieDetail> call, Throwable t) {
                // Gson reports a body that does not fit the model with a JsonParseException (its
                // syntax exception is a subtype), and Retrofit delivers it to onFailure. That is
                // the rated case; network and other errors are not retried.
                if (t instanceof JsonParseException) {
                    loadRatedState(movieApi);
                } else {
                    super.onFailure(call, t);
                }
            }
        });
    }

    /**
     * Uses the same path and query as the first request. There is no further fallback, so a parse
     * failure here ends in the base callback's failure handling.
     */
    private void loadRatedState(MovieApi movieApi) {
        DebugLog.logInfo("AccountDetailLoader", "rated title, reading the rated form");
        movieApi.getAccountMovieStatesAlternative(mediaType, id, "YOUR_TMDB_API_KEY", sessionId).enqueue(new ListenerCallback<AccountMovieDetailAlternative>("AccountDetailLoader") {
            @Override
            void onBody(AccountMovieDetailAlternative body) {
                ratedStateListener.onRatedAccountStateLoaded(body);
            }
        });
    }
}
