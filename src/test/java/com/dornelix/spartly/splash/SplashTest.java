/*
 * Drives SplashActivity under Robolectric against a stub server and checks where the splash leads.
 * When metadata is served it opens MainActivity. When the server is down it shows an error layout
 * with a retry. It also shows a maintenance layout, a not-available dialog that opens a store link
 * only on its positive button, and a server-error push dialog with a contact view that starts a
 * mail intent. Replies arrive off the main thread, so the tests poll the main looper through
 * AppHost before asserting. setUp marks the install as fresh, and the first test relies on that
 * when it expects the streaming flags stored as false.
 */
package com.dornelix.spartly.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common.PreferenceStore;
import stubserver.StubServer;
import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Replaced in the retry test by a new server on the same port, so tearDown always stops
     * whichever instance is current.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server must be running and the app pointed at it before any launch, because the
        // activity starts fetching during setup().
        server = StubServer.start();
        server.pointAppAtMe();
        AppHost.freshInstall();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fails with an AssertionError if no activity is started within 15 s. It consumes the started
     * intent, so each call returns the next one.
     */
    private Intent awaitStarted() {
        return AppHost.nextStarted(15000);
    }

    private SplashActivity launch(Intent intent) {
        // setup() runs create, start and resume, so the request to the server is already under way
        // when this returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** The app name stays in the logo's place: the layout shown in place of the loading view lies below it. */
    private static void assertBelowTheName(SplashActivity splash, View layout) {
        // Advances the paused clock by 50 ms and runs what is due, so a layout pass has set both
        // views' coordinates before they are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame lays them out
        // Uses <= so a layout that starts exactly at the name's bottom edge still passes.
        assertTrue(splash.findViewById(com.dornelix.spartly.R.id.app_name_txt).getBottom() <= layout.getTop());
    }

    @Test
    public void metadataServedOpensMainWithTheExtrasAndHoldsAFreshInstallBack() {
        // The extras on the launch intent are expected to reach MainActivity unchanged, as the
        // title check below shows.
        Intent push = new Intent(app, SplashActivity.class).putExtra("title", "Hello").putExtra("mediaType", "movie");
        launch(push);
        Intent next = awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hello", next.getStringExtra("title"));
        // A key of the stub's metadata being present shows that the fetched body, not the empty
        // default, was cached.
        assertTrue(new PreferenceStore<String>(app).getValue("METADATA", "").contains("streaming_link_format"));
        // The defaults are true, so a missing key would fail. Only a stored false passes, which is
        // what a fresh install is expected to save.
        assertFalse(new PreferenceStore<Boolean>(app).getValue("STREAMING_ALLOW", true));
        assertFalse(new PreferenceStore<Boolean>(app).getValue("MOVIE_STREAMING", true));
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndRetryReachesMain() throws Exception {
        // The port is kept so the restarted server answers at the same address the app was pointed
        // at.
        int port = server.port();
        server.stop();
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        View error = splash.findViewById(com.dornelix.spartly.R.id.server_error_wrapper);
        AppHost.idleUntil(() -> error.getVisibility() == View.VISIBLE, 15000);
        // No activity may have been started while the server was unreachable.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertBelowTheName(splash, error);

        // Restarted before the click, so the retried request reaches a live server.
        server = StubServer.start(port);
        splash.findViewById(com.dornelix.spartly.R.id.retry_txt).performClick();
        // Checked without idling the looper: the click hides the error layout at once, before any
        // reply arrives.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    @Config(fontScale = 1.3f)
    public void maintenanceShowsItsMessage() {
        server.metadata().addProperty("maintenance", true);
        server.metadata().addProperty("maintenance_message", "Back soon");
        SplashActivity splash = launch(new Intent(app, SplashActivity.class));
        View layout = splash.findViewById(com.dornelix.spartly.R.id.server_maintenance_wrapper);
        AppHost.idleUntil(() -> layout.getVisibility() == View.VISIBLE, 15000);
        assertTrue(AppHost.visibleTexts(layout).contains("Back soon"));
        assertBelowTheName(splash, layout);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notAvailableShowsTheNoticeAndOpensTheStoreOnlyOnOk() {
        server.metadata().addProperty("available", false);
        server.metadata().addProperty("message", "Moved to a new app");
        server.metadata().addProperty("url", "com.example.newapp");
        launch(new Intent(app, SplashActivity.class));
        // The dialog is built only after the metadata reply, so the test polls for it.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 15000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing has started before the positive button is pressed.
        assertNull(shadowOf(app).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A zero timeout still runs one idle pass, because idleUntil idles before it tests the
        // condition, so the activity start posted by the click is processed.
        AppHost.idleUntil(() -> true, 0);
        // The store link is expected to end with id= followed by the url value from the metadata.
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().endsWith("id=com.example.newapp"));
    }

    @Test
    public void serverErrorPushShowsItsTextAndFeedbackWritesAMail() {
        Intent push = new Intent(app, SplashActivity.class).putExtra("mediaType", "Server Error").putExtra("metaData", "We are down");
        SplashActivity splash = launch(push);
        // No polling is needed here: with these push extras the dialog is expected to be showing
        // once setup() returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        splash.findViewById(com.dornelix.spartly.R.id.contact_txt).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent carries a bare mailto: scheme with no address in its data.
        assertEquals("mailto:", mail.getDataString());
    }
}
