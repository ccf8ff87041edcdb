/*
 * Fetches one season by series id and season number, both passed as strings. It returns a LiveData
 * that ResourceCallback fills once the reply arrives, and callers observe it to get the season or
 * an error state.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.tvdetail.Season;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

/**
 * One season of a series with its episodes, GET tv/{id}/season/{n} on TMDB v3.
 */
public class SeasonRepository {
    SeasonRepository factory;

    public SeasonRepository getInstance() {
        factory = new SeasonRepository();
        return factory;
    }

    public MutableLiveData<Resource<Season>> fetchSeason(String seriesId, String seasonNumber) {
        MutableLiveData<Resource<Season>> data = new MutableLiveData<>();
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getSeason(seriesId, seasonNumber, "YOUR_TMDB_API_KEY").enqueue(new ResourceCallback<>(data));
        return data;
    }
}
