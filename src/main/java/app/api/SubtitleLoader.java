/*
 * Searches the OpenSubtitles service for English subtitles of a title, or of one episode when a
 * season and episode are given. The outcome is posted to a fresh LiveData as success, no result,
 * server error, internet error or other error.
 */
package app.api;

import com.dornelix.spartly.pojo.streaming.OpenSubtitle;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

public class SubtitleLoader {
    SubtitleLoader factory;

    public SubtitleLoader newInstance() {
        factory = new SubtitleLoader();
        return factory;
    }

    public MutableLiveData<Resource<List<OpenSubtitle>>> loadSubtitles(String id, String season, String episode) {

        MutableLiveData<Resource<List<OpenSubtitle>>> data = new MutableLiveData<>();

        ApiClient client = new ApiClient();
        MovieApi movieApi = client.getOpenSubtitlesService().create(MovieApi.class);
        // The episode search runs only when both season and episode are non-null; season "1" with
        // a null episode falls back to the whole-title search.
        Call<List<OpenSubtitle>> call = season != null && episode != null ? movieApi.searchEpisodeSubtitles(id, "eng", season, episode) : movieApi.searchSubtitles(id, "eng");
        call.enqueue(new Callback<List<OpenSubtitle>>() {
            @Override
            public void onResponse(Call<List<OpenSubtitle>> call, Response<List<OpenSubtitle>> response) {

                // A non-2xx reply also posts noResult rather than an error, as does an empty list.
                if (response.isSuccessful() && response.body().size() > 0) {
                    data.setValue(Resource.success(response.body()));
                } else {
                    data.setValue(Resource.noResult(null));
                }
            }

            @Override
            public void onFailure(Call<List<OpenSubtitle>> call, Throwable t) {
                // The timeout is checked before IOException because SocketTimeoutException is a
                // subclass of it.
                if (t instanceof SocketTimeoutException) {
                    data.setValue(Resource.serverError(t.getMessage(), null));

                } else if (t instanceof IOException) {
                    data.setValue(Resource.internetError(t.getMessage(), null));
                } else {
                    data.setValue(Resource.error(t.getMessage(), null));
                }

            }
        });

        return data;

    }
}
