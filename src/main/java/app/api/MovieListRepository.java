/*
 * Fetches one page of a list through the v4 service, sending the bearer header, list id, key and
 * page. It returns a LiveData that ResourceCallback fills with success or an error state once the
 * reply arrives.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.list.ListMovie;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

/**
 * One page of a list, GET list/{id} on TMDB v4 (the v4 list shape: results, total_pages).
 */
public class MovieListRepository {
    MovieListRepository factory;

    public MovieListRepository getInstance() {
        factory = new MovieListRepository();
        return factory;
    }

    public MutableLiveData<Resource<ListMovie>> fetchMovieList(String listId, Integer page) {
        MutableLiveData<Resource<ListMovie>> data = new MutableLiveData<>();
        MovieApi movieApi = new ApiClient().getTmdbV4Service().create(MovieApi.class);
        movieApi.getList("Bearer YOUR_TMDB_V4_TOKEN", listId, "YOUR_TMDB_API_KEY", page).enqueue(new ResourceCallback<>(data));
        return data;
    }
}
