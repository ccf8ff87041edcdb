/*
 * Returns a LiveData at once and fills it when the backend answers. The same key is sent both as
 * the bearer token and as the second key argument.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.AdvertId;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;

/**
 * Asks the app backend whether an advertising id is on its allow-list (POST
 * rpc/check_advertisement). Only a reply that says yes or no is SUCCESS; a reply without "exists"
 * is SERVER_ERROR.
 */
public class AdvertIdRepository {
    AdvertIdRepository factory;

    /**
     * Returns a new repository on every call; the factory field only keeps the latest one.
     */
    public AdvertIdRepository getInstance() {
        factory = new AdvertIdRepository();
        return factory;
    }

    public MutableLiveData<Resource<AdvertId>> fetchAdvertId(String advertisingId) {
        MutableLiveData<Resource<AdvertId>> data = new MutableLiveData<>();
        MovieApi movieApi = new ApiClient().getSupabaseService().create(MovieApi.class);
        movieApi.checkAdvertisement("Bearer YOUR_BACKEND_KEY", "YOUR_BACKEND_KEY", advertisingId).enqueue(new ResourceCallback<AdvertId, AdvertId>(data) {
            @Override
            Resource<AdvertId> onBody(AdvertId body) {
                // A present false is still SUCCESS, so observers must read getExists to tell yes
                // from no.
                return body.getExists() != null ? Resource.success(body) : Resource.serverError("no \"exists\" in the reply", null);
            }
        });
        return data;
    }
}
