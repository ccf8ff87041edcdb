/*
 * Static helper that returns a new list with the filtered titles removed. It reads the filter
 * lists from the METADATA JSON stored in PreferenceStore. The stored JSON is parsed once per call,
 * then each title is tested against the parsed lists.
 */
package app.api;

import android.content.Context;

import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.common.PreferenceStore;

/**
 * Drops the titles the cached metadata filters out, by the rule the person screen uses: only when
 * all three lists are present, a title goes if its language or its id is listed (the id is checked
 * against both the movie and the TV list). Null entries are dropped too.
 */
final class TitleFilter {

    private TitleFilter() {
    }

    static List<Movie> apply(Context context, List<Movie> movies) {
        List<Movie> kept = new ArrayList<>();
        // A null input gives an empty list, never null.
        if (movies == null) {
            return kept;
        }
        String json = new PreferenceStore<String>(context).getValue("METADATA", "");
        MetaData metaData = new Gson().fromJson(json, MetaData.class);
        for (Movie movie : movies) {
            if (movie == null) {
                continue;
            }
            // If any of the three lists is missing, no title is removed. A title whose language is
            // in the language filter is removed even when its id is in neither id list.
            if (metaData != null && metaData.getFilterLanguage() != null
                    && metaData.getFilteredTmdbMovieId() != null && metaData.getFilteredTmdbTvId() != null
                    && (metaData.getFilterLanguage().contains(movie.getOriginalLanguage())
                    || metaData.getFilteredTmdbMovieId().contains(movie.getId())
                    || metaData.getFilteredTmdbTvId().contains(movie.getId()))) {
                continue;
            }
            kept.add(movie);
        }
        return kept;
    }
}
