package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.streaming.LocalStream;

import app.api.LocalStreamRepository;

import app.common.Resource;

public class LocalStreamViewModel extends ViewModel {

    private MutableLiveData<Resource<LocalStream>> localStream;

    /**
     * Returns null until loadLocalStream has been called.
     */
    public LiveData<Resource<LocalStream>> getLocalStream() {
        return localStream;
    }

    /**
     * Each call replaces the LiveData, so observers must re-subscribe after changing the episode
     * or language.
     */
    public void loadLocalStream(String id, String type, String s_num, String e_num, String lang) {
        localStream = new LocalStreamRepository().getInstance().fetchLocalStream(id, type, s_num, e_num, lang);
        localStream.setValue(Resource.loading(null));
    }
}
