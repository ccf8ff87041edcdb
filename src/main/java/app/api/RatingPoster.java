/*
 * Posts a user's rating for one title to the TMDB v3 service with the session id from
 * PreferenceStore, logs the request, and hands the parsed reply to a RatingListener on success.
 * Timeouts and refused connections show a dialog instead; other failures and non-2xx replies reach
 * no one.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.accountDetail.UserRating;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.common.ApiClient;
import app.common.DebugLog;
import app.common.DialogHelper;
import app.common.MovieApi;
import app.common.PreferenceStore;

public class RatingPoster {

    private Context context;
    private String itemId, rating;
    listener.RatingListener callback;
    String mediaType;

    public RatingPoster(Context context, String mediaType, String itemId, String rating, listener.RatingListener callback) {
        this.context = context;
        this.itemId = itemId;
        this.callback = callback;
        this.mediaType = mediaType;
        // The rating stays a string and is passed to rateMovie unchanged.
        this.rating = rating;
    }

    public void postRating() {
        ApiClient client = new ApiClient();
        MovieApi movieApi = client.getTmdbV3Service().create(MovieApi.class);

        // The try also covers reading preferences, so an exception there is printed and no request
        // is sent.
        try {
            PreferenceStore<String> preferences = new PreferenceStore<>(context);
            Call<UserRating> ratingCall = movieApi.rateMovie(mediaType, itemId, "YOUR_TMDB_API_KEY", preferences.getValue("SESSION_ID", ""), rating);
            // Logged before enqueue, so the request shows up even if the call later fails.
            DebugLog.logRequest(ratingCall);
            ratingCall.enqueue(new Callback<UserRating>() {
                @Override
                public void onResponse(Call<UserRating> call, Response<UserRating> response) {
                    // The listener gets the body only on a 2xx reply; it is not told about any
                    // failure.
                    if (response.isSuccessful()) {
                        callback.onRatingPosted(response.body());

                    }

                }

                @Override
                public void onFailure(Call<UserRating> call, Throwable t) {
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
