/*
 * Drives MainActivity's Settings tab under Robolectric and checks the result of each row: the
 * intent or activity a tap starts, the preference a switch writes, when the streaming rows stay
 * hidden, and how the version row's promo dialog treats a code. Each test gets its activity from
 * settings() and reads started intents in click order through next(), so every click's intent must
 * be taken before the next click. Preferences are read back with pref(), and written with
 * PreferenceStore where a test needs a state the screens would otherwise have to reach first.
 */
package com.dornelix.spartly.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.TutorialActivity;
import com.dornelix.spartly.activity.UserMediaActivity;
import com.dornelix.spartly.activity.WebViewTest;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.PreferenceStore;

/** The Settings rows of MainActivity's Settings tab, and the promo-code dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Flow {
    /**
     * The application under test, used for the package name the review link must carry and for
     * every PreferenceStore read and write.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every click is followed at once by next(), so each assertion checks the intent of its own
     * row and no earlier start is left in the queue.
     */
    @Test public void rowsOpenTheirScreens() {
        MainActivity main = settings();
        click(main, R.id.help_txt);
        Intent mail = next();
        // Help opens a mail intent with a bare mailto: URI, and the address travels in EXTRA_EMAIL
        // instead.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(main, R.id.review_txt);
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        click(main, R.id.policy_txt);
        Intent policy = next();
        assertEquals(WebViewTest.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://policy.example/home", policy.getStringExtra("link"));
        // The rows and the paths are paired by index, so both arrays must keep the loop's length
        // of 3.
        int[] social = {R.id.insta_txt, R.id.facebook_txt, R.id.telegram_txt};
        String[] pages = {"/page/instagram", "/page/facebook", "/page/telegram"};
        for (int i = 0; i < 3; i++) {
            click(main, social[i]);
            assertTrue(next().getDataString().contains(pages[i]));
        }
        // The four list rows all open UserMediaActivity and differ only in the fragmentName extra;
        // for example, watched_txt maps to Favourites.
        int[] lists = {R.id.watchlist_txt, R.id.watched_txt, R.id.rated_txt, R.id.recommend_txt};
        String[] names = {"Watchlist", "Favourites", "Rated", "Recommendations"};
        for (int i = 0; i < 4; i++) {
            click(main, lists[i]);
            Intent list = next();
            assertEquals(UserMediaActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(names[i], list.getStringExtra("fragmentName"));
        }
        // A single tap of the drawer switch must leave NOTIFICATION stored as false.
        click(main, R.id.drawer_switch);
        assertEquals(false, pref("NOTIFICATION"));
    }

    /**
     * On a fresh install the streaming gate is shut, so the FAQ and unlock rows are GONE and the
     * Share row starts nothing.
     */
    @Test public void freshInstallKeepsStreamingRowsShut() {
        MainActivity main = settings();
        assertEquals(View.GONE, main.findViewById(R.id.faq_icon_txt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.unlock_streaming_icon_txt).getVisibility());
        // separators: none shown above the Help row, which leads the card, and one under it
        View help = (View) main.findViewById(R.id.help_txt).getParent();
        // The Help row sits in its own container, so the card is that container's parent; plain
        // views among the card's children are separators and nested ViewGroups are other rows,
        // which the loop skips.
        android.view.ViewGroup card = (android.view.ViewGroup) help.getParent();
        for (int i = 0; i < card.indexOfChild(help); i++)
            if (!(card.getChildAt(i) instanceof android.view.ViewGroup)) assertEquals(View.GONE, card.getChildAt(i).getVisibility());
        // The child right after Help is its separator, which must be VISIBLE.
        assertEquals(View.VISIBLE, card.getChildAt(card.indexOfChild(help) + 1).getVisibility());
        click(main, R.id.share_txt);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Past the gate: after the splash held a fresh install back, the test itself writes what the open gate writes. */
    @Test public void pastTheGateTutorialUnlockVideoAndShareApp() throws Exception {
        // Running the splash through setup yields the intent it starts, and MainActivity is built
        // from it below so it gets the extras the splash passes on.
        org.robolectric.Robolectric.buildActivity(com.dornelix.spartly.activity.SplashActivity.class).setup();
        Intent toMain = next();
        // STREAMING_ALLOW is written before MainActivity is built, so the Settings tab shows the
        // FAQ and unlock rows.
        new PreferenceStore<Boolean>(app).putValue("STREAMING_ALLOW", true);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        tab(main, R.id.navigation_settings);
        click(main, R.id.faq_icon_txt);
        assertEquals(TutorialActivity.class.getName(), next().getComponent().getClassName());
        // The unlock row opens a dialog whose PlayerView already holds a player when it is shown.
        click(main, R.id.unlock_streaming_icon_txt);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertNotNull(((PlayerView) video.findViewById(R.id.video_view)).getPlayer());
        video.findViewById(R.id.close_img).performClick();
        // Setting the count to 3 before sharing lets the test see the share reset it to 0.
        new PreferenceStore<Integer>(app).putValue("UNLOCK_STREAMING_COUNT", 3);
        click(main, R.id.share_txt);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries an IntentSender that reports the target the user picked, and sending
        // it with EXTRA_CHOSEN_COMPONENT acts out that pick.
        IntentSender pick = chooser.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER);
        if (pick == null) pick = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER"); // sdk 35 key
        pick.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity")), null, null);
        // idle() lets the result sent through the IntentSender be handled before the count is
        // read.
        idle();
        assertEquals(0, pref("UNLOCK_STREAMING_COUNT"));
        // a video still open when the screen is recreated has its player released
        click(main, R.id.unlock_streaming_icon_txt);
        // A one-element array, so the anonymous listener can set a flag that the test reads
        // afterwards.
        boolean[] released = {false};
        ((ExoPlayer) ((PlayerView) ShadowDialog.getLatestDialog().findViewById(R.id.video_view)).getPlayer())
                .addAnalyticsListener(new AnalyticsListener() {
                    @Override public void onPlayerReleased(AnalyticsListener.EventTime time) { released[0] = true; }
                });
        // recreate() tears the activity down with the video dialog still open, and the flag is
        // only set if the player is released on the way.
        main.recreate();
        idle();
        assertTrue(released[0]);
    }

    /**
     * Three taps on the version row open the dialog, which is then looked up by its fragment tag,
     * Setting.
     */
    @Test public void threeTapsOnTheVersionOpenThePromoDialogWhichRefusesAWrongCode() {
        MainActivity main = settings();
        for (int i = 0; i < 3; i++) click(main, R.id.version_txt);
        DialogFragment promo = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Setting");
        assertEquals(R.style.BottomSheetDialogThemeNoFloating, promo.getTheme());
        ((EditText) promo.getDialog().findViewById(R.id.code_edittext)).setText("unlimited-please");
        // idle() lets the dialog react to the typed code before its state is checked.
        idle();
        assertTrue(promo.getDialog().isShowing());
        // The refused code leaves PROMO_CODE unwritten (null) and STREAMING_ALLOW false, and the
        // dialog stays open.
        assertNull(pref("PROMO_CODE"));
        assertFalse((Boolean) pref("STREAMING_ALLOW"));
    }
}
