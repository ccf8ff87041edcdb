/*
 * Fetches a custom list by id through CustomListRepository and exposes the returned LiveData to
 * the UI.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.list.CustomList;

import app.api.CustomListRepository;
import app.common.Resource;

public class CustomListViewModel extends ViewModel {

    private MutableLiveData<Resource<CustomList>> customList;

    public LiveData<Resource<CustomList>> getCustomList() {
        // Null until loadCustomList runs; a later load replaces it, so observe again after
        // reloading.
        return customList;
    }

    public void loadCustomList(String id) {
        customList = new CustomListRepository().getInstance().fetchCustomList(id);
    }
}
