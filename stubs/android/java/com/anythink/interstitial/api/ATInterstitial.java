// Stand-in for the AnyThink (TopOn) ad SDK, which is not served here: it loads no ads and reports
// "no fill" to the listener the app sets, so the app goes on without ads. Only the members the app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

/** A full-screen ad for one placement: never ready; each load reports "no fill" on the main thread. */
public class ATInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;

    /**
     * Context and placement are ignored here, unlike the SDK, which loads ads for that placement.
     */
    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (listener != null) listener.onInterstitialAdLoadFail(AdError.noFill());
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing is ready, so nothing is shown. */
    public void show(Activity activity) {
    }
}
