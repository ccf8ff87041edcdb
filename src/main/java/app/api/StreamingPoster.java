/*
 * Sends a streaming status update for one title to the streaming service: the media type and id
 * pick the entry, and the payload string is sent as given. The call is logged and enqueued; its
 * reply is not passed to any caller, and failures show a dialog for timeouts and refused
 * connections.
 */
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
 * Unlike the other posters, it sends no session id: the caller gives the media type and the id of
 * the title it reports on.
 */
public class StreamingPoster {

    private String payload, mediaType, mediaId;
    private Context context;

    /**
     * Takes no listener, so a caller cannot learn the outcome of postStreaming.
     */
    public StreamingPoster(Context context, String mediaType, String mediaId, String payload) {
        this.mediaType = mediaType;
        this.context = context;
        this.payload = payload;
        this.mediaId = mediaId;
    }

    public void postStreaming() {
        ApiClient client = new ApiClient();
        MovieApi movieApi = client.getStreamingService().create(MovieApi.class);

        try {
            Call<StreamingPostResponse> statusCall = movieApi.updateStreamingStatus(mediaType, mediaId, payload);
            DebugLog.logRequest(statusCall);
            statusCall.enqueue(new Callback<StreamingPostResponse>() {
                @Override
                public void onResponse(Call<StreamingPostResponse> call, Response<StreamingPostResponse> response) {
                    if (response.isSuccessful()) {

                    }

                }

                @Override
                public void onFailure(Call<StreamingPostResponse> call, Throwable t) {
                    // Any other throwable shows nothing.
                    if (t instanceof SocketTimeoutException) {
                        DialogHelper.showServerUnavailableDialog(context);

                    } else if (t instanceof ConnectException) {
                        DialogHelper.showNoInternetDialog(context);
                    }
                }
            });


        } catch (Exception e) {
            // Only exceptions raised while building or enqueuing the call land here; request
            // failures go to onFailure.
            e.printStackTrace();
        }
    }
}
