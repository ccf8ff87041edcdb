/*
 * Opens OneSignal pushes by calling the opened handler the app registered with OneSignal. A push
 * without additional data must start nothing; one carrying a movie must restart the splash with
 * its title, body, image and media type, and the splash then leads through MainActivity to the
 * movie's detail screen with the id from the metadata. The notification constructor and the
 * handler field are not public, so both are reached by reflection.
 */
package com.dornelix.spartly.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.SplashActivity;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** Opening a push restarts the splash with the push's data; Home opens the movie. */
@RunWith(RobolectricTestRunner.class)
public class PushOpenedTest extends Flow {
    @Test public void openedMoviePushRestartsTheSplashWhichLeadsToTheMovie() throws Exception {
        // A OneSignal payload as FCM delivers it; "custom" carries the id, launch URL and additional data.
        JSONObject data = new JSONObject().put("mediaType", "movie")
                .put("metaData", "{\"id\":\"1004\",\"title\":\"Glass Harbor\",\"poster_path\":\"/p/1004.jpg\"}");
        // Shaped as FCM delivers it: title, alert and bicon at the top level, and custom as a JSON
        // string, so the movie metadata sits as a string inside a string.
        JSONObject payload = new JSONObject().put("title", "Tonight").put("alert", "Glass Harbor is here")
                .put("bicon", server.url("/images/push.png"))
                .put("custom", new JSONObject().put("i", "6f1c2a3b-0000-4000-8000-000000000001")
                        .put("u", server.url("/page/launch")).put("a", data).toString());
        // The JSONObject constructor is not public, hence setAccessible.
        Constructor<OSNotification> make = OSNotification.class.getDeclaredConstructor(JSONObject.class);
        make.setAccessible(true);
        Field registered = OneSignal.class.getDeclaredField("notificationOpenedHandler"); // set by AppController
        registered.setAccessible(true);
        // Reading the static field yields the handler the app installed, so the test calls exactly
        // what OneSignal would call.
        OneSignal.OSNotificationOpenedHandler handler = (OneSignal.OSNotificationOpenedHandler) registered.get(null);
        // a plain push, with no additional data, is only logged
        handler.notificationOpened(new OSNotificationOpenedResult(make.newInstance(new JSONObject(payload.toString())
                .put("custom", new JSONObject().put("i", "6f1c2a3b-0000-4000-8000-000000000002").toString())),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        // getNextStartedActivity removes what it returns, so null here also means the next() below
        // sees only the second push's start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        handler.notificationOpened(new OSNotificationOpenedResult(
                make.newInstance(payload), new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        // The full push restarts the splash, carrying the notification texts and media type as
        // extras.
        Intent splash = next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("Tonight", splash.getStringExtra("title"));
        assertEquals("Glass Harbor is here", splash.getStringExtra("body"));
        assertEquals(server.url("/images/push.png"), splash.getStringExtra("image"));
        assertEquals("movie", splash.getStringExtra("mediaType"));
        // Splash first, then MainActivity from the intent it started; MainActivity in turn starts
        // the detail screen.
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Robolectric.buildActivity(MainActivity.class, next()).setup();
        Intent detail = next();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id comes from the metaData string inside the push, 1004.
        assertEquals("1004", ((Movie) detail.getSerializableExtra("MOVIE_DETAILS")).getId());
    }
}
