// Stand-in for the AnyThink (TopOn) ad SDK, which is not served here: it loads no ads and reports
// "no fill" to the listener the app sets, so the app goes on without ads. Only the members the app calls.
package com.anythink.nativead.api;

import android.view.View;

/** A loaded native ad; the stand-in's ATNative never hands one out. */
public abstract class NativeAd {
    public abstract void setNativeEventListener(ATNativeEventListener listener);

    public abstract boolean isNativeExpress();

    public abstract void renderAdContainer(ATNativeAdView view, View selfRenderView);

    public abstract ATNativeMaterial getAdMaterial();

    public abstract void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo);
}
