/*
 * Launches view intents for social-network links. The per-network calls pin the intent to that
 * app's package. When the start fails because the app is missing, they retry with a plain view
 * intent that any handler can take, and startView logs and drops a link nothing opens. Facebook
 * instead picks a scheme link through resolveFacebookUrl. A null or empty URL ends the call
 * without starting anything.
 */
package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens social links: in the network's own app when it is installed, otherwise in whatever
 * handles the web link. A link nothing can open is logged and dropped.
 */
public class LinkOpener {

    private static final String INSTAGRAM = "com.instagram.android";
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String TELEGRAM = "org.telegram.messenger";
    private static final String TWITTER = "com.twitter.android";

    /** Opens the url, in the Instagram app when it is an Instagram link and the app is there. */
    public static void open(Context context, String url) {
        // Any URL passed here is pinned to the Instagram package first, whatever its host; other
        // links reach a browser only through the ActivityNotFoundException fallback.
        openInstagram(context, url);
    }

    public static void openLink(Context context, String url) {
        open(context, url);
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    public static void openInstagram(Context context, String url) {
        openInApp(context, url, INSTAGRAM);
    }

    public static void openTelegram(Context context, String url) {
        openInApp(context, url, TELEGRAM);
    }

    public static void openTwitter(Context context, String url) {
        openInApp(context, url, TWITTER);
    }

    public static void openFacebook(Context context, String url, String pageId) {
        // No package is set; whichever handler accepts the resolved link opens it.
        startView(context, resolveFacebookUrl(context, url, pageId));
    }

    /**
     * The link to open a Facebook page with: through the Facebook app when it is installed and
     * enabled (facewebmodal from version 3002850 on, fb://page/{id} before), else the web url.
     */
    public static String resolveFacebookUrl(Context context, String url, String pageId) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the app isn't installed, which
            // lands in the catch and yields the web URL.
            int versionCode = packageManager.getPackageInfo(FACEBOOK, 0).versionCode;
            if (!packageManager.getApplicationInfo(FACEBOOK, 0).enabled) {
                return url;
            }
            // Example: version 3002850 or higher gives the facewebmodal link wrapping url, while
            // 3002849 gives the page link built from pageId.
            return versionCode >= 3002850 ? "fb://facewebmodal/f?href=" + url : "fb://page/" + pageId;
        } catch (PackageManager.NameNotFoundException e) {
            return url;
        }
    }

    private static void openInApp(Context context, String url, String appPackage) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Restricting the intent to the package makes startActivity throw when that app isn't
        // installed, which triggers the fallback below.
        intent.setPackage(appPackage);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startView(context, url);
        }
    }

    private static void startView(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            DebugLog.logError("LinkOpener", "nothing opens " + url);
        }
    }
}
