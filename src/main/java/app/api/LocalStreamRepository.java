/*
 * Asks the streaming service for a stream link and returns a LiveData that ResourceCallback fills
 * when the reply arrives. It overrides onHttpError so that a non-2xx status is reported as a plain
 * error rather than the default server error. Timeouts and network faults keep ResourceCallback's
 * default mapping.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.streaming.LocalStream;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;
import retrofit2.Response;

/**
 * The stream link of a movie or an episode from the streaming API:
 * GET {movie|series}/{idType}?id=..[&season=..&episode=..] (null season and episode are left out).
 * A non-2xx reply is ERROR, which the screens show as a toast.
 */
public class LocalStreamRepository {
    LocalStreamRepository factory;

    public LocalStreamRepository getInstance() {
        factory = new LocalStreamRepository();
        return factory;
    }

    public MutableLiveData<Resource<LocalStream>> fetchLocalStream(String mediaType, String idType, String id, String season, String episode) {
        MutableLiveData<Resource<LocalStream>> data = new MutableLiveData<>();
        MovieApi movieApi = new ApiClient().getStreamingService().create(MovieApi.class);
        movieApi.getStreamingLocal(mediaType, idType, id, season, episode).enqueue(new ResourceCallback<LocalStream, LocalStream>(data) {
            @Override
            Resource<LocalStream> onHttpError(Response<LocalStream> response) {
                // The message joins the status code and reason, for example 404 Not Found, and the
                // data is null.
                return Resource.error(response.code() + " " + response.message(), null);
            }
        });
        return data;
    }
}
