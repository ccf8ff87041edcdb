/*
 * Sends one advertising id to the backend service and only logs the outcome. It uses a plain
 * Retrofit Callback rather than this package's callbacks, since verifySession returns nothing and
 * no listener waits. Any HTTP status, success or not, is logged at info level with its code. Only
 * a failed call is logged as an error.
 */
package app.api;

import app.common.ApiClient;
import app.common.DebugLog;
import app.common.MovieApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers an advertising id with the app backend (POST AdvertisementId), asked for when the
 * allow-list does not hold it yet. The reply is not used.
 */
public class SessionRepository {
    SessionRepository factory;

    public SessionRepository getInstance() {
        factory = new SessionRepository();
        return factory;
    }

    public void verifySession(String advertisingId) {
        MovieApi movieApi = new ApiClient().getSupabaseService().create(MovieApi.class);
        movieApi.registerAdvertisement("Bearer YOUR_BACKEND_KEY", "YOUR_BACKEND_KEY", advertisingId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DebugLog.logInfo("SessionRepository", "advert id registration: " + response.code());
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DebugLog.logError("SessionRepository", String.valueOf(t.getMessage()));
            }
        });
    }
}
