/*
 * Keeps one interstitial ad loaded and ready to show. init creates the ad object, attaches a
 * listener and starts the first load. The listener loads again after the ad is closed or its video
 * fails. After a failed load it retries with a delay that doubles with each failure in a row. The
 * ad and the failure counter are static, so every caller shares them, and getInterstitialAd
 * returns null until init has run.
 */
package ads;

import android.content.Context;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import java.util.concurrent.TimeUnit;

import app.common.DebugLog;

/**
 * Interstitial Ad Manager
 * Loads interstitial ads and reloads them after they are closed or fail.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private static ATInterstitial interstitialAd;
    private static int retryCount = 0;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void  init (Context context) {
        interstitialAd = new ATInterstitial(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Resetting the counter here means the next failure streak starts again at a 2
                // second delay.
                retryCount = 0;
                DebugLog.logWarn("TopOnInterstitialAdManager", "Interstitial ad loaded.");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                DebugLog.logWarn("TopOnInterstitialAdManager", "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                retryCount++;
                // exponential backoff, capped at 2^6 seconds
                long delay = (long) Math.pow(2, Math.min(6, retryCount));
                long delayMillis = TimeUnit.SECONDS.toMillis(delay);
                // A no-argument Handler binds to the Looper of the thread running this callback,
                // so the retry is posted back to that thread.
                new Handler().postDelayed(()->interstitialAd.load(), delayMillis);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Starts the next load as soon as the shown ad is dismissed, so another ad is
                // ready for the next show.
                interstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                DebugLog.logWarn("TopOnInterstitialAdManager", "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                interstitialAd.load();
            }
        });
        interstitialAd.load();
    }

    public ATInterstitial getInterstitialAd() {
        return interstitialAd;
    }
}
