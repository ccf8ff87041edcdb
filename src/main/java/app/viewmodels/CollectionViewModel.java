/*
 * Fetches a collection by id through CollectionRepository and holds the resulting LiveData for the
 * UI to observe.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.moviedetail.collection.Collection;

import app.api.CollectionRepository;
import app.common.Resource;

public class CollectionViewModel extends ViewModel {

    private MutableLiveData<Resource<Collection>> collection;

    public LiveData<Resource<Collection>> getCollection() {
        // Null before loadCollection; each load swaps in a new LiveData, so observers must
        // re-attach.
        return collection;
    }

    public void loadCollection(String id) {
        collection = new CollectionRepository().getInstance().fetchCollection(id);
    }
}
