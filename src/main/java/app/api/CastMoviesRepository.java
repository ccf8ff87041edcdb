/*
 * Fetches a person's credits, filters them, and posts a dated, sorted list through the returned
 * LiveData. type picks both the path segment and the date field that decides which titles are kept
 * and how they are ordered.
 */
package app.api;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.popularPeople.movies.CastMovies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.ApiClient;
import app.common.FirstAirDateComparator;
import app.common.MovieApi;
import app.common.ReleaseDateComparator;
import app.common.Resource;

/**
 * A person's titles, GET person/{id}/{movie_credits|tv_credits} on TMDB v3: the cast entries that
 * the cached metadata keeps and that have a date, newest first (release date for movies, first air
 * date for series). An empty result is NO_RESULT.
 */
public class CastMoviesRepository {
    CastMoviesRepository factory;

    public CastMoviesRepository getInstance() {
        factory = new CastMoviesRepository();
        return factory;
    }

    public MutableLiveData<Resource<List<Movie>>> fetchCastMovies(String type, String profileId, Application app) {
        MutableLiveData<Resource<List<Movie>>> data = new MutableLiveData<>();
        // Any type other than tv_credits, in any letter case, is treated as movies, so release
        // dates are used.
        boolean series = type.equalsIgnoreCase("tv_credits");
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getPersonMovies(profileId, type, "YOUR_TMDB_API_KEY").enqueue(new ResourceCallback<CastMovies, List<Movie>>(data) {
            @Override
            Resource<List<Movie>> onBody(CastMovies body) {
                List<Movie> movies = new ArrayList<>();
                // The comparators parse both dates, so titles without one are left out.
                for (Movie movie : TitleFilter.apply(app, body.getCast())) {
                    String date = series ? movie.getFirstAirDate() : movie.getReleaseDate();
                    // Example: of three series credits where one has an empty first air date, two
                    // are kept and then sorted.
                    if (date != null && !date.isEmpty()) {
                        movies.add(movie);
                    }
                }
                // Checked after filtering, so a person whose credits all lack a date or are
                // dropped by TitleFilter also gives NO_RESULT.
                if (movies.isEmpty()) {
                    return Resource.noResult(null);
                }
                Collections.sort(movies, series ? new FirstAirDateComparator() : new ReleaseDateComparator());
                return Resource.success(movies);
            }
        });
        return data;
    }
}
