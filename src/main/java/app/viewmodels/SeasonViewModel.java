/*
 * Fetches one season of a show by id and season number through SeasonRepository and exposes the
 * LiveData.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.tvdetail.Season;

import app.api.SeasonRepository;

import app.common.Resource;

public class SeasonViewModel extends ViewModel {

    private MutableLiveData<Resource<Season>> season;

    public LiveData<Resource<Season>> getSeason() {
        // Null until loadSeason runs, and replaced each time another season is loaded.
        return season;
    }

    public void loadSeason(String id, String season_number) {
        season = new SeasonRepository().getInstance().fetchSeason(id, season_number);
    }
}
