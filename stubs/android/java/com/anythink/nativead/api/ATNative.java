// Stand-in for the AnyThink (TopOn) ad SDK, which is not served here: it loads no ads and reports
// "no fill" to the listener the app sets, so the app goes on without ads. Only the members the app calls.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

/** Native-ad loader for one placement: each request reports "no fill" on the main thread. */
public class ATNative {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ATNativeNetworkListener listener;

    /**
     * Context and placement are ignored, unlike the SDK, which loads ads for that placement.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        main.post(() -> {
            if (listener != null) listener.onNativeAdLoadFail(AdError.noFill());
        });
    }

    /** No ad is ever loaded. */
    public NativeAd getNativeAd() {
        return null;
    }
}
