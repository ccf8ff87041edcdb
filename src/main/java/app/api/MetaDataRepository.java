/*
 * Fetches the metadata document and returns a LiveData that ResourceCallback fills when the reply
 * arrives. The URL comes from the system property if it is set, otherwise from the built-in
 * default, and is passed whole to fetchMetaData. Timeouts and I/O failures still use
 * ResourceCallback's default mapping.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.pojo.moviedetail.MetaData;

import app.common.ApiClient;
import app.common.MovieApi;
import app.common.Resource;
import retrofit2.Response;

/**
 * The app's metadata document (availability, maintenance, streaming settings). Its address is
 * absolute, so the service's base URL plays no part; it can be set with the "metadata.url" system
 * property. A non-2xx reply is ERROR, so the splash screen shows its error layout.
 */
public class MetaDataRepository {
    MetaDataRepository factory;

    public MetaDataRepository getInstance() {
        factory = new MetaDataRepository();
        return factory;
    }

    public MutableLiveData<Resource<MetaData>> fetchMetaData() {
        MutableLiveData<Resource<MetaData>> data = new MutableLiveData<>();
        // The property is read again on every call, so a changed value takes effect on the next
        // fetch.
        String url = System.getProperty("metadata.url", "https://app-metadata.example/metadata.json");
        MovieApi movieApi = new ApiClient().getSupabaseService().create(MovieApi.class);
        movieApi.fetchMetaData(url).enqueue(new ResourceCallback<MetaData, MetaData>(data) {
            @Override
            Resource<MetaData> onHttpError(Response<MetaData> response) {
                // The message joins the status code and reason, and the data is null.
                return Resource.error(response.code() + " " + response.message(), null);
            }
        });
        return data;
    }
}
