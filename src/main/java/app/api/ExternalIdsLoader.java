/*
 * Fetches one person's external ids from TMDB v3 and passes them to an ExternalIdsView. Each call
 * to loadExternalIds builds a fresh service and enqueues one request. Only a 2xx reply with a body
 * reaches the view, because ListenerCallback's default onNoBody does nothing and other outcomes
 * are only logged.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.popularPeople.ExternalIds;

import app.common.ApiClient;
import app.common.MovieApi;
import view.ExternalIdsView;

/**
 * A person's social ids, GET person/{id}/external_ids on TMDB v3.
 */
public class ExternalIdsLoader {

    private final Context context;
    private final String profileId;
    private final ExternalIdsView view;

    public ExternalIdsLoader(Context context, String profileId, ExternalIdsView view) {
        this.context = context;
        this.profileId = profileId;
        this.view = view;
    }

    public void loadExternalIds() {
        MovieApi movieApi = new ApiClient().getTmdbV3Service().create(MovieApi.class);
        movieApi.getPersonExternalIds(profileId, "YOUR_TMDB_API_KEY").enqueue(new ListenerCallback<ExternalIds>("ExternalIdsLoader") {
            @Override
            void onBody(ExternalIds body) {
                view.showExternalIds(body);
            }
        });
    }
}
