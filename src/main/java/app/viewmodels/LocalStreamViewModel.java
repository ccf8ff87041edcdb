/*
 * Fetches stream data for a title, season and episode through LocalStreamRepository. It also marks
 * the returned LiveData as loading before the result arrives.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.streaming.LocalStream;

import app.api.LocalStreamRepository;

import app.common.Resource;

public class LocalStreamViewModel extends ViewModel {

    private MutableLiveData<Resource<LocalStream>> localStream;

    public LiveData<Resource<LocalStream>> getLocalStream() {
        return localStream;
    }

    /**
     * Each call replaces the LiveData, so observers must re-subscribe after changing the episode.
     */
    public void loadLocalStream(String mediaType, String idType, String id, String season, String episode) {
        localStream = new LocalStreamRepository().getInstance().fetchLocalStream(mediaType, idType, id, season, episode);
        // Setting loading after the repository call gives observers a loading state right away;
        // setValue must run on the main thread.
        localStream.setValue(Resource.loading(null));
    }
}
