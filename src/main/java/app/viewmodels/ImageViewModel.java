/*
 * Fetches images for an id and media type through ImageSearchRepository and holds the LiveData for
 * the UI.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dornelix.spartly.pojo.image.Image;

import app.api.ImageSearchRepository;
import app.common.Resource;

public class ImageViewModel extends ViewModel {

    private MutableLiveData<Resource<Image>> image;

    public LiveData<Resource<Image>> getImage() {
        // Null before loadImage; each load gives a new LiveData, so observers must subscribe
        // again.
        return image;
    }

    public void loadImage(String id, String mediaType) {
        image = new ImageSearchRepository().getInstance().fetchImages(id, mediaType);
    }
}
