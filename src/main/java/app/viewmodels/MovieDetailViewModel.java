/*
 * Loads a movie through MovieDetailRepository and handles the screen's outbound actions. Each
 * share builds its URL by appending the id to a base string resource, so id "550" gives that base
 * followed by "550". It then opens the URL and logs a share event under "movie".
 * openInstagramIfAllowed opens a stored URL only when a preference allows it.
 */
package app.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import app.api.MovieDetailRepository;

import app.common.Analytics;
import app.common.PreferenceStore;
import app.common.LinkOpener;
import app.common.Resource;

public class MovieDetailViewModel extends AndroidViewModel {

    Application application;

    private MutableLiveData<Resource<Movie>> movie;

    public MovieDetailViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public LiveData<Resource<Movie>> getMovie() {
        return movie;
    }

    public void loadMovie(String mediaType, String id) {
        // Replaces the LiveData on each call, so observers must re-subscribe after loading another
        // movie.
        movie = new MovieDetailRepository().getInstance().fetchMovieDetail(mediaType, id);
    }

    public void openInstagramIfAllowed(Context context){
        // Defaults to false when the preference is unset, so nothing opens unless it was stored as
        // true.
        Boolean AllowStreaming = (Boolean) new PreferenceStore<>(context).getValue("STREAMING_ALLOW", false);
        if (AllowStreaming) {
            new Analytics(context).logStreamingOpen();
            // The URL comes from preferences, with "" when none is stored.
            LinkOpener.openInstagram(context, (String) new PreferenceStore<>(context).getValue("INSTAGRAM_URL", ""));
        }
    }


    public void shareOnFacebook(String id, Context context) {
        String base_url = context.getResources().getString(R.string.fb_base_url) + id;
        // The base URL and id are passed to LinkOpener, and its result, not the base URL, is what
        // the intent opens.
        String resolvedUrl = LinkOpener.resolveFacebookUrl(context, base_url, id);
        Intent facebook = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(resolvedUrl));
        context.startActivity(facebook);
        // Logged only after startActivity returns; if no app handles the intent, startActivity
        // throws ActivityNotFoundException and no share is logged.
        new Analytics(context).logShare("movie", "facebook", context);
    }

    public void shareOnInstagram(String id, Context context) {
        String base_url = context.getResources().getString(R.string.insta_base_url) + id;
        LinkOpener.openInstagram(context, base_url);
        new Analytics(context).logShare("movie", "instagram", context);
    }

    public void shareOnTwitter(String id, Context context) {
        String base_url = context.getResources().getString(R.string.twitter_base_url) + id;
        LinkOpener.openTwitter(context, base_url);
        new Analytics(context).logShare("movie", "twitter", context);
    }
}
