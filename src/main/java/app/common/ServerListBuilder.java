/*
 * Static UI helpers with no shared state. buildServerList turns a whitespace-separated link string
 * into labelled server entries using the enabled patterns in MetaData. shareApp builds a
 * plain-text share chooser whose selection is reported by broadcast. The rest load fonts, color
 * the status bar, read its height, space out commas and animate a vote count. share and
 * openSupport only call shareApp, and loadTypeface and setVoteProgress forward to their siblings.
 */
package app.common;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.MetaData;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: the server list of a stream link, sharing the app through
 * a chooser whose pick reaches ApplicationSelectorReceiver, fonts, status bar and vote count.
 */
public class ServerListBuilder {

    /**
     * One entry per URL of the whitespace-separated link that matches the pattern (a regular
     * expression, found anywhere in the URL) of a format whose status is true: "server url", the
     * first such format naming the server. URLs no enabled format matches are left out.
     */
    public static ArrayList<String> buildServerList(String link, MetaData metaData) {
        ArrayList<String> servers = new ArrayList<>();
        // A null link, metadata or format list gives an empty list, never null.
        if (link == null || metaData == null || metaData.getStreamingListFormats() == null) {
            return servers;
        }
        // Trimming first stops leading blanks from making an empty first token; an all-blank link
        // still splits to one empty string, which the isEmpty check skips.
        for (String url : link.trim().split("\\s+")) {
            for (MetaData.StreamingListFormat format : metaData.getStreamingListFormats()) {
                // Boolean.TRUE.equals treats a null status as disabled. Example: for "x.com/a
                // y.org/b" with one enabled format matching "x\\.com" named S1, the result is ["S1
                // x.com/a"].
                if (Boolean.TRUE.equals(format.getStatus()) && format.getPattern() != null && !url.isEmpty()
                        && Pattern.compile(format.getPattern()).matcher(url).find()) {
                    servers.add(format.getServer() + " " + url);
                    // The break keeps each URL to one entry even when later formats also match.
                    break;
                }
            }
        }
        return servers;
    }

    /** Shares the store link and the unlock video; the chosen app is reported to ApplicationSelectorReceiver. */
    public static void shareApp(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The video link comes from the stored SHARE_VIDEO_URL preference; when that is unset it
        // is empty and the text ends after the tutorial sentence.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download " + context.getString(R.string.app_name)
                + " app to watch HD movies and TV episodes from https://play.google.com/store/apps/details?id="
                + context.getPackageName() + " and follow this tutorial video to unlock streaming. "
                + new PreferenceStore<String>(context).getValue("SHARE_VIDEO_URL", ""));
        Intent receiver = new Intent(context, com.dornelix.spartly.utils.ApplicationSelectorReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls; it must
        // be mutable so the chooser can add the chosen component before broadcasting.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiver,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Intent chooser = Intent.createChooser(shareIntent, "Share via", pendingIntent.getIntentSender());
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task, otherwise
            // startActivity throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void share(Context context) {
        shareApp(context);
    }

    /** The invite banner: asks friends to install the app. */
    public static void openSupport(Context context) {
        shareApp(context);
    }

    /** The font asset fonts/NAME.ttf; the default typeface when the app has no such asset. */
    public static Typeface getTypeface(Context context, String fontName) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    public static Typeface loadTypeface(Context context, String fontName) {
        return getTypeface(context, fontName);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The window must draw system bar backgrounds for the status bar color to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Runtimes joined by commas ("45,60 mins") get a space after each comma. */
    public static String formatText(String text) {
        return text.replace(",", ", ");
    }

    /** Counts the vote total up from start into the TextView; a null total shows start. */
    public static void setVoteCount(int start, Integer voteCount, View view) {
        // view must be a TextView, or every update throws ClassCastException. Example: start 0
        // with total 250 counts from 0 up to 250 over one second.
        ValueAnimator animator = ValueAnimator.ofInt(start, voteCount == null ? start : voteCount);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> ((TextView) view).setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    public static void setVoteProgress(int start, Integer voteCount, View view) {
        setVoteCount(start, voteCount, view);
    }
}
