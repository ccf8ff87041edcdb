/*
 * Checks that the interstitial manager retries a failed load with delays that double up to 64
 * seconds, and that both native ad managers leave a container empty when no ad has loaded. The
 * main looper is driven by hand: init posts work, idle runs it, and the time of the next queued
 * task shows the retry delay. It ends by inflating the native ad layout to check the type of its
 * logo view.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// The AnyThink stand-in reports "no fill": the managers retry and show nothing, and the app goes on.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagersTest {
  @Test
  public void noFillRetriesWithBackoffAndShowsNoAd() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    InterstitialAdManager.getInstance().init(app);
    main.idle();
    // The retry count is static, so earlier no-fills in this JVM set where the backoff starts.
    long first = main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    assertTrue(first >= 2000);
    main.idleFor(Duration.ofMillis(first));
    // Running past that delay triggers the next failed load, whose delay doubles, e.g. 2000 to
    // 4000, but never beyond 64000.
    assertEquals(Math.min(2 * first, 64000), main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());

    NativeAdManager.getInstance().init(app);
    main.idle();
    FrameLayout container = new FrameLayout(app);
    NativeAdManager.getInstance().showAd(container, app);
    EpisodeNativeAdManager.getInstance().init(app);
    main.idle();
    EpisodeNativeAdManager.getInstance().showAd(container, app);
    // Both managers got the same container, so zero children shows that neither attached a view.
    assertEquals(0, container.getChildCount());
    // The self-rendered template inflates with the ids bindAdViews looks up.
    android.view.View item = android.view.LayoutInflater.from(app).inflate(com.dornelix.spartly.R.layout.native_ad_item, null);
    assertTrue(item.findViewById(com.dornelix.spartly.R.id.native_ad_logo) instanceof com.anythink.nativead.api.ATNativeImageView);
  }
}
