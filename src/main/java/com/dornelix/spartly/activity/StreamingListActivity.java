/*
 * Lists the streaming servers for one movie or episode and opens the chosen one in an external
 * player app or in the in-app embed web view. onCreate reads the item details from launch extras
 * and rebuilds MetaData from the METADATA JSON that SplashActivity saved; that object supplies the
 * server list and the per-server settings used in onServerSelected. onResume shows at most one
 * interstitial per instance, spaced by a minimum interval kept in preferences. Toolbar icons
 * report a server, share the app or open a stored social URL.
 */
package com.dornelix.spartly.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ads.InterstitialAdManager;

import com.anythink.interstitial.api.ATInterstitial;
import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.MetaData;

import app.adapter.ServerListAdapter;

import app.binding.ActivityStreamingListBinding;

import app.common.Analytics;
import app.common.DebugLog;
import app.common.DialogHelper;
import app.common.LinkOpener;
import app.common.PreferenceStore;
import app.common.ServerListBuilder;

import json.JsonParser;

import java.util.ArrayList;
import java.util.Date;

public class StreamingListActivity extends AppCompatActivity implements ServerListAdapter.ServerSelectListener {

    ActivityStreamingListBinding binding;
    String link;
    String contentId;
    String tmdbId;
    String imdbId;
    String title;
    String mediaType;
    String seasonNo;
    String episodeNo;
    String genre;
    String posterPath;
    String releaseDate;
    /**
     * Parsed from the stored JSON in onCreate and searched on each server tap.
     */
    MetaData metaData;
    /**
     * Set after an interstitial shows and never reset, so each instance shows at most one.
     */
    Boolean adShown = false;
    /**
     * Recomputed on every resume from the time since the last shown ad.
     */
    private boolean shouldShowAd = true;

    private void onReportClick(View v) {
        DialogHelper.showStreamingFeedbackDialog(this, mediaType, contentId);
    }

    /**
     * The shared text names the title and app, links this package's store page and ends with the
     * stored SHARE_VIDEO_URL, which is empty if none was saved.
     */
    private void onShareClick(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String msg = "Watching " + title + " on " + getString(R.string.app_name) +
         " app. Download " + getString(R.string.app_name) +
                " app to watch HD movies and TV episodes from https://play.google.com/store/apps/details?id=" +
                getPackageName() + " and follow this tutorial video to unlock streaming. " +
                new PreferenceStore<String>(this)
                        .getValue("SHARE_VIDEO_URL", "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
        startActivity(shareIntent);
        new Analytics(this).logShare(mediaType, title, this);
    }

    private void onInstagramClick(View v) {
        new Analytics(this).logInstagramClick();
        LinkOpener.openUrl(this, new PreferenceStore<String>(this)
                .getValue("INSTAGRAM_URL", ""));
    }

    private void setupClickListeners() {
        binding.reportServerImg.setOnClickListener(this::onReportClick);
        binding.shareImg.setOnClickListener(this::onShareClick);
        binding.followUsImg.setOnClickListener(this::onInstagramClick);
    }

    /**
     * The mediaId argument goes under the imdbId key, which onCreate reads into imdbId.
     */
    public static void start(Context context, String link, String id, String tmdbId, String mediaId, String title, String mediaType, String seasonNo, String episodeNo, String genre, String posterPath, String releaseDate) {
        Intent starter = new Intent(context, StreamingListActivity.class);
        starter.putExtra("link", link);
        starter.putExtra("id", id);
        starter.putExtra("tmdbId", tmdbId);
        starter.putExtra("imdbId", mediaId);
        starter.putExtra("title", title);
        starter.putExtra("mediaType", mediaType);
        starter.putExtra("seasonNo", seasonNo);
        starter.putExtra("episodeNo", episodeNo);
        starter.putExtra("genre", genre);
        starter.putExtra("posterPath", posterPath);
        starter.putExtra("releaseDate", releaseDate);
        context.startActivity(starter);
    }




    /**
     * Matches the tapped name against the format entries, ignoring case. With several matches the
     * last wins; with none, the defaults open the link in the embedded view without headers or DOM
     * storage.
     */
    @Override
    public void onServerSelected(String server, String serverLink) {

        boolean domStorage = false;
        boolean externalPlayer = false;
        ArrayList<MetaData.Headers> headers = null;
        for (int i = 0; i < metaData.getStreamingListFormats().size(); i++) {
            if (metaData.getStreamingListFormats().get(i).getServer().equalsIgnoreCase(server)) {
                domStorage = metaData.getStreamingListFormats().get(i).getDomStorage();
                externalPlayer = metaData.getStreamingListFormats().get(i).getExternalPlayer();
                // An empty header list becomes null, so the web view gets either entries or
                // nothing.
                headers = metaData.getStreamingListFormats().get(i).getHeadersList() != null && metaData.getStreamingListFormats().get(i).getHeadersList().size() > 0 ? metaData.getStreamingListFormats().get(i).getHeadersList() : null;
            }
        }

        // If no installed app can view the link, a prompt offering player apps appears instead.
        if (externalPlayer) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(serverLink)));
            } catch (ActivityNotFoundException e) {
                DialogHelper.showVideoPlayerPrompt(this); // no player app: offer the player apps
            }
        } else {
            // Only mediaType movie drops the suffix: title X, season 2, episode 5 gives "X S2 E
            // 5". Analytics are logged only on this embedded path.
            String pageTitle = mediaType.equalsIgnoreCase("movie") ? title : title + " S" + seasonNo + " E " + episodeNo;
            EmbedUrlWebView.start(this, serverLink, imdbId, pageTitle, mediaType, seasonNo, episodeNo, domStorage, headers);
            new Analytics(this).logServerSelected(mediaType, server, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStreamingListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        link = getIntent().getStringExtra("link");
        contentId = getIntent().getStringExtra("id");
        tmdbId = getIntent().getStringExtra("tmdbId");
        imdbId = getIntent().getStringExtra("imdbId");
        title = getIntent().getStringExtra("title");
        mediaType = getIntent().getStringExtra("mediaType");
        seasonNo = getIntent().getStringExtra("seasonNo");
        episodeNo = getIntent().getStringExtra("episodeNo");
        genre = getIntent().getStringExtra("genre");
        posterPath = getIntent().getStringExtra("posterPath");
        releaseDate = getIntent().getStringExtra("releaseDate");

        new Analytics(this).logStreamingListView(mediaType, this);

        setupClickListeners();
        String json = new PreferenceStore<String>(this)
                .getValue("METADATA", "");
        metaData = new JsonParser()
                .fromJson(json, MetaData.class);

        ArrayList<String> servers = ServerListBuilder.buildServerList(link, metaData);

        // Here only series adds the suffix, so the same example reads "X S2 E5 Servers".
        binding.availableServerTxt.setText(mediaType.equalsIgnoreCase("series") ?
                title + " S" + seasonNo + " E" + episodeNo + " Servers" :
                title + " Servers");

        binding.streamingServerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ServerListAdapter streamingServerAdapter = new ServerListAdapter(servers, this);
        binding.streamingServerRecycler.setAdapter(streamingServerAdapter);
    }

    /**
     * Any item, the up arrow included, just closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // SERVER_TIME_STATUS holds the epoch milliseconds of the last shown interstitial, 0 if
            // none has shown. ADS_TIME_DIFF is the minimum gap in milliseconds from the splash
            // screen, 180000 by default, which is three minutes.
            long timeDiff = new PreferenceStore<Long>(this).getValue("SERVER_TIME_STATUS", 0L);
            int adsTimeDiff = new PreferenceStore<Integer>(this).getValue("ADS_TIME_DIFF", 180000);

            DebugLog.log("ads show timeDiff", new Date().getTime() + "--" + adsTimeDiff);

            if (timeDiff != 0) {
                timeDiff = new Date().getTime() - timeDiff;
                DebugLog.log("ads show", "" + timeDiff);

                // Example: last ad at 1,000,000 and now 1,200,000 gives 200,000, above 180,000, so
                // an ad may show; at 1,100,000 it would not.
                if (timeDiff > adsTimeDiff) {
                    shouldShowAd = true;
                    DebugLog.log("ads show", "here");
                } else {
                    shouldShowAd = false;
                }
            } else {
                shouldShowAd = true;
                DebugLog.log("ads show", "here1");
            }

            DebugLog.log("ads show", "" + shouldShowAd);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ATInterstitial ad = InterstitialAdManager.getInstance().getInterstitialAd();
            // Needs a loaded ad, an elapsed interval and no ad yet from this instance.
            if (ad.isAdReady() && shouldShowAd && !adShown) {
                DebugLog.logTrace("max ads");
                ad.show(this);
                adShown = true;
                // This timestamp is what the interval check reads on later resumes of any
                // instance.
                new PreferenceStore<Long>(this)
                        .putValue("SERVER_TIME_STATUS", new Date().getTime());

                new Analytics(this).logInterstitialShown();
            } else {
                // Logged only while this instance has shown nothing, so resumes after a shown ad
                // stay silent.
                if (!adShown) {
                    new Analytics(this).logInterstitialNotShown();
                }
            }

        } catch (NullPointerException e) {
            // A null pointer here, such as from no interstitial existing yet, initialises the ad
            // manager instead of showing anything.
            InterstitialAdManager.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
