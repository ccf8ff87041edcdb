/*
 * Runs the launch screen: it fetches remote metadata through a view model, saves it to
 * preferences, then either opens MainActivity or stays on an update, maintenance, unavailable or
 * error screen. handleSuccessResponse writes every key before applyMetaData reads FORCE_UPDATE
 * back, so that order matters. The launch extras are kept in the extras field, checked for a
 * server-error notice in onCreate and forwarded to MainActivity. Other screens read the METADATA
 * JSON and the flags saved here.
 */
package com.dornelix.spartly.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.MetaData;

import app.binding.ActivitySplashBinding;

import app.common.DateUtils;
import app.common.DebugLog;
import app.common.PreferenceStore;
import app.common.Resource;

import app.viewmodels.MetaDataViewModel;

import json.JsonParser;

public class SplashActivity extends AppCompatActivity {
    ActivitySplashBinding binding;
    /**
     * Null when the activity starts without extras; onCreate, showServerErrorDialog and
     * applyMetaData read it.
     */
    Bundle extras;

    /**
     * Each call starts a load and attaches an observer with this activity as lifecycle owner;
     * retryLoad calls it again after an error.
     */
    private void fetchMetaData() {
        MetaDataViewModel metaDataViewModel = new ViewModelProvider(this).get(MetaDataViewModel.class);
        metaDataViewModel.loadMetaData();
        metaDataViewModel.getMetaData().observe(this, resource -> handleMetaDataResult(resource));
    }

    /**
     * Success hands the data on as MetaData. The three error statuses replace the splash views
     * with the error layout, whose retry and feedback buttons are wired in onCreate. Any other
     * status changes nothing.
     */
    private void handleMetaDataResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:  handleSuccessResponse((MetaData) resource.data);
                break;
            case SERVER_ERROR:
            case INTERNET_ERROR:
            case ERROR:
                binding.logoView.setVisibility(View.GONE);
                binding.streamingView.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The whole object goes in as one METADATA JSON string for later screens, and selected fields
     * also go under their own keys; streaming access is decided before applyMetaData runs.
     */
    private void handleSuccessResponse(MetaData metaData) {

        String json = new JsonParser().toJson(metaData);
        new PreferenceStore<String>(this).putValue("METADATA", json);
        new PreferenceStore<Integer>(this).putValue("ADS_TIME_DIFF", metaData.getAdsFrequencyTimer());
        new PreferenceStore<Integer>(this).putValue("MEDIA_COUNT", metaData.getMediaCount());
        new PreferenceStore<String>(this).putValue("INSTAGRAM_URL", metaData.getInstagramUrl());
        new PreferenceStore<String>(this).putValue("FACEBOOK_URL", metaData.getFacebookUrl());
        new PreferenceStore<String>(this).putValue("FACEBOOK_PAGE_ID", metaData.getFacebookPageId());
        new PreferenceStore<String>(this).putValue("TELEGRAM_URL", metaData.getTelegramUrl());
        new PreferenceStore<String>(this).putValue("UNLIMITED_IMG", metaData.getUnlimitedImg());

        new PreferenceStore<String>(this).putValue("SHARE_VIDEO_URL", metaData.getSharingIsCaring().getShareVidoUrl());
        new PreferenceStore<String>(this).putValue("SETTING_EXO_URL", metaData.getSharingIsCaring().getSettingExoUrl());

        // store the flags of the entry that matches this build's version
        for (int k = 0; k < metaData.getVersionCheck().size(); k++) {
            // The literal 12 is the number shown as the version text in onCreate. If several
            // entries match, the last one's flags stay; if none matches, flags from an earlier
            // launch remain, including the FORCE_UPDATE that applyMetaData reads.
            if (12 == metaData.getVersionCheck().get(k).getVersion()) {
                new PreferenceStore<Boolean>(this)
                        .putValue("SERIES_STREAMING", metaData.getVersionCheck().get(k).getSeriesStreaming());
                new PreferenceStore<Boolean>(this)
                        .putValue("MOVIE_STREAMING", metaData.getVersionCheck().get(k).getMovieStreaming());
                new PreferenceStore<Boolean>(this)
                        .putValue("FORCE_UPDATE", metaData.getVersionCheck().get(k).getForceUpdate());
                new PreferenceStore<Boolean>(this)
                        .putValue("UPDATE_AVAILABLE", metaData.getVersionCheck().get(k).getUpdateAvailable());
                new PreferenceStore<Boolean>(this)
                        .putValue("NOTICE", metaData.getVersionCheck().get(k).getNotice());
                new PreferenceStore<String>(this)
                        .putValue("NOTICE_MESSAGE", metaData.getVersionCheck().get(k).getNoticeMessage());
            }
        }

        try {

            DateUtils dateUtils = new DateUtils();
            // If the date check throws, the catch below skips the streaming decision but
            // applyMetaData still runs.
            boolean canStream = dateUtils.isPastDate(this, metaData.getStreamOnlineAfter());

            // With PROMO_CODE set, no streaming key is written here, so STREAMING_ALLOW keeps its
            // earlier value.
            if (!(Boolean) new PreferenceStore<Boolean>(this).getValue("PROMO_CODE", false)) {
                if (canStream) {
                    new PreferenceStore<Boolean>(this).putValue("STREAMING_ALLOW", true);
                } else {
                    // Before the allowed date, the series and movie flags just copied from the
                    // version entry are forced to false as well.
                    new PreferenceStore<String>(this).putValue("STREAMING_NOT_ALLOW_MES", metaData.getStreamNotAllowMes());
                    new PreferenceStore<Boolean>(this).putValue("STREAMING_ALLOW", false);
                    new PreferenceStore<Boolean>(this).putValue("SERIES_STREAMING", false);
                    new PreferenceStore<Boolean>(this).putValue("MOVIE_STREAMING", false);
                }

                DebugLog.log("can stream?? >>>>>>", "" + canStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyMetaData(metaData);
    }

    /**
     * Sends the user to this app's own store page for the forced update and closes the launch
     * screen, so nothing past the dialog is reachable.
     */
    private void onUpdateClick(DialogInterface dialog, int id) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        dialog.cancel();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    private void onRetryClick(View v) {
        retryLoad();
    }

    private void onFeedbackClick(View v) {
        sendFeedbackEmail();
    }

    /**
     * The package id comes from the metadata URL field; the market scheme is tried first and, when
     * no app handles it, the same id opens as a web page.
     */
    private void openPlayStore(MetaData metaData, DialogInterface dialog, int id) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + metaData.getUrl())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + metaData.getUrl())));
        }
        dialog.cancel();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    private void onNoticeDismiss(DialogInterface dialog, int id) {
        dialog.cancel();
        finish();
    }

    /**
     * Used when the metadata marks the app unavailable; its text comes from the metadata and its
     * only button calls openPlayStore.
     */
    private void showNoticeDialog(MetaData metaData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Notice");
        builder.setMessage(metaData.getMessage());
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", (dialog, id) ->
                openPlayStore(metaData, dialog, id)
        );
        AlertDialog alertDialog = builder.create();
        // The dialog's own setting overrides the builder's, so back presses and outside taps
        // cannot dismiss it and the button is the only way out; the other dialogs here do the
        // same.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void showServerErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Notice");
        // The text is the metaData string from the launch extras, not the fetched metadata, and Ok
        // closes this screen.
        builder.setMessage(extras.getString("metaData"));
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", (dialog, id) ->
                onNoticeDismiss(dialog, id)
        );
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The flags clear the current task so this screen becomes its root, and the new-task flag lets
     * non-activity contexts call this. A mediaType of "server error" makes onCreate show the
     * metaData string as a notice, and the whole bundle is later forwarded to MainActivity.
     */
    public static void start(Context context, String title, String body, String image, String mediaType, String metaData) {
        Intent starter = new Intent(context, SplashActivity.class);
        starter.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("body", body);
        bundle.putString("image", image);
        bundle.putString("mediaType", mediaType);
        bundle.putString("metaData", metaData);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    /**
     * Opens an email composer to the feedback inbox with a preset subject and greeting; the error
     * layout's feedback button calls it.
     */
    public void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
        startActivity(intent);
    }

    /**
     * An unavailable app gets the notice dialog; otherwise a stored FORCE_UPDATE wins over
     * maintenance, and only with neither does MainActivity open. Example: available, FORCE_UPDATE
     * false and maintenance true show the maintenance layout and the activity stays open.
     */
    public void applyMetaData(MetaData metaData) {

        if (metaData.getAvailable()) {
            if ((Boolean) new PreferenceStore<Boolean>(this).getValue("FORCE_UPDATE", Boolean.FALSE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Notice");
                builder.setMessage("Please Update the app to the latest version.");
                builder.setCancelable(true);
                builder.setPositiveButton("Ok", (dialog, id) ->
                        onUpdateClick(dialog, id)
                );
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.show();
                binding.logoView.setVisibility(View.GONE);
                binding.streamingView.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
            } else if (metaData.getMaintenance()) {
                binding.logoView.setVisibility(View.GONE);
                binding.streamingView.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                binding.maintenanceLayout.setVisibility(View.VISIBLE);
                binding.maintenanceMessage.setText(metaData.getMaintenanceMessage());
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                try {
                    if (extras != null) {
                        // MainActivity receives the same title, body, image, mediaType and
                        // metaData strings that start put in.
                        intent.putExtras(extras);
                    }
                } catch (Exception ignored) {

                }
                startActivity(intent);
                finish();
            }
        } else {
            binding.logoView.setVisibility(View.GONE);
            binding.streamingView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            showNoticeDialog(metaData);
        }
    }

    /**
     * Restores the splash views an error hid before fetching again.
     */
    public void retryLoad() {
        binding.logoView.setVisibility(View.VISIBLE);
        binding.streamingView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
        fetchMetaData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This is the same number that handleSuccessResponse compares version entries against.
        binding.versionText.setText("Version 12");

        extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // The null check comes first so a missing mediaType cannot throw; case is ignored.
                if(extras.getString("mediaType") != null && extras.getString("mediaType").equalsIgnoreCase("server error")){
                    showServerErrorDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_splash);
        binding.logoView.startAnimation(animSlideUp);

        // Uses the value saved by an earlier launch, since this launch's metadata has not arrived
        // yet; on first run it defaults to false.
        if ((Boolean) new PreferenceStore<Boolean>(this).getValue("STREAMING_ALLOW", Boolean.FALSE)) {
            binding.streamingView.setVisibility(View.VISIBLE);
        }

        fetchMetaData();

        binding.retryButton.setOnClickListener(this::onRetryClick);
        binding.feedbackButton.setOnClickListener(this::onFeedbackClick);

    }


}
