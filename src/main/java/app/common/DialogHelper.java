/*
 * Shows the app's dialogs: connection and server errors, a prompt to install an outside video
 * player, notifications, share and rate-app prompts, a movie rating form, streaming feedback and a
 * dialog that plays a stream. Each public method builds its dialog from a layout or an
 * AlertDialog.Builder, wires its buttons to small private handlers and shows it. Two static fields
 * carry state between calls. lastRating passes the chosen rating from the rating bar to the submit
 * button, and player holds the ExoPlayer from playStream until it is released. Some handlers cast
 * the context to a specific activity, so callers must pass that activity.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.StreamingListActivity;

import imaging.ImageLoader;

import listeners.DialogActionListener;
import listeners.RatingSubmitter;

import app.api.StreamingPoster;

public class DialogHelper {

    /**
     * Holds the rating as whole points on a 0 to 10 scale, kept as a string. It is null when the
     * bar sits at zero or has not moved since the dialog opened.
     */
    static private String lastRating;
    /**
     * The single stream player. playStream sets it, and the close button or the activity's destroy
     * releases and clears it.
     */
    private static ExoPlayer player;

    private static void shareApp(Context context, View view) {
        // The view argument is ignored; it exists only so the method fits a click listener.
        ServerListBuilder.shareApp(context);
    }
    /**
     * Throws ClassCastException unless the context is a MainActivity; the rate-app dialog's exit
     * button calls it.
     */
    private static void exitApp(Context context, View view) {
        ((MainActivity) context).finish();
    }



    /**
     * Always dismisses. The context is finished only when it is a MovieDetailActivity; otherwise
     * the dialog just closes.
     */
    private static void finishMovieDetails(Context context,DialogInterface dialog, int which) {
        dialog.dismiss();
        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity) context).finish();
        }
    }

    private static void openWifiSettings(Context context,DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dismisses first, then starts the system Wi-Fi settings screen.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    public static void showNoInternetDialog(final Context context) {
        // Any exception while building or showing is swallowed, so the caller gets no signal when
        // no dialog appears. One example is the window error thrown when the context is an
        // activity that has already finished.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please check your Internet Connection");
            // Both the builder and the dialog are made non-cancelable, so back presses and outside
            // taps do nothing and only the two buttons close it.
            builder.setCancelable(false);
            // Ok also finishes the screen when the context is a movie detail page.
            builder.setPositiveButton("Ok", (DialogInterface dialog, int which) -> finishMovieDetails(context,dialog,which));
            builder.setNegativeButton("Settings", (DialogInterface dialog, int which) -> openWifiSettings(context,dialog,which));
            Dialog openDialog = builder.create();
            openDialog.setCancelable(false);
            openDialog.show();
        } catch (Exception ignored) {

        }
    }

    public static void showServerUnavailableDialog(final Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.server_not_available);
            builder.setMessage("Server Unreachable.");
            builder.setCancelable(false);
            // The only button simply dismisses; the dialog cannot be cancelled any other way.
            builder.setPositiveButton("OK", (DialogInterface dialog, int which) -> dismissDialog(dialog,which));
            Dialog openDialog = builder.create();
            openDialog.setCancelable(false);
            openDialog.show();
        } catch (Exception ignored) {

        }
    }


   private static void openVlcLink(Context context, View view) {
        // Opens the store link from a string resource in whatever app handles ACTION_VIEW for it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.vlc_link))));
    }
    private static void openMxPlayerLink(Context context, View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.mxplayer_link))));
    }
    private static void openXPlayerLink(Context context, View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.xplayer_link))));
    }
    private static void onPlayerPromptOk(CheckBox dontShow, Context context, Dialog dialog, View view) {
        // The flag is written only when the box is checked. Leaving it unchecked writes nothing,
        // so a TRUE stored earlier stays in place.
        if (dontShow.isChecked())
            new PreferenceStore<>(context).putValue("DONOT_SHOW", Boolean.TRUE);
        dialog.dismiss();
    }
    public static void showVideoPlayerPrompt(final Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_to_read);
        // Changing the window attributes before show makes the dialog span the full screen width.
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        TextView text_xplayer = dialog.findViewById(R.id.download_xplayer_txt);
        TextView text_mxplayer = dialog.findViewById(R.id.download_mxplayer_txt);
        TextView text_vlc = dialog.findViewById(R.id.download_vlc_txt);
        CheckBox dontShow = dialog.findViewById(R.id.check_box);
        Button buttonOk = dialog.findViewById(R.id.button_ok);
        text_vlc.setOnClickListener((view) -> openVlcLink(context,view));
        text_mxplayer.setOnClickListener((view) -> openMxPlayerLink(context,view));
        text_xplayer.setOnClickListener((view) -> openXPlayerLink(context,view));
        buttonOk.setOnClickListener((view) -> onPlayerPromptOk(dontShow,context,dialog,view));
        dialog.show();
    }

    private static void openInstagram(Context context, View view) {
        // Reads the link from the INSTAGRAM_URL preference, with an empty string as the default
        // when nothing is stored.
        LinkOpener.openLink(context, (String) new PreferenceStore<>(context).getValue("INSTAGRAM_URL",""));
    }


    private static void dismissNotification(Dialog promptDialog, View view) {
        promptDialog.dismiss();
    }

    public static void showNotificationDialog(Context context, String title, String description, String imageUrl) {
        final Dialog promptDialog = new Dialog(context);
        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promptDialog.setContentView(R.layout.dialog_notification);
        promptDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        promptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With cancel off, only the ok text and the close image can dismiss it.
        promptDialog.setCancelable(false);
        TextView txt_ok = promptDialog.findViewById(R.id.text_ok);
        TextView txtTitle = promptDialog.findViewById(R.id.title_txt);
        TextView txtDesc = promptDialog.findViewById(R.id.desc_txt);
        ImageView close = promptDialog.findViewById(R.id.close_img);
        ImageView appLogo = promptDialog.findViewById(R.id.app_logo);
        TextView instaTxt = promptDialog.findViewById(R.id.insta_follow_txt);


        txtTitle.setText(title);
        txtDesc.setText(description);

        DebugLog.logWarn("bigImg", imageUrl);

        // imageUrl must not be null, because equalsIgnoreCase is called on it. A non-empty URL
        // widens the logo to full width and loads the image with the landscape placeholder; an
        // empty one leaves the logo as the layout defines it.
        if (!imageUrl.equalsIgnoreCase("")) {
            appLogo.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
            ImageLoader.loadImage(appLogo, imageUrl, R.drawable.placeholder_landscape);
        }


        // The follow text opens the stored Instagram link and leaves the dialog open.
        instaTxt.setOnClickListener((view) -> openInstagram(context, view));
        txt_ok.setOnClickListener((view) -> dismissNotification(promptDialog,view));
        // The close image and the ok text both just dismiss.
        close.setOnClickListener((view) -> dismissNotificationClose(promptDialog,view));
        promptDialog.show();
    }
    private static void dismissNotificationClose(Dialog promptDialog, View view) {
        promptDialog.dismiss();
    }
    private static void dismissSharing(Dialog sharingDialog, View view) {
        sharingDialog.dismiss();
    }
    private static void shareAndDismiss(Dialog sharingDialog, Context context, View view) {
        sharingDialog.dismiss();
        ServerListBuilder.shareApp(context);
    }
    public static void showSharingDialog(final Context context, String unlockMessage) {
        final Dialog sharingDialog = new Dialog(context);
        sharingDialog.setCancelable(false);
        sharingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharingDialog.setContentView(R.layout.dialog_sharing_is_caring);
        sharingDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        sharingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView btnShare = sharingDialog.findViewById(R.id.share_txt);
        ImageView close = sharingDialog.findViewById(R.id.close_img);
        TextView txtUnlockMessage = sharingDialog.findViewById(R.id.unlock_mes_txt);
        txtUnlockMessage.setText(unlockMessage);
        // The dialog is shown before its listeners are attached. Both run in the same main-thread
        // pass, so no click can arrive in between.
        sharingDialog.show();

        close.setOnClickListener((view) -> dismissSharing(sharingDialog,view));

        // Share dismisses the dialog first, then starts the share flow.
        btnShare.setOnClickListener((view) -> shareAndDismiss(sharingDialog,context,view));
    }

    private static void onRatingChanged(TextView ratingno, RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating > 0) {
            // Half-star steps become whole points: 3.5 stars gives 7. The int cast drops any
            // remaining fraction, so 3.25 would give 6.
            int temp_rating = (int) (rating * 2);
            ratingno.setText(String.valueOf(temp_rating));
            lastRating = String.valueOf(temp_rating);
            DebugLog.logWarn("here", rating + "");
        } else {
            DebugLog.logWarn("here1", rating + "");
            // Clearing lastRating means a submit after the bar returns to zero passes null, not
            // the last non-zero value.
            lastRating = null;
            ratingno.setText("0");
        }
    }
    private static void dismissRateMovie(Dialog dialog, View view) {
        dialog.dismiss();
    }
    private static void submitRating(RatingSubmitter ratingSubmitter, Dialog dialog, View view) {
        // Passes the saved rating, which may be null, along with the dialog to the submitter. The
        // dialog is not dismissed here.
        ratingSubmitter.onSubmit(lastRating, dialog);
    }
    public static void showRateMovieDialog(final Context context, RatingSubmitter ratingSubmitter) {
        // The reset keeps a rating left over from an earlier rating dialog from being submitted
        // from this one.
        lastRating = null;
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_movie);
            dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            RatingBar ratingbar = dialog.findViewById(R.id.ratingbar_movie);
            Button cancel = dialog.findViewById(R.id.cancel_btn);
            Button submit = dialog.findViewById(R.id.submit_btn);
            TextView ratingno = dialog.findViewById(R.id.rating_no_txt);
            ratingbar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingno,ratingBar,rating,fromUser));
            cancel.setOnClickListener((view) -> dismissRateMovie(dialog,view));
            submit.setOnClickListener((view) -> submitRating(ratingSubmitter,dialog,view));
            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Only shows the report layout; no listeners are attached, so it closes through the default
     * cancel behaviour on back or an outside tap.
     */
    public static void showReportDialog(Context context){
        final Dialog dialog =new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    /**
     * Requires a StreamingListActivity context. Unlike Yes, No also posts a "false" streaming
     * report for the media before closing the screen.
     */
    private static void onStreamingNo(final Context context, String mediaType, String mediaId, DialogInterface dialog, int which) {
        Toast.makeText(context, "Thanks for your feedback. We will update soon", Toast.LENGTH_SHORT).show();
        new StreamingPoster(context, mediaType, mediaId, "false").postStreaming();
        dialog.cancel();
        StreamingListActivity activity = (StreamingListActivity) context;
        activity.finish();
        // Called right after finish, this sets the slide animation used as the screen closes.
        activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    private static void onStreamingYes(final Context context, DialogInterface dialog, int which) {
        Toast.makeText(context, "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
        dialog.cancel();
        StreamingListActivity activity = (StreamingListActivity) context;
        activity.finish();
        activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    public static void showStreamingFeedbackDialog(final Context context, final String mediaType, final String mediaId) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialog.setTitle("Help us know whether streaming was working or not");
        alertDialog.setMessage("Was the correct Streaming Url loaded?");
        // Cancelable, so back or an outside tap closes only the dialog without reporting or
        // finishing the activity.
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Yes", (DialogInterface dialog, int which) -> onStreamingYes(context,dialog,which));
        alertDialog.setNegativeButton("No", (DialogInterface dialog, int which) -> onStreamingNo(context,mediaType,mediaId,dialog,which));
        alertDialog.create().show();
    }
    /**
     * Releasing frees the player's resources, and clearing the field makes any later call skip
     * release and only dismiss.
     */
    private static void releasePlayer(Dialog dialog , View view){
        if (player !=null){
            player.release();
            player=null;
        }
        dialog.dismiss();
    }
    public static void playStream(Context context,String streamUrl) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unlock_streaming);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so back cannot hide the dialog without releasing the player; the close
        // image is the way out.
        dialog.setCancelable(false);
        ImageView close = dialog.findViewById(R.id.close_img);
        PlayerView playerView = dialog.findViewById(R.id.video_view);
        ProgressBar progressBar = dialog.findViewById(R.id.progress_bar);
        // The new player is stored in the static field, where the close button and the destroy
        // observer find it to release it.
        player = new ExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
        // DefaultHttpDataSource fetches the URL over HTTP, and the media source factory picks the
        // source type from the URI.
        MediaSource mediaSource = new DefaultMediaSourceFactory(new DefaultHttpDataSource.Factory()).createMediaSource(MediaItem.fromUri(streamUrl));
        player.setMediaSource(mediaSource);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // The default interface method is called first; the switch below then only toggles
                // the progress bar.
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // the progress bar is shown only while buffering
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                    case Player.STATE_ENDED:
                    case Player.STATE_IDLE:
                        progressBar.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // prepare starts loading the media, and play sets playWhenReady, so playback begins as
        // soon as enough has buffered.
        player.prepare();
        player.play();
        close.setOnClickListener((view) -> releasePlayer(dialog,view));
        // The activity's destroy releases the player of a dialog still open, as the close image does.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                // The isShowing check skips the release once the close image has already dismissed
                // the dialog. The close view is passed only because releasePlayer's signature
                // needs a view.
                if (event == Lifecycle.Event.ON_DESTROY && dialog.isShowing()) releasePlayer(dialog, close);
            });
        }
        dialog.show();
    }


    private static void onStreamOnlineConfirmed(Dialog dialog, DialogActionListener dialogActionListener, View view) {
        dialog.dismiss();
        dialogActionListener.onAccepted();
    }
    /**
     * streamOnline is unboxed, so a null value throws NullPointerException. Exactly one of
     * onAccepted or onProceed ends up being called.
     */
    public static void showStreamOnlineDialog(final Context context, final Boolean streamOnline, final DialogActionListener dialogActionListener) {
        if (streamOnline) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_streamonline);
            dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.findViewById(R.id.text_ok).setOnClickListener((view) -> onStreamOnlineConfirmed(dialog,dialogActionListener,view));
            dialog.show();
            // Returning here keeps onProceed from running when the dialog path is taken;
            // onAccepted fires later from the OK tap.
            return;
        }
        dialogActionListener.onProceed();
    }
    private static void openRatePlayStore(Context context, Dialog dialog, View v) {
        // The rate tap is logged to analytics before the store is opened.
        new Analytics(context).logRateApp(context);
        final String appPackageName = context.getPackageName();
        try {
            // The market scheme opens the Play Store app. If no activity handles it, the catch
            // retries with the web store URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // Dismissal comes after either store intent has been started.
        dialog.dismiss();
    }
    public static void showRateAppDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate_app);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView rateBtn = dialog.findViewById(R.id.rate_txt);
        TextView exitBtn = dialog.findViewById(R.id.exit_txt);
        TextView shareBtn = dialog.findViewById(R.id.share_txt);
        rateBtn.setOnClickListener((view) -> openRatePlayStore(context,dialog,view));
        // Sharing leaves the dialog open.
        shareBtn.setOnClickListener(v -> shareApp(context, v));
        // Exit finishes the activity the dialog belongs to, which must be a MainActivity.
        exitBtn.setOnClickListener(v -> exitApp(context, v));

        dialog.show();
    }
}
