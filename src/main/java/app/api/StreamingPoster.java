package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.streaming.StreamingPostResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.common.ApiClient;
import app.common.DebugLog;
import app.common.DialogHelper;
import app.common.MovieApi;

/**
 * Unlike the other posters, the session id comes from the caller rather than from preferences.
 */
public class StreamingPoster {

    private String payload, mediaId, sessionId;
    private Context context;

    public StreamingPoster(Context context, String mediaId, String sessionId, String payload) {
        this.mediaId = mediaId;
        this.context = context;
        this.payload = payload;
        this.sessionId = sessionId;
    }

    /**
     * Nothing is reported back to the caller; only timeouts and connection failures surface, as
     * dialogs.
     */
    public void postStreaming() {
        ApiClient client = new ApiClient();
        // Uses the streaming service client rather than the one the rating and list calls use.
        MovieApi movieApi = client.getStreamingService().create(MovieApi.class);

        try {
            Call<StreamingPostResponse> ratingCall = movieApi.updateStreamingStatus(mediaId, sessionId, payload);
            DebugLog.logRequest(ratingCall);
            ratingCall.enqueue(new Callback<StreamingPostResponse>() {
                @Override
                public void onResponse(Call<StreamingPostResponse> call, Response<StreamingPostResponse> response) {
                    if (response.isSuccessful()) {

                    }

                }

                @Override
                public void onFailure(Call<StreamingPostResponse> call, Throwable t) {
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
