/*
 * Shared base for the account tests: before each test it starts a new stub server, points the app
 * at it and resets the installation, and afterwards it stops the server. Helpers walk from the
 * splash to Settings, click views and idle the main looper, and drive the LoginActivity WebView
 * through the stub's approval pages by fetching each page, extracting the chosen link and
 * reporting it to the WebView's client as a browser would. pref reads raw stored values for
 * assertions.
 */
package com.dornelix.spartly.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.LoginActivity;
import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import testsupport.AppHost;

/** What the account tests share: the stub server, the way from the launcher to Settings, the login pages. */
abstract class Flow {
    static Object pref(String key) {
        // Reads the app's preferences file directly; a key never written gives null.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MOVIE_MENTOR_SHARED_PREFS", 0).getAll().get(key);
    }

    StubServer server;

    @Before public void up() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
        AppHost.freshInstall();
    }

    @After public void down() {
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        // Waits up to 20 s for the next started activity, which is how each screen hands off to
        // the next.
        return AppHost.nextStarted(20000);
    }

    static void click(Activity a, int id) {
        // Idles after the click so the work it posted runs before the caller checks anything.
        a.findViewById(id).performClick();
        idle();
    }

    /** From the launcher activity to MainActivity's Settings tab. */
    static MainActivity settings() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Built from the intent the splash started, so MainActivity sees the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        tab(main, R.id.navigation_settings);
        return main;
    }

    static void tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigatin_view)).setSelectedItemId(item);
        idle();
    }

    /** Settings' log-in row, then the approval pages followed as a browser would: "approve" or "deny". */
    LoginActivity signIn(MainActivity main, String choice) throws Exception {
        click(main, R.id.log_in_txt);
        // The log-in row starts LoginActivity for a result; the same intent is used later to
        // deliver that result back.
        Intent intent = next();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        WebView web = login.findViewById(R.id.webview);
        follow(web, choice);
        if (choice.equals("approve")) { // the v4 page comes next
            // Waits until the WebView has loaded the second approval page, whose URL contains
            // auth/access?.
            AppHost.idleUntil(() -> shadowOf(web).getLastLoadedUrl().contains("auth/access?"), 10000);
            follow(web, "approve");
            AppHost.idleUntil(login::isFinishing, 10000);
            // Robolectric does not route results between activities, so the login result is handed
            // to MainActivity by hand.
            shadowOf(main).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            idle();
        }
        return login;
    }

    /** Reads the page the WebView shows, taps its link with that id: the client hears the URL, the browser loads it. */
    void follow(WebView web, String id) throws Exception {
        // The link is found by its id attribute in the raw HTML of the last loaded URL; its href
        // is resolved against the server below.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(m.find());
        String url = server.url(m.group(1));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client hears the URL first, then the page is requested from the server as the
        // browser would, then onPageStarted fires.
        client.shouldOverrideUrlLoading(web, url);
        get(url);
        client.onPageStarted(web, url, null);
        idle();
    }

    static String get(String url) throws Exception {
        // A blocking read of the whole body as UTF-8; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
