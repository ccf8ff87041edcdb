/*
 * Loads one page of popular people through PopularPeopleLoader and holds the resulting LiveData
 * for the UI.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.popularPeople.Result;

import java.util.List;

import app.api.PopularPeopleLoader;
import app.common.Resource;

public class PopularPeopleViewModel extends ViewModel {

    private MutableLiveData<Resource<List<Result>>> popularPeople;

    public LiveData<Resource<List<Result>>> getPopularPeople() {
        // Null before the first load; each page load replaces the LiveData instead of merging
        // results, so the UI must observe it again.
        return popularPeople;
    }

    public void loadPopularPeople(Integer page) {
        popularPeople = new PopularPeopleLoader().newInstance().loadPopularPeople(page);
    }
}
