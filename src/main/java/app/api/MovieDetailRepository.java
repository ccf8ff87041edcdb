/*
 * Fetches one title's details with extra sections appended to the same request, and returns a
 * LiveData that ResourceCallback fills. The append list is chosen from the media type before the
 * call is built.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

/**
 * The details of one movie or series, GET {movie|tv}/{id} on TMDB v3, with the parts the detail
 * screens read appended: a series' IMDb id comes from external_ids, a movie's from the details.
 */
public class MovieDetailRepository {
    MovieDetailRepository factory;

    public MovieDetailRepository getInstance() {
        factory = new MovieDetailRepository();
        return factory;
    }

    public MutableLiveData<Resource<Movie>> fetchMovieDetail(String mediaType, String id) {
        MutableLiveData<Resource<Movie>> data = new MutableLiveData<>();
        // Only "tv", in any letter case, picks the external_ids variant; every other type, such as
        // "movie", gets release_dates. A null mediaType throws here before any request is made.
        String append = mediaType.equalsIgnoreCase("tv")
                ? "videos,credits,recommendations,similar,external_ids"
                : "videos,credits,recommendations,similar,release_dates";
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getMovieDetails(mediaType, id, "YOUR_TMDB_API_KEY", append).enqueue(new ResourceCallback<>(data));
        return data;
    }
}
