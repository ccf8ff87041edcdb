package app.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import app.api.CategoryMoviesRepository;

import java.util.List;

import app.common.Resource;

public class DiscoverMoviesViewModel extends AndroidViewModel {

    private Application application;

    private MutableLiveData<Resource<List<Movie>>> discoveredMovies;

    public DiscoverMoviesViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Returns null until loadDiscoveredMovies has been called.
     */
    public LiveData<Resource<List<Movie>>> getDiscoveredMovies() {
        return discoveredMovies;
    }

    /**
     * Each call replaces the LiveData, so a new page, time window or genre gives a fresh LiveData to
     * observe. Earlier pages are not merged here.
     */
    public void loadDiscoveredMovies(String mediaType, String subCategory, int page, String timeWindow, String genreCode) {
        discoveredMovies = new CategoryMoviesRepository().getInstance().fetchMovies(application, mediaType, subCategory, page, timeWindow, genreCode);
    }
}
