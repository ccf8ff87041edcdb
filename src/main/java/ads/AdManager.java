/*
 * Keeps one shared loader for the pause-time native ad and turns a filled ad into views. loadAd
 * replaces the loader and starts a request. Callers later read getCurrentAd().getNativeAd() and,
 * when it is not null, pass that ad with a container to renderNativeAd. renderNativeAd either lets
 * the ad render itself or fills the native_ad_item layout, then calls prepare on the ad view.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.dornelix.spartly.R;

import java.util.ArrayList;
import java.util.List;

import app.common.DebugLog;

/**
 * The player's pause-time native ad (MREC slot). loadAd requests the next ad; getCurrentAd is the
 * loader of the last request (null before the first), whose getNativeAd is null until one filled.
 */
public class AdManager {
    private static AdManager instance;
    private ATNative currentAd;

    /**
     * Creates the single instance on first use; every caller reads the same currentAd through it.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public ATNative getCurrentAd() {
        return currentAd;
    }

    /**
     * Each call drops the previous loader, so getCurrentAd answers for the newest request even
     * before it has filled. Both callbacks only write to the debug log.
     */
    public void loadAd(Context context) {
        currentAd = new ATNative(context, "YOUR_MREC_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                DebugLog.logWarn("AdManager", "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                DebugLog.logWarn("AdManager", "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        currentAd.makeAdRequest();
    }

    /** Renders the ad into the container: an express ad as it comes, else in native_ad_item. */
    public void renderNativeAd(FrameLayout container, NativeAd nativeAd, Context context) {
        // Clearing first makes a second render replace the earlier ad instead of stacking another
        // ATNativeAdView in the container.
        container.removeAllViews();
        ATNativeAdView adView = new ATNativeAdView(context);
        container.addView(adView);
        // Stays null for express ads, which bring their own view, so prepare gets no view mapping
        // for them.
        ATNativePrepareInfo prepareInfo = null;
        if (nativeAd.isNativeExpress()) {
            nativeAd.renderAdContainer(adView, null);
        } else {
            prepareInfo = new ATNativePrepareInfo();
            View adItem = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
            ATNativeMaterial material = nativeAd.getAdMaterial();
            TextView title = adItem.findViewById(R.id.native_ad_title);
            TextView desc = adItem.findViewById(R.id.native_ad_desc);
            TextView cta = adItem.findViewById(R.id.native_ad_install_btn);
            title.setText(material.getTitle());
            desc.setText(material.getDescriptionText());
            // An empty call-to-action text is set as it is, so the button stays visible with no
            // label.
            cta.setText(material.getCallToActionText());
            prepareInfo.setTitleView(title);
            prepareInfo.setDescView(desc);
            prepareInfo.setCtaView(cta);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(title);
            clickViews.add(desc);
            clickViews.add(cta);
            // Title, description and button are the only clickable views; this layout binds no
            // icon, media or logo view.
            prepareInfo.setClickViewList(clickViews);
            nativeAd.renderAdContainer(adView, adItem);
        }
        // Runs for both kinds of ad, after renderAdContainer has put the content into adView.
        nativeAd.prepare(adView, prepareInfo);
    }
}
