/*
 * Loads details for an IMDb id through MovieDetailLoader and exposes the resulting LiveData.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.moviedetail.OMDB;

import app.api.MovieDetailLoader;

import app.common.Resource;

public class OmdbViewModel extends ViewModel {

    private MutableLiveData<Resource<OMDB>> omdb;

    public LiveData<Resource<OMDB>> getOmdb() {
        // Null until loadOmdb runs; each call replaces it.
        return omdb;
    }

    public void loadOmdb(String imdb_id) {
        omdb = new MovieDetailLoader().newInstance().loadMovieDetails(imdb_id);
    }
}
