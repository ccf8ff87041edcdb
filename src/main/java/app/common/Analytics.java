/*
 * Thin event logger: each public method maps one user action to a fixed event name and string
 * parameters. It builds a Bundle through params and passes both to log, which writes one info line
 * through DebugLog. It keeps no state, and the constructor stores nothing, so any instance behaves
 * like any other. Several methods only forward: logDetailOpened reports view_item and
 * logImagesOpened reports gallery_open.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

/**
 * The app's usage events: each call names one event with its parameters. The project ships no
 * analytics backend, so events go to the debug log.
 */
public class Analytics {

    public Analytics(Context context) {
    }

    private void log(String event, Bundle params) {
        // The tag and message go to DebugLog at info level; nothing else is done with the event.
        DebugLog.logInfo("Analytics", event + " " + params);
    }

    /**
     * Reads the arguments as key, value pairs. An odd trailing key has no value and is dropped:
     * params("a", "1", "b") gives a bundle holding only a=1, and params() gives an empty one.
     */
    private static Bundle params(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Null values are stored as given, because putString accepts null.
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    public void track() {
        log("instagram_banner_click", params());
    }

    public void logLogin() {
        log("login", params("method", "tmdb"));
    }

    public void logShare(String type, String title, Context context) {
        // The title is sent as item_id here, while the other title events use item_name.
        log("share", params("content_type", type, "item_id", title));
    }

    public void logInstagramClick() {
        log("instagram_click", params());
    }

    public void logServerSelected(String mediaType, String server, Context context) {
        log("server_selected", params("content_type", mediaType, "server", server));
    }

    public void logStreamingListView(String mediaType, Context context) {
        log("streaming_list_view", params("content_type", mediaType));
    }

    public void logInterstitialShown() {
        log("interstitial_shown", params());
    }

    public void logInterstitialNotShown() {
        log("interstitial_not_shown", params());
    }

    public void logInterstitialNotReady() {
        log("interstitial_not_ready", params());
    }

    public void logContentView(String type, String title, Context context) {
        log("view_item", params("content_type", type, "item_name", title));
    }

    public void logDetailOpened(String type, String title, Context context) {
        // Same event as logContentView, so detail openings and content views are counted together.
        logContentView(type, title, context);
    }

    public void logGalleryOpen(Context context, String title) {
        log("gallery_open", params("item_name", title));
    }

    public void logImagesOpened(Context context, String title) {
        // Forwards to logGalleryOpen, so this logs the same gallery_open event.
        logGalleryOpen(context, title);
    }

    public void logStreamOnlineClick(String type, String title, Context context) {
        log("stream_online_click", params("content_type", type, "item_name", title));
    }

    public void logFavouriteClick(Context context, String type, String title) {
        log("favourite_click", params("content_type", type, "item_name", title));
    }

    public void logRateClick(Context context, String type, String title) {
        log("rate_click", params("content_type", type, "item_name", title));
    }

    public void logLinkClick(String link, String title, Context context) {
        log("link_click", params("link", link, "item_name", title));
    }

    public void logShareClick() {
        log("share_click", params());
    }

    public void logRateApp(Context context) {
        log("rate_app", params());
    }

    public void logShareTarget(Context context, String packageName) {
        log("share_target", params("package", packageName));
    }

    public void logReviewClick(Context context) {
        log("review_click", params());
    }

    public void logPromoCodeRedeemed(Context context) {
        log("promo_code_redeemed", params());
    }

    public void logStreamEvent(String type, String title, Context context) {
        // Logged as stream_episode, not under a name derived from the method.
        log("stream_episode", params("content_type", type, "item_name", title));
    }

    public void logStreamingOpen() {
        log("streaming_open", params());
    }
}
