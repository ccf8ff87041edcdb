/*
 * Loads one person's profile and passes it to a PersonDetailView. A new service is built on every
 * call. The request goes through ListenerCallback with no onNoBody override, so a non-2xx reply or
 * a failed call is only logged and the view gets nothing.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.popularPeople.info.ProfileDetail;

import app.common.ApiClient;
import app.common.MovieApi;
import view.PersonDetailView;

/**
 * A person's biography and dates, GET person/{id} on TMDB v3.
 */
public class ProfileDetailLoader {

    private final Context context;
    private final String profileId;
    private final PersonDetailView view;

    public ProfileDetailLoader(Context context, String profileId, PersonDetailView view) {
        this.context = context;
        this.profileId = profileId;
        this.view = view;
    }

    public void loadProfileDetail() {
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getPersonProfile(profileId, "YOUR_TMDB_API_KEY").enqueue(new ListenerCallback<ProfileDetail>("ProfileDetailLoader") {
            @Override
            void onBody(ProfileDetail body) {
                view.showPersonDetail(body);
            }
        });
    }
}
