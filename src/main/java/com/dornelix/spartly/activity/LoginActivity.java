/*
 * Signs a user in through the movie site's web pages in a WebView and saves the account data that
 * results. onCreate opens the intent's link; following a URL containing "allow" creates a session
 * with the intent's token. This leads through onSessionLoaded to loading the account and then to
 * fetching a validated token, with each loader reporting back to this activity as its listener.
 * onRequestTokenReceived saves the request token and opens that token's access page, and reaching
 * the approve path fetches the account id. onAccountIdLoaded relies on the session and account
 * saved by the earlier callbacks, writes them to preferences and returns RESULT_OK.
 */
package com.dornelix.spartly.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.Session;
import com.dornelix.spartly.pojo.accountDetail.Account;

import listener.AccountLoadListner;
import listener.SessionLoadListner;
import listener.TokenListner;

import app.api.AccountIdLoader;
import app.api.AccountLoader;
import app.api.SessionFetcher;
import app.api.ValidatedTokenFetcher;

import app.binding.LoginWebViewBinding;
import app.common.Analytics;
import app.common.DebugLog;
import app.common.PreferenceStore;
import app.common.ServerListBuilder;

public class LoginActivity extends AppCompatActivity implements TokenListner, AccountLoadListner,
        SessionLoadListner {

    String link;
    LoginWebViewBinding binding;
    String token;
    String requestToken;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    Session session;
    Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoginWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Extras must be present: link is the first page shown, and createSession later passes
        // token to SessionFetcher.
        Bundle bundle = getIntent().getExtras();
        preferences = getSharedPreferences("MOVIE_MENTOR_SHARED_PREFS", Context.MODE_PRIVATE);
        editor = preferences.edit();
        ServerListBuilder.setStatusBarColor(this, R.color.colorPrimary);

        link = bundle.getString("link");
        token = bundle.getString("token");
        DebugLog.logWarn(link,"webLink");
        loadAuthPage(link);
    }

    private void fetchAccessToken(String requestToken) {
        DebugLog.logWarn("createAcessToken", requestToken);
        // The progress bar stays visible until onAccountIdLoaded hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        new AccountIdLoader(this,requestToken,this).loadAccountId();
    }


    private void loadAuthPage(String webLink) {
        DebugLog.logWarn("Url",webLink);
        // Each call installs a new client, so a page opened through this method starts with no
        // dialog.
        binding.webView.setWebViewClient(new WebViewClient(){
            ProgressDialog progressDialog;

            @Override
            public void onLoadResource(WebView view, String url) {
                // The first resource request of a page shows one loading dialog, and later
                // requests reuse it while the field is non-null.
                if(progressDialog == null){
                    progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Clearing the field after dismissing lets the next page show a new dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                DebugLog.logWarn("WebView", "your current url when webpage findished.." + url);
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //if the url contains "/auth/access/approve" then the request_token has been approved
                if (url.contains("/auth/access/approve")) {
                    DebugLog.logWarn("WebView", "your current url when webpage loading..success");
                    fetchAccessToken(requestToken);
                }
                DebugLog.logWarn("WebView", "your current url when webpage loading.." + url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.logWarn("Url1",url);
                // Every navigation loads inside this WebView, and returning true keeps the system
                // from handling it elsewhere. The checks are plain substring matches anywhere in
                // the URL, and "allow" is tested before "deny".
                view.loadUrl(url);
                if(url.contains("allow")){
                    binding.progressBar.setVisibility(View.VISIBLE);
                    createSession();
                }else if(url.contains("deny")){
                    Toast.makeText(LoginActivity.this, "Login Unsuccessful", Toast.LENGTH_SHORT).show();
                    finish();
                }
                return true;
            }

        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The WebView does not store passwords or form data entered on the sign-in page.
        binding.webView.getSettings().setSavePassword(false);
        binding.webView.getSettings().setSaveFormData(false);
        binding.webView.getSettings().setSupportZoom(false);
        binding.webView.loadUrl(webLink);
    }

    public void createSession() {
        new SessionFetcher(this,this,token).fetchSession();
    }


    @Override
    public void onSessionLoaded(Session session) {
        // A failed response or a missing session id ends the chain here with no message, and the
        // account is never loaded.
        if(session.getSuccess() && session.getSessionId() != null) {
            this.session = session;
            try {
                new AccountLoader(this,session.getSessionId(),this).loadAccount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAccountLoaded(Account account) {
        if (account != null) {
            // The account is kept for onAccountIdLoaded, which reads its name, username and avatar
            // hash.
            this.account = account;
            Toast.makeText(this, "Getting things ready...!", Toast.LENGTH_SHORT).show();
            DebugLog.logWarn("Logged in", "Logged In......");
            try {
                new ValidatedTokenFetcher(this,this).fetchValidatedToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestTokenReceived(String requestToken) {
        this.requestToken = requestToken;
        // The site base comes from the tmdb.web.url system property when set, otherwise from the
        // built-in default, and the request token is appended as a query parameter.
        String url = System.getProperty("tmdb.web.url", "https://www.themoviedb.org/").concat("auth/access?request_token=").concat(requestToken);
        binding.progressBar.setVisibility(View.GONE);
        loadAuthPage(url);
    }

    @Override
    public void onAccountIdLoaded(String accountId) {
        binding.progressBar.setVisibility(View.GONE);
        DebugLog.logWarn("accountId", accountId);
        // account and session must already be set by onAccountLoaded and onSessionLoaded, since
        // this callback dereferences both.
        DebugLog.logTrace("----" + account.getName() + "-----" + account.getUsername() +
                "---" + account.getAvatar().getGravatar().getHash() + "......" + accountId);

        // Stores LOGIN_STATUS as 1 together with the session id and the profile fields saved
        // below, each through its own PreferenceStore.
        new PreferenceStore<Integer>(this).putValue("LOGIN_STATUS", 1);
        new PreferenceStore<String>(this).putValue("SESSION_ID", session.getSessionId());
        new PreferenceStore<String>(this).putValue("NAME", account.getName());
        new PreferenceStore<String>(this).putValue("USER_NAME", account.getUsername());
        new PreferenceStore<String>(this).putValue("USER_AVATAR", account.getAvatar().getGravatar().getHash());
        new PreferenceStore<String>(this).putValue("USER_ACCOUNT_ID", accountId);

        new Analytics(this).logLogin();
        // The caller receives RESULT_OK with an empty intent, so no account data is returned
        // directly; it is all in the stored preferences.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
