/*
 * Application subclass that prepares process-wide services. attachBaseContext installs MultiDex.
 * onCreate stores the static instance, starts OneSignal with its app id, opened-notification
 * handler and unsubscribe setting, initializes the Audience Network ads SDK, and on Android P and
 * later sets a WebView data directory suffix for each process that is not the main one.
 */
package com.dornelix.spartly.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class AppController extends MultiDexApplication {


    private static AppController instance;

    public static final String TAG = AppController.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes held in secondary dex files can load once the
        // application starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Opened notifications go to NotificationOpenedHandler, which uses this Application as its
        // launch context.
        OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler(this));

        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);

        AudienceNetworkAds.initialize(this);


        // Secondary processes get their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            // The main process carries the package name and keeps the default directory. On P and
            // later one WebView data directory cannot be shared by several processes, so any other
            // process gets a suffix, set before it uses a WebView.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
