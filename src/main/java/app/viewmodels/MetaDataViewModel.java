/*
 * Fetches metadata through MetaDataRepository with no arguments and exposes the returned LiveData.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.moviedetail.MetaData;

import app.api.MetaDataRepository;

import app.common.Resource;

public class MetaDataViewModel extends ViewModel {


    private MutableLiveData<Resource<MetaData>> metaData;

    public LiveData<Resource<MetaData>> getMetaData() {
        // Null until loadMetaData runs, and replaced on each load.
        return metaData;
    }

    public void loadMetaData() {
        metaData = new MetaDataRepository().getInstance().fetchMetaData();
    }
}
