/*
 * Handles a tap on a OneSignal notification. notificationOpened logs the payload and reads the
 * title, body, big picture and additional-data JSON, then passes them to SplashActivity.start with
 * the stored Application as context. It launches only when the data holds both mediaType and
 * metaData; otherwise the tap is only logged.
 */
package com.dornelix.spartly.utils;

import android.app.Application;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.dornelix.spartly.activity.SplashActivity;

import app.common.DebugLog;

import org.json.JSONObject;

class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {

    /**
     * Set once in the constructor and used as the context for starting SplashActivity.
     */
    private Application application;

    public NotificationOpenedHandler(Application application) {
        this.application = application;
    }

    // Called when a notification is opened.
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        DebugLog.logWarn("OpenedHandler", "MyNotificationOpenedHandler");
        DebugLog.logError("OSNotificationPayload", "result.notification.payload.toJSONObject().toString(): " + result.getNotification().toJSONObject().toString());
        String launchUrl = result.getNotification().getLaunchURL();
        String title = result.getNotification().getTitle();
        // Missing additional data becomes an empty JSONObject, so the lookups below never run on
        // null and both return their fallbacks.
        JSONObject data = result.getNotification().getAdditionalData() != null ? result.getNotification().getAdditionalData() : new JSONObject();
        // A null big picture becomes an empty string, so SplashActivity never receives null for the image.
        String imageUrl = result.getNotification().getBigPicture() != null ? result.getNotification().getBigPicture() : "";

        DebugLog.logTrace(launchUrl + " --------- " + title + " ****** " + imageUrl +
                " ^^^^^ " + data.optString("mediaType") + " @@@@@@@@@@  " + data.optString("metaData"));

        // The null fallback makes a missing key return null; for example, data holding only
        // mediaType leaves metaData null, so nothing is launched.
        String mediaType = data.optString("mediaType", null);
        String metaData = data.optString("metaData", null);

        if (mediaType != null && metaData != null)
            SplashActivity.start(application, title, result.getNotification().getBody(), imageUrl, mediaType, metaData);
    }
}
