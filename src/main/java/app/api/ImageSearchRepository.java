/*
 * Starts an image request and returns a MutableLiveData at once. ResourceCallback later sets it to
 * success or to an error state, so callers must observe it.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.image.Image;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

/**
 * The backdrops and posters of one title, GET {movie|tv}/{id}/images on TMDB v3.
 */
public class ImageSearchRepository {
    ImageSearchRepository factory;

    /**
     * Each call builds a new repository, stores it in factory and returns it.
     */
    public ImageSearchRepository getInstance() {
        factory = new ImageSearchRepository();
        return factory;
    }

    public MutableLiveData<Resource<Image>> fetchImages(String id, String mediaType) {
        MutableLiveData<Resource<Image>> data = new MutableLiveData<>();
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getMovieImages(mediaType, id, "YOUR_TMDB_API_KEY").enqueue(new ResourceCallback<>(data));
        return data;
    }
}
