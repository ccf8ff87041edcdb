/*
 * Returns a LiveData at once and leaves the body to ResourceCallback's default handling, with no
 * extra check on the collection.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.moviedetail.collection.Collection;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

/**
 * One collection with its parts, GET collection/{id} on TMDB v3.
 */
public class CollectionRepository {
    CollectionRepository factory;

    public CollectionRepository getInstance() {
        factory = new CollectionRepository();
        return factory;
    }

    /**
     * Each call makes a fresh LiveData and a fresh request; nothing is cached between calls.
     */
    public MutableLiveData<Resource<Collection>> fetchCollection(String collectionId) {
        MutableLiveData<Resource<Collection>> data = new MutableLiveData<>();
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getCollection(collectionId, "YOUR_TMDB_API_KEY").enqueue(new ResourceCallback<>(data));
        return data;
    }
}
