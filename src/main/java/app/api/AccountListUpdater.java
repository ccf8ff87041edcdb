/*
 * Sends account list changes to the TMDB v3 service and reports each successful reply to a
 * listener. updateList sets a title's favourite or watchlist state, while deleteFavourite and
 * deleteFromWatchlist remove entries using a request body. Each constructor fills only the fields
 * one method reads: the six-argument one serves updateList, the WatchlistDeleteRequest one serves
 * deleteFromWatchlist, and the FavouriteDeleteRequest one serves deleteFavourite. Every method
 * builds a new ApiClient and service, reads the session id from PreferenceStore and enqueues one
 * call. A 2xx reply is stored in the public response field and then handed with listType to
 * callback.onUpdated.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.accountDetail.FavouriteDeleteRequest;
import com.dornelix.spartly.pojo.accountDetail.UserPostResponse;
import com.dornelix.spartly.pojo.accountDetail.WatchlistDeleteRequest;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.common.ApiClient;
import app.common.DialogHelper;
import app.common.MovieApi;
import app.common.PreferenceStore;

public class AccountListUpdater {

    private Context context;
    /**
     * listType is both sent with the request and handed back to the listener, so one listener can
     * tell which list a reply belongs to.
     */
    private String listType, itemId;
    String mediaType;
    listener.UpdateListener callback;
    /**
     * Last successful reply body; it stays null until one arrives, and it is set before the
     * listener is called so the listener can read it here too.
     */
    public UserPostResponse response;
    WatchlistDeleteRequest watchlistRequest;
    FavouriteDeleteRequest favouriteRequest;
    private boolean flag;


    /**
     * Used for updateList; the Boolean flag is unboxed into the primitive field, so passing null
     * throws a NullPointerException here.
     */
    public AccountListUpdater(Context context, String mediaType, String listType, String itemId, Boolean flag, listener.UpdateListener callback) {
        this.context = context;
        this.listType = listType;
        this.itemId = itemId;
        this.callback = callback;
        this.mediaType = mediaType;
        this.flag = flag;
    }

    public AccountListUpdater(Context context, String listType, WatchlistDeleteRequest watchlistRequest, listener.UpdateListener callback) {
        this.context = context;
        this.listType = listType;
        this.watchlistRequest = watchlistRequest;
        this.callback = callback;
    }

    public AccountListUpdater(Context context, String listType, FavouriteDeleteRequest favouriteRequest, listener.UpdateListener callback) {
        this.context = context;
        this.listType = listType;
        this.favouriteRequest = favouriteRequest;
        this.callback = callback;
    }

    /**
     * Builds the call from favouriteRequest, so it needs the FavouriteDeleteRequest constructor;
     * the reply arrives later through Retrofit's callback, not by the time this method returns.
     */
    public void deleteFavourite() {
        ApiClient client = new ApiClient();
        MovieApi movieApi = client.getTmdbV3Service().create(MovieApi.class);
        PreferenceStore<String> preferences = new PreferenceStore<>(context);
        // When no session id is stored, getValue's default is sent in its place rather than
        // failing here.
        String sessionId = preferences.getValue("SESSION_ID", "");

        try {
            Call<UserPostResponse> call = movieApi.removeFavourite("123", listType, "YOUR_TMDB_API_KEY", sessionId, favouriteRequest);
            call.enqueue(new Callback<UserPostResponse>() {
                @Override
                public void onResponse(Call<UserPostResponse> call, Response<UserPostResponse> response) {
                    // Non-2xx replies fall through silently: neither the response field nor the
                    // listener is touched.
                    if (response.isSuccessful()) {
                        AccountListUpdater.this.response = response.body();
                        callback.onUpdated(response.body(), listType);

                    }
                }

                @Override
                public void onFailure(Call<UserPostResponse> call, Throwable t) {
                    // Only timeouts and refused connections show a dialog; any other failure is
                    // dropped and the listener is never called.
                    if (t instanceof SocketTimeoutException) {
                        DialogHelper.showServerUnavailableDialog(context);
                    } else if (t instanceof ConnectException) {
                        DialogHelper.showNoInternetDialog(context);
                    }
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or enqueuing the call; failures of the
            // request itself go to onFailure.
            e.printStackTrace();
        }
    }

    public void updateList() {
        ApiClient client = new ApiClient();
        MovieApi movieApi = client.getTmdbV3Service().create(MovieApi.class);
        PreferenceStore<String> preferences = new PreferenceStore<>(context);
        String sessionId = preferences.getValue("SESSION_ID", "");

        try {
            Call<UserPostResponse> call;
            // Any letter case of favorite picks the favourite endpoint, and every other listType
            // goes to the watchlist one; for example listType "Favorite", mediaType "movie" and
            // flag false call setFavorite with false.
            if (listType.equalsIgnoreCase("favorite")) {
                call = movieApi.setFavorite("123", listType, "YOUR_TMDB_API_KEY", sessionId, mediaType, itemId, flag);
            } else {
                call = movieApi.updateWatchlist("123", listType, "YOUR_TMDB_API_KEY", sessionId, mediaType, itemId, flag);
            }
            call.enqueue(new Callback<UserPostResponse>() {
                @Override
                public void onResponse(Call<UserPostResponse> call, Response<UserPostResponse> response) {
                    if (response.isSuccessful()) {
                        AccountListUpdater.this.response = response.body();
                        callback.onUpdated(response.body(), listType);

                    }
                }

                @Override
                public void onFailure(Call<UserPostResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        DialogHelper.showServerUnavailableDialog(context);
                    } else if (t instanceof ConnectException) {
                        DialogHelper.showNoInternetDialog(context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends watchlistRequest, so it needs the WatchlistDeleteRequest constructor; success and
     * failure are handled as in deleteFavourite.
     */
    public void deleteFromWatchlist() {
        ApiClient client = new ApiClient();
        MovieApi movieApi = client.getTmdbV3Service().create(MovieApi.class);
        PreferenceStore<String> preferences = new PreferenceStore<>(context);
        String sessionId = preferences.getValue("SESSION_ID", "");

        try {
            Call<UserPostResponse> call = movieApi.removeFromWatchlist("123", listType, "YOUR_TMDB_API_KEY", sessionId, watchlistRequest);
            call.enqueue(new Callback<UserPostResponse>() {
                @Override
                public void onResponse(Call<UserPostResponse> call, Response<UserPostResponse> response) {
                    if (response.isSuccessful()) {
                        AccountListUpdater.this.response = response.body();
                        callback.onUpdated(response.body(), listType);

                    }
                }

                @Override
                public void onFailure(Call<UserPostResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        DialogHelper.showServerUnavailableDialog(context);
                    } else if (t instanceof ConnectException) {
                        DialogHelper.showNoInternetDialog(context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
