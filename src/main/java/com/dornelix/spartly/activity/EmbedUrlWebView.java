/*
 * Shows an embedded page in a WebView and hands off to ExoplayerActivity as soon as the page
 * requests a URL matching a configured intercept pattern. start packs the link, title, season and
 * episode numbers, DOM storage flag and optional headers into the Intent. onCreate reads these
 * back, along with a MetaData JSON string stored under "METADATA" in PreferenceStore, then sets up
 * the WebView and loads the link. MetaData's intercept patterns decide when to leave for the
 * player, and its override substrings decide which navigations may proceed.
 */
package com.dornelix.spartly.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.MetaData;

import binding.ActivityEmbedUrlWebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.DebugLog;
import app.common.PreferenceStore;

public class EmbedUrlWebView extends AppCompatActivity {

    String link;
    String imdbId, title, mediaType, seasonNo, episodeNo;
    ProgressDialog progressDialog;
    MetaData metaData;
    /**
     * requestHandled makes the player start only once, even though several matching requests can
     * arrive before the activity finishes.
     */
    Boolean domStorageEnabled = false, requestHandled = false;
    ArrayList<MetaData.Headers> headers;
    ActivityEmbedUrlWebViewBinding binding;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    /**
     * The headers list travels as a Serializable extra and is read back with getSerializableExtra
     * in onCreate; each extra name here must match the key read there.
     */
    public static void start(Context context, String link, String imdbId, String title, String mediaType, String seasonNo,
                              String episodeNo, Boolean isDomStorage, ArrayList<MetaData.Headers> headers) {
        Intent intent = new Intent(context, EmbedUrlWebView.class);
        intent.putExtra("link", link);
        intent.putExtra("imdbId", imdbId);
        intent.putExtra("title", title);
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("seasonNo", seasonNo);
        intent.putExtra("episodeNo", episodeNo);
        intent.putExtra("domStorage", isDomStorage);
        intent.putExtra("headers", headers);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmbedUrlWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The stored JSON must describe a MetaData object, because the WebViewClient below
        // dereferences metaData on every intercepted request and every navigation.
        String metadata = (String) new PreferenceStore<>(this).getValue("METADATA", "");
        metaData = new Gson().fromJson(metadata, MetaData.class);
        try {
            link = getIntent().getStringExtra("link");
            imdbId = getIntent().getStringExtra("imdbId");
            title = getIntent().getStringExtra("title");
            mediaType = getIntent().getStringExtra("mediaType");
            seasonNo = getIntent().getStringExtra("seasonNo");
            episodeNo = getIntent().getStringExtra("episodeNo");
            domStorageEnabled = getIntent().getBooleanExtra("domStorage", false);
            headers = (ArrayList<MetaData.Headers>) getIntent().getSerializableExtra("headers");
            // JavaScript is always enabled and DOM storage only when the caller asked for it; file
            // access is off, and mixed HTTP content is always allowed.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            if (domStorageEnabled) {
                binding.webView.getSettings().setDomStorageEnabled(true);
            }
            binding.webView.getSettings().setLoadWithOverviewMode(false);
            binding.webView.getSettings().setAllowFileAccess(false);
            binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            binding.webView.getSettings().setSupportMultipleWindows(true);
            binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            binding.webView.setWebViewClient(new WebViewClient() {

                // True when any configured entry occurs anywhere in the URL as plain text; an
                // empty list never matches.
                boolean matchesOverrideUrl(String url) {
                    if (metaData.getShouldOverrideUrlLoading().size() > 0) {
                        for (int i = 0; i < metaData.getShouldOverrideUrlLoading().size(); i++) {
                            if (url.contains(metaData.getShouldOverrideUrlLoading().get(i))) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    DebugLog.logWarn("finished", "finished loading" + url);
                    dismissProgressDialog();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    DebugLog.logWarn("page started", url);
                }

                @Override
                public synchronized WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String requestUrl = request.getUrl().toString();
                    for (int i = 0; i < metaData.getEmbededIntercept().size(); i++) {
                        Pattern pattern = Pattern.compile(metaData.getEmbededIntercept().get(i).getPattern(), Pattern.MULTILINE);
                        Matcher matcher = pattern.matcher(requestUrl);
                        if (matcher.find() && !requestHandled) {
                            ArrayList<MetaData.Headers> headersList = null;
                            String streamingType = null;
                            if (metaData.getEmbededIntercept().get(i).getHeadersList() != null) {
                                headersList = metaData.getEmbededIntercept().get(i).getHeadersList();
                            }
                            if (metaData.getEmbededIntercept().get(i).getStreamingType() != null) {
                                streamingType = metaData.getEmbededIntercept().get(i).getStreamingType();
                            }
                            destroyWebViewOnUiThread();
                            ExoplayerActivity.start(EmbedUrlWebView.this, requestUrl, headersList, streamingType, imdbId, title, seasonNo, episodeNo);
                            requestHandled = true;
                            finish();
                        }
                    }
                    DebugLog.logWarn("requestUrl", "request.getRequestUrl()::" + request.getUrl());
                    return null;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                    String url = webResourceRequest.getUrl().toString();
                    DebugLog.logWarn("shouldOverrideUrlLoading", url);
                    if (matchesOverrideUrl(url)) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });

            DebugLog.logWarn("url final load", link);

            // A User-Agent header, matched without regard to case, replaces the WebView's user
            // agent string; every other header goes only with this first loadUrl call.
            if (headers != null) {
                Map<String, String> extraHeaders = new HashMap<>();
                for (int i = 0; i < headers.size(); i++) {
                    if (headers.get(i).getKey().equalsIgnoreCase("User-Agent")) {
                        binding.webView.getSettings().setUserAgentString(headers.get(i).getValue());
                    } else {
                        extraHeaders.put(headers.get(i).getKey(), headers.get(i).getValue());
                    }
                }
                if (extraHeaders.size() > 0) {
                    binding.webView.loadUrl(link, extraHeaders);
                } else {
                    binding.webView.loadUrl(link);
                }
            } else {
                // Load the url into WebView
                binding.webView.loadUrl(link);
            }
        } catch (Exception e) {
        }
        // Shown after the load has been started; the dialog stays until onPageFinished or
        // releaseWebView dismisses it.
        Toast.makeText(this, "Ads on this page are provided by the service provider.", Toast.LENGTH_SHORT).show();
        showProgressDialog("Loading please wait ...");
    }

    @Override
    public void onBackPressed() {
        // The WebView is released before finishing, and the custom transition replaces the default
        // exit animation.
        destroyWebViewOnUiThread();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle to the WebView so its page processing pauses while the activity
        // is hidden and resumes afterwards.
        if (binding.webView != null) {
            binding.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (binding.webView != null) {
            binding.webView.onResume();
        }
    }

    private void showProgressDialog(String message) {
        // A new dialog replaces the field on each call; show is wrapped because it can throw when
        // the activity window is no longer usable.
        progressDialog = new ProgressDialog(EmbedUrlWebView.this);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception ignore) {
        }
    }

    private void destroyWebViewOnUiThread() {
        // Posts the release to the UI thread, so it can be called from shouldInterceptRequest's
        // background thread.
        runOnUiThread(() -> releaseWebView());
    }

    private void releaseWebView() {
        // The WebView is detached from its container before destroy; the dialog field is then
        // cleared so later dismiss calls find nothing to dismiss.
        binding.webViewContainer.removeView(binding.webView);
        binding.webView.destroy();
        dismissProgressDialog();
        progressDialog = null;
    }

    private void dismissProgressDialog() {
        try {
            // Skips dismissal once the activity is destroyed or the dialog is missing or already
            // hidden, and any failure from dismiss is ignored.
            if (!isDestroyed() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }
}
