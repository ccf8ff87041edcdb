/*
 * Fetches one page of a movie list through MovieListRepository and keeps the returned LiveData for
 * the UI.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.list.ListMovie;

import app.api.MovieListRepository;
import app.common.Resource;

public class ListMovieViewModel extends ViewModel {

    private MutableLiveData<Resource<ListMovie>> movieList;

    public LiveData<Resource<ListMovie>> getMovieList() {
        // Null until loadMovieList runs; loading another page replaces it rather than adding to
        // it.
        return movieList;
    }

    public void loadMovieList(String id, Integer page) {
        movieList = new MovieListRepository().getInstance().fetchMovieList(id, page);
    }
}
