/*
 * Fetches one title's details from the OMDb service by id and returns a LiveData that is empty at
 * first and gets a single Resource when the call ends: success, server error or internet error.
 */
package app.api;

import com.dornelix.spartly.pojo.moviedetail.OMDB;

import java.io.IOException;
import java.net.SocketTimeoutException;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

public class MovieDetailLoader {
    MovieDetailLoader factory;

    /**
     * Stores the new loader in this instance's factory field and returns it; the returned loader's
     * own factory stays null.
     */
    public MovieDetailLoader newInstance() {
        factory = new MovieDetailLoader();
        return factory;
    }

    public MutableLiveData<Resource<OMDB>> loadMovieDetails(String id) {

        MutableLiveData<Resource<OMDB>> data = new MutableLiveData<>();

        ApiClient client = new ApiClient();
        MovieApi movieApi = client.getOmdbService().create(MovieApi.class);
        Call<OMDB> call = movieApi.getOmdbMovie(id, "YOUR_OMDB_API_KEY");

        call.enqueue(new Callback<OMDB>() {
            @Override
            public void onResponse(Call<OMDB> call, Response<OMDB> response) {

                // A non-2xx reply (e.g. a rejected key) posts success too, with a null body, so the
                // detail screen goes on without ratings instead of waiting here.
                data.setValue(Resource.success(response.isSuccessful() ? response.body() : null));
            }

            @Override
            public void onFailure(Call<OMDB> call, Throwable t) {
                // The timeout check must come first because SocketTimeoutException is itself an
                // IOException; any other throwable posts nothing, so observers stay without a
                // value.
                if (t instanceof SocketTimeoutException) {
                    data.setValue(Resource.serverError(t.getMessage(), null));

                } else if (t instanceof IOException) {
                    data.setValue(Resource.internetError(t.getMessage(), null));
                }

            }
        });

        return data;

    }
}
