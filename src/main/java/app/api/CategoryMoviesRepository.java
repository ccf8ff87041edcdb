/*
 * Picks one of three endpoints from the arguments, runs the call, and posts the titles of the
 * filtered page as SUCCESS through the returned LiveData.
 */
package app.api;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.MovieItem;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.List;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;
import retrofit2.Call;

/**
 * One page of titles on TMDB v3 for the home rows and the category and genre tabs: with a time
 * window, trending ({subCategory}/{movie|tv}/{window}, e.g. trending/tv/day); else with a genre,
 * discover/{movie|tv}?with_genres; else the category list {movie|tv}/{subCategory}. The list is
 * never null; titles filtered out by the cached metadata are dropped.
 */
public class CategoryMoviesRepository {
    CategoryMoviesRepository factory;

    public CategoryMoviesRepository getInstance() {
        factory = new CategoryMoviesRepository();
        return factory;
    }

    public MutableLiveData<Resource<List<Movie>>> fetchMovies(Application app, String mediaType, String subCategory, int page, String timeWindow, String genreCode) {
        MutableLiveData<Resource<List<Movie>>> data = new MutableLiveData<>();
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        Call<MovieItem> call;
        // timeWindow wins over genreCode, so a genre given together with a window is ignored. For
        // example, subCategory trending, mediaType tv and window day ask for trending/tv/day.
        if (timeWindow != null) {
            call = movieApi.getMoviesByTimeWindow(mediaType, subCategory, timeWindow, "YOUR_TMDB_API_KEY", page, null);
        } else if (genreCode != null) {
            // The discover path takes the literal "discover" as its first segment and ignores
            // subCategory.
            call = movieApi.discoverMovies("discover", mediaType, genreCode, "YOUR_TMDB_API_KEY", page);
        } else {
            call = movieApi.getMovieCategory(mediaType, subCategory, "YOUR_TMDB_API_KEY", page, null);
        }
        call.enqueue(new ResourceCallback<MovieItem, List<Movie>>(data) {
            @Override
            Resource<List<Movie>> onBody(MovieItem body) {
                // There is no NO_RESULT case here: an empty page, or one emptied by TitleFilter,
                // is still SUCCESS with an empty list.
                return Resource.success(TitleFilter.apply(app, body.getResults()));
            }
        });
        return data;
    }
}
