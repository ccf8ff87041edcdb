/*
 * Loads one page of popular people from the TMDB v3 service and posts the result to a fresh
 * LiveData. People lacking a profile path or id are dropped, HTTP errors become server errors, and
 * failed calls are split into server, internet and other errors.
 */
package app.api;

import com.dornelix.spartly.pojo.popularPeople.PopularPeopleResults;
import com.dornelix.spartly.pojo.popularPeople.Result;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

public class PopularPeopleLoader {
    PopularPeopleLoader factory;
    /**
     * Shared by every loadPopularPeople call on this instance: each successful page is appended,
     * and this same list object is what gets posted.
     */
    List<Result> results = new ArrayList<>();

    public PopularPeopleLoader newInstance() {
        factory = new PopularPeopleLoader();
        return factory;
    }

    public MutableLiveData<Resource<List<Result>>> loadPopularPeople(Integer page) {

        MutableLiveData<Resource<List<Result>>> data = new MutableLiveData<>();

        ApiClient client = new ApiClient();
        MovieApi movieApi = client.getTmdbV3Service().create(MovieApi.class);
        Call<PopularPeopleResults> call = movieApi.getPopularPeople("YOUR_TMDB_API_KEY", page);
        call.enqueue(new Callback<PopularPeopleResults>() {
            @Override
            public void onResponse(Call<PopularPeopleResults> call, Response<PopularPeopleResults> response) {

                if (response.isSuccessful()) {
                    for (Result result : response.body().getResults()) {
                        // For example, a page of 20 people where 2 lack a profile path posts 18,
                        // and a second page on the same loader adds to those 18.
                        if (result.getProfilePath() != null && result.getId() != null) {
                            results.add(result);
                        }
                    }
                } else {
                    // The message is the code and reason, such as "404 Not Found"; the return
                    // keeps the success post below from overwriting it.
                    data.setValue(Resource.serverError(response.code() + " " + response.message(), null));
                    return;
                }

                data.setValue(Resource.success(results));
            }

            @Override
            public void onFailure(Call<PopularPeopleResults> call, Throwable t) {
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
