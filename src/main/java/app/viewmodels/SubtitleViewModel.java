/*
 * Loads subtitles for an id, season and episode through SubtitleLoader. It sets the returned
 * LiveData to loading before the result arrives.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.streaming.OpenSubtitle;

import app.api.SubtitleLoader;

import java.util.List;

import app.common.Resource;

public class SubtitleViewModel extends ViewModel {


    private MutableLiveData<Resource<List<OpenSubtitle>>> subtitles;

    public LiveData<Resource<List<OpenSubtitle>>> getSubtitles() {
        return subtitles;
    }

    /**
     * Each call replaces the LiveData, so observe it again after changing id, season or episode.
     */
    public void loadSubtitles(String id, String season, String episode) {
        subtitles = new SubtitleLoader().newInstance().loadSubtitles(id, season, episode);
        // Marks the new LiveData as loading so observers see that state at once; setValue requires
        // the main thread.
        subtitles.setValue(Resource.loading(null));
    }
}
