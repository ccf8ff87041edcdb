/*
 * Every overload ends in the four-argument load, which builds one Picasso request. That load keeps
 * a static map from url to time, shared by all views. The stored time is when the url was first
 * loaded or last refreshed, not when it was last shown.
 */
package imaging;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads remote images into views through Picasso. The placeholder shows while loading and on
 * failure. maxAgeMillis is how long a picture Picasso holds in memory is reused: once an url was
 * first loaded longer ago than that, it is fetched again.
 */
public class ImageLoader {

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private static final long DEFAULT_MAX_AGE_MILLIS = 5 * 60 * 1000L;
    private static final Map<String, Long> loadedAt = new HashMap<>();

    public static void load(ImageView view, String url, @DrawableRes Integer placeholder, long maxAgeMillis) {
        RequestCreator request = Picasso.get().load(url);
        if (placeholder != null) {
            request.placeholder(placeholder).error(placeholder);
        }
        if (url != null) {
            long now = System.currentTimeMillis();
            Long first = loadedAt.get(url);
            // With the default age, a url first loaded at 0 ms and asked for again at 120000 ms
            // keeps its entry and may come from memory. At 360000 ms the age exceeds 300000, so
            // NO_CACHE skips the memory lookup and 360000 is recorded as the new start. A null url
            // skips this bookkeeping entirely.
            if (first == null || now - first > maxAgeMillis) {
                if (first != null) {
                    request.memoryPolicy(MemoryPolicy.NO_CACHE);
                }
                loadedAt.put(url, now);
            }
        }
        request.into(view);
    }

    /**
     * The shorter forms pass an int, which boxes to a non-null Integer, so placeholder and error
     * image are always set there.
     */
    public static void load(ImageView view, String url, @DrawableRes int placeholder) {
        load(view, url, placeholder, DEFAULT_MAX_AGE_MILLIS);
    }

    public static void loadImage(ImageView view, String url, @DrawableRes int placeholder) {
        load(view, url, placeholder, DEFAULT_MAX_AGE_MILLIS);
    }

    public static void loadImage(ImageView view, String url, @DrawableRes int placeholder, long maxAgeMillis) {
        load(view, url, placeholder, maxAgeMillis);
    }

    public static void loadWithPlaceholder(ImageView view, String url, @DrawableRes int placeholder, long maxAgeMillis) {
        load(view, url, placeholder, maxAgeMillis);
    }
}
