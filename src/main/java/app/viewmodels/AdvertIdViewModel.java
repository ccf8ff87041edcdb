/*
 * Asks AdvertIdRepository for an advert id and keeps the LiveData it returns, which the UI reads
 * through getAdvertId.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.AdvertId;

import app.api.AdvertIdRepository;
import app.common.Resource;

public class AdvertIdViewModel extends ViewModel {

    private MutableLiveData<Resource<AdvertId>> advertId;

    public LiveData<Resource<AdvertId>> getAdvertId() {
        // Null until loadAdvertId has run, and replaced on each load.
        return advertId;
    }

    public void loadAdvertId(String id) {
        advertId = new AdvertIdRepository().getInstance().fetchAdvertId(id);
    }
}
