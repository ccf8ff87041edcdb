/*
 * Drives the app from its launcher to the main screen under Robolectric and prints what appears.
 * The stub server starts first and is stopped in finally. The splash is set up, the intent it
 * starts within 20 s builds MainActivity, and the looper is idled before and after a short real
 * sleep so asynchronous loads land before the texts and screenshot are taken.
 */
package com.dornelix.spartly;

import android.content.Intent;

import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import testsupport.AppHost;

/**
 * The start runner (README: mvn -B -q test -Dtest=Start): the host's part only. It starts the stub
 * servers, points the app at them, launches the launcher activity and lets it reach MainActivity,
 * then prints the screen's texts and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            server.pointAppAtMe();
            AppHost.freshInstall();
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = AppHost.nextStarted(20000);
            System.out.println("splash opened " + next.getComponent().getShortClassName());
            // MainActivity is built from the very intent the splash started, extras included.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
            AppHost.idleUntil(() -> true, 0);
            // The sleep gives background threads time; the second idle then runs the callbacks
            // they posted.
            Thread.sleep(1500);
            AppHost.idleUntil(() -> true, 0);
            System.out.println("screen texts: " + AppHost.visibleTexts(main.get().getWindow().getDecorView()));
            System.out.println("screenshot: " + AppHost.screenshot(main.get(), "start").getAbsolutePath());
            // The splash controller is still alive after the handoff, so it is destroyed once the
            // capture is done.
            splash.destroy();
        } finally {
            server.stop();
        }
    }
}
