/*
 * Handles a broadcast whose extras hold ComponentName values, such as a chooser's chosen-component
 * result. For each extra it resets UNLOCK_STREAMING_COUNT to 0, logs the component's package name
 * and reports it to Analytics. It also resets the counter when no extras arrive.
 */
package com.dornelix.spartly.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

import app.common.Analytics;
import app.common.DebugLog;
import app.common.PreferenceStore;

public class ApplicationSelectorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        DebugLog.logTrace("onReceived");
        Bundle mExtras = intent.getExtras();
        if (mExtras == null) {
            // The counter is zeroed even without extras, so every delivery resets it.
            new PreferenceStore<>(context).putValue("UNLOCK_STREAMING_COUNT", 0);
            return;
        }
        try {
            // Every key is cast to ComponentName; a value of another type throws
            // ClassCastException, which the empty catch swallows, so the loop stops and keys
            // already handled stay recorded.
            for (String key : Objects.requireNonNull(intent.getExtras()).keySet()) {
                ComponentName component = (ComponentName) intent.getExtras().get(key);

                new PreferenceStore<>(context).putValue("UNLOCK_STREAMING_COUNT", 0);
                DebugLog.logError("Selected Application Name", component.getPackageName());
                DebugLog.logWarn("value", String.valueOf(intent.getExtras().get("android.intent.extra.CHOSEN_COMPONENT")));

                new Analytics(context).logShareTarget(context, component.getPackageName());
            }
        } catch (Exception e) {
        }
    }
}
