/*
 * Runs the login flow both ways: approving both pages must store the session, login status and
 * account fields and show the user on Settings and in the login card, while denying must close the
 * login screen with a toast and store nothing.
 */
package com.dornelix.spartly.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.LoginActivity;
import com.dornelix.spartly.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHost;

/** Login through the stub's approval pages, from Settings' log-in row. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Flow {
    @Test public void approvedLoginStoresTheAccountAndSettingsAndDrawerShowIt() throws Exception {
        MainActivity main = settings();
        LoginActivity login = signIn(main, "approve");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, pref("LOGIN_STATUS"));
        // The session id is checked by length alone: 40 characters.
        assertEquals(40, ((String) pref("SESSION_ID")).length());
        assertEquals("a1b2c3d4e5f60718293a4b5c6d7e8f90", pref("USER_AVATAR"));
        assertEquals("64b1f00dc3a3682bcd00a001", pref("USER_ACCOUNT_ID"));
        assertEquals("Sam Stubbs", ((TextView) main.findViewById(R.id.name_txt)).getText().toString());
        // The login card must show both the username and the display name.
        assertTrue(AppHost.visibleTexts(main.findViewById(R.id.card_login)).containsAll(java.util.List.of("stub_viewer", "Sam Stubbs")));
    }

    @Test public void deniedLoginLeavesTheUserSignedOut() throws Exception {
        LoginActivity login = signIn(settings(), "deny");
        assertTrue(login.isFinishing());
        assertEquals("Login Unsuccessful", ShadowToast.getTextOfLatestToast());
        // A short real wait and an idle, so any late write would land before the preferences are
        // checked.
        Thread.sleep(300);
        idle();
        assertEquals(null, pref("SESSION_ID"));
        assertEquals(null, pref("LOGIN_STATUS"));
    }
}
