/*
 * Shows the page named by the "link" intent extra in a WebView under a toolbar labelled with the
 * app name and a fixed loading note. The toolbar's up button carries a close icon. Links open in
 * the same WebView, and the progress bar is driven both by page start and finish events and by
 * onProgress percentages from CustomWebChromeClient. Back or any toolbar item finishes the
 * activity with one slide animation pair.
 */
package com.dornelix.spartly.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dornelix.spartly.R;

import app.binding.ActivityWebviewTestBinding;

import app.common.CustomWebChromeClient;
import app.common.ServerListBuilder;

public class WebViewTest extends AppCompatActivity implements CustomWebChromeClient.ProgressListener {

    ActivityWebviewTestBinding binding;
    String pageLink;
    static {
        // Enables AppCompat's loading of vector drawables from resources before this class
        // inflates any layout; it is static, so it runs once per process when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Has to follow finish so that the closing transition uses these slide animations rather
        // than the system default.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.webviewToolbar);

        // These calls depend on setSupportActionBar having run just above; without it
        // getSupportActionBar returns null.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Drawable icon = getResources().getDrawable(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        ServerListBuilder.setStatusBarColor(this, R.color.colorPrimary);
        pageLink = getIntent().getStringExtra("link");
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.newsChannel.setText(getString(R.string.app_name));
        binding.newsTopic.setText("Loading website...");
        binding.webView.setWebChromeClient(new CustomWebChromeClient(this,this));
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL ourselves stops the system from passing the
                // link to an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                binding.progressBar.setVisibility(View.GONE);
            }

        });

        binding.webView.loadUrl(pageLink);


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any selected item, not just the home/close button, closes the screen.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgress(int newProgress) {
        binding.progressBar.setProgress(newProgress);
        // A complete load hides the bar as INVISIBLE, keeping its space, while onPageFinished
        // hides it as GONE; the callback that arrives last wins.
        if (newProgress==100){
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
