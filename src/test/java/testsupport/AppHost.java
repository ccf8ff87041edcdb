/*
 * Static helpers shared by the Robolectric tests. They set up a fresh-install state, run the main
 * looper until a condition or a started activity appears, collect visible texts, draw a screenshot
 * and create a stub-server session. The waits pair one looper pass with a real sleep, because the
 * awaited replies come from other threads. They end with an AssertionError on timeout, so a test
 * fails rather than hangs.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import app.common.PreferenceStore;
import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part for tests and the start runner: a fresh install, the looper, the screen. */
public final class AppHost {
    /**
     * Holds only static helpers, so it cannot be created.
     */
    private AppHost() {
    }

    /**
     * Reports the install as made now, as a fresh install would (Robolectric's default is 0), and
     * creates the manifest's Picasso provider, which Robolectric does not start by itself.
     */
    public static void freshInstall() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        // Both times are set to the same moment, which makes the package look installed now and
        // never updated.
        info.firstInstallTime = System.currentTimeMillis();
        info.lastUpdateTime = info.firstInstallTime;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // idle() runs every message already due without moving the clock, so tasks posted with
            // a delay wait for a later pass or an idleFor.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after one idle-and-test pass. A timeout of 0 therefore
            // still gets exactly one attempt, which SplashTest uses to process pending work.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the app starts an activity; that activity's intent. */
    public static Intent nextStarted(long timeoutMillis) {
        // An array carries the value out of the lambda, because captured locals must be
        // effectively final. getNextStartedActivity consumes the intent, so the one found must be
        // kept from the same call.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all of its children, even if those
        // are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only what a user could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out. A zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality value is ignored for PNG, which is always lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    /** A real session from the stub (token, its approve page, session), stored the way LoginActivity stores it. */
    public static String signIn(StubServer server) throws Exception {
        // The order matters: the request token is approved through its allow page before it is
        // exchanged for a session.
        String token = server.json("/3/authentication/token/new?api_key=k").get("request_token").getAsString();
        new URL(server.url("/authenticate/" + token + "/allow")).openStream().close();
        String session = server.json("/3/authentication/session/new?api_key=k&request_token=" + token)
                .get("session_id").getAsString();
        Context context = RuntimeEnvironment.getApplication();
        // A status of 1 and the session id are written under the keys the app reads to treat the
        // user as signed in.
        new PreferenceStore<Integer>(context).putValue("LOGIN_STATUS", 1);
        new PreferenceStore<String>(context).putValue("SESSION_ID", session);
        return session;
    }
}
