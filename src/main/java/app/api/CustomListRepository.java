/*
 * Requests one account's lists from the v4 service with a bearer token and hands the reply to
 * ResourceCallback's default handling through a fresh LiveData.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.list.CustomList;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

/**
 * The public lists of one account, GET account/{account_object_id}/lists on TMDB v4.
 */
public class CustomListRepository {
    CustomListRepository factory;

    /**
     * Returns a new repository on every call; nothing is shared between calls.
     */
    public CustomListRepository getInstance() {
        factory = new CustomListRepository();
        return factory;
    }

    public MutableLiveData<Resource<CustomList>> fetchCustomList(String accountObjectId) {
        MutableLiveData<Resource<CustomList>> data = new MutableLiveData<>();
        MovieApi movieApi = new ApiClient().getTmdbV4Service().create(MovieApi.class);
        movieApi.getAccountLists("Bearer YOUR_TMDB_V4_TOKEN", accountObjectId, null).enqueue(new ResourceCallback<>(data));
        return data;
    }
}
