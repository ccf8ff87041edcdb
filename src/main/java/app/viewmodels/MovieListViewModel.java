/*
 * Fetches the movies for a type and id through CastMoviesRepository, passing the Application. It
 * marks the returned LiveData as loading straight away.
 */
package app.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.List;

import app.api.CastMoviesRepository;
import app.common.Resource;

public class MovieListViewModel extends AndroidViewModel {

    /**
     * Kept so loadMovies can hand the Application to the repository.
     */
    Application application;

    private MutableLiveData<Resource<List<Movie>>> movies;

    public MovieListViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public LiveData<Resource<List<Movie>>> getMovies() {
        return movies;
    }

    public void loadMovies(String type, String id) {
        movies = new CastMoviesRepository().getInstance().fetchCastMovies(type, id, application);
        // Gives observers a loading state at once; setValue must be called on the main thread.
        movies.setValue(Resource.loading(null));
    }
}
