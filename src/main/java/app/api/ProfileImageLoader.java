/*
 * Loads one person's pictures and passes them to a ProfileImagesView. Each call builds a new
 * service and enqueues one request. Without an onNoBody override, an error status or a failed call
 * is only logged by ListenerCallback and the view is left as it was.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.popularPeople.info.ProfileImage;

import app.common.ApiClient;
import app.common.MovieApi;
import view.ProfileImagesView;

/**
 * A person's pictures, GET person/{id}/images on TMDB v3.
 */
public class ProfileImageLoader {

    private final Context context;
    private final String profileId;
    private final ProfileImagesView view;

    public ProfileImageLoader(Context context, String profileId, ProfileImagesView view) {
        this.context = context;
        this.profileId = profileId;
        this.view = view;
    }

    public void loadProfileImage() {
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getPersonImages(profileId, "YOUR_TMDB_API_KEY").enqueue(new ListenerCallback<ProfileImage>("ProfileImageLoader") {
            @Override
            void onBody(ProfileImage body) {
                view.showProfileImages(body);
            }
        });
    }
}
