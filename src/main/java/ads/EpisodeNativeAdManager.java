/*
 * Loads the episode list's native ad and lays it out inside a FrameLayout that the caller
 * supplies. init stores the context and starts a request on the static nativeLoader. showAd later
 * computes the ad size from the screen and, if an ad has filled, adds a new ATNativeAdView to the
 * parent and attaches a logging event listener. It then either lets an express ad render itself or
 * inflates native_ad_item and fills it through bindAdViews. The context field is shared by init,
 * showAd and dpToPx, so dpToPx works only after one of the first two has run.
 */
package ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.dornelix.spartly.R;

import java.util.ArrayList;
import java.util.List;

import app.common.DebugLog;

/**
 * Native ads of the episode list (EpisodeStreamFragment), from the second native placement. Works
 * like NativeAdManager, but keeps the context it is given.
 */
public class EpisodeNativeAdManager {
        private static EpisodeNativeAdManager instance;
        /**
         * Static and public, so it is shared across instances; it stays null until init runs, and
         * showAd returns quietly before that.
         */
        public static ATNative nativeLoader;

        /**
         * Replaced by both init and showAd; dpToPx reads it and throws NullPointerException while
         * it is still null.
         */
        Context context = null;


        private int dpToPx(float dp) {
            float density = context.getResources().getDisplayMetrics().density;
            // Converts dp to whole pixels, rounding half up: 10 dp at density 2.75 gives 27.5 +
            // 0.5 = 28.
            return (int) (dp * density + 0.5f);  // 0.5f for rounding
        }

        public static EpisodeNativeAdManager getInstance() {
            if (instance == null) {
                instance = new EpisodeNativeAdManager();
            }
            return instance;
        }

        /**
         * Set by each showAd call. adWidth is the screen width less two 10 dp margins, and it
         * drives the media height passed to bindAdViews.
         */
        int adWidth;
        int adHeight;

        private View createVideoView(Context context,String videoUrl) {


            // Playback starts as soon as the view exists, before it is added to mediaLayout.
            VideoView    mVideoView = new VideoView(context);
            mVideoView.setVideoURI(Uri.parse(videoUrl));

            mVideoView.start();

            return mVideoView;
        }
    /**
     * bindAdViews
     * Fills the ad template views from the ad material and registers them in prepareInfo.
     */
    public void bindAdViews(Context mainContext ,ATNativeMaterial material, View containerView, ATNativePrepareInfo prepareInfo , int  adBodyHeight) {
            // Every id except the logo container is used without a null check, so the template
            // passed in must contain them all.
            TextView titleView = containerView.findViewById(R.id.native_ad_title);
            TextView descriptionView = containerView.findViewById(R.id.native_ad_desc);
            TextView ctaView = containerView.findViewById(R.id.native_ad_install_btn);
            TextView fromView = containerView.findViewById(R.id.native_ad_from);
            FrameLayout iconLayout = containerView.findViewById(R.id.native_ad_image);
            FrameLayout mediaLayout = containerView.findViewById(R.id.native_ad_content_image_area);
            ATNativeImageView logoView = containerView.findViewById(R.id.native_ad_logo);
            // views that react to clicks on the ad
            List<View> clickView = new ArrayList<>();
            String title = material.getTitle();
            String desc = material.getDescriptionText();
            View adIconView = material.getAdIconView();
            String iconImageUrl = material.getIconImageUrl();
            String ctaText = material.getCallToActionText();
            // The media view is asked for with mediaLayout as its future parent; a null answer
            // selects the video or image fallback below.
            View mediaView = material.getAdMediaView(mediaLayout);
            String adChoiceIconUrl = material.getAdChoiceIconUrl();
            String adFrom = material.getAdFrom();
            View adLogoView = material.getAdLogoView();

            // set title view
            titleView.setText(title);
            prepareInfo.setTitleView(titleView);
            clickView.add(titleView);
            // set desc view
            descriptionView.setText(desc);
            prepareInfo.setDescView(descriptionView);
            clickView.add(descriptionView);
            // set CTA button
            if (!TextUtils.isEmpty(ctaText)) {
                ctaView.setText(ctaText);
            } else {
                ctaView.setVisibility(View.GONE);
            }
            // The button is registered and clickable even when it is hidden for an empty text, so
            // prepare always gets a CTA view.
            prepareInfo.setCtaView(ctaView);
            clickView.add(ctaView);
            //set iconView View
            ATNativeImageView atNativeImageicon = new ATNativeImageView(mainContext);
            // A ready-made icon view from the material wins; otherwise a new image view loads
            // iconImageUrl. Either way the icon slot is filled and clickable.
            if (adIconView == null) {
                iconLayout.addView(atNativeImageicon);
                atNativeImageicon.setImage(iconImageUrl);
                prepareInfo.setIconView(atNativeImageicon);
                clickView.add(atNativeImageicon);
            } else {
                iconLayout.addView(adIconView);
                prepareInfo.setIconView(adIconView);
                clickView.add(adIconView);
            }
            // set mediaView
            if (mediaView != null) {
                // An Android view can have only one parent, so a media view already attached
                // elsewhere is detached first; addView would otherwise throw
                // IllegalStateException.
                if (mediaView.getParent() != null) {
                    ((ViewGroup) (mediaView.getParent())).removeView(mediaView);
                }
                // set new LayoutParams for mediaView with the ad body height
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        adBodyHeight);
                // All three media paths use the full width and adBodyHeight; the media view and
                // the video view are also centred in mediaLayout.
                params.gravity = Gravity.CENTER;
                mediaView.setLayoutParams(params);
                mediaLayout.addView(mediaView, params);
                clickView.add(mediaView);
            } else {
                // no media view: use the video URL if there is one, else the main image
                if (!TextUtils.isEmpty(material.getVideoUrl())) {
                    // load video ad, laid out here
                    View view = createVideoView(mainContext,material.getVideoUrl());
                    // The video view joins the click list but, unlike the image fallback, is not
                    // registered as the main image.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            adBodyHeight);
                    params.gravity = Gravity.CENTER;
                    view.setLayoutParams(params);
                    mediaLayout.addView(view, params);

                    clickView.add(view);


                } else {
                    // load image ad
                    ATNativeImageView mediaImage = new ATNativeImageView(mainContext);
                    // Used only when there is neither a media view nor a video URL.
                    mediaImage.setImage(material.getMainImageUrl());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            adBodyHeight
                    );
                    mediaImage.setLayoutParams(params);

                    mediaLayout.addView(mediaImage, params);
                    prepareInfo.setMainImageView(mediaImage);
                    clickView.add(mediaImage);
                }
            }
            // set advertiser
            if (!TextUtils.isEmpty(adFrom)) {
                fromView.setText(adFrom);
            } else {
                fromView.setVisibility(View.GONE);
            }
            // Registered even when hidden, the same rule as for the CTA.
            prepareInfo.setAdFromView(fromView);
            //AdChoice Icon and  AdChoiceIconView AdLogo
            if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                // The AdChoices image URL takes precedence over a logo view. If neither exists, or
                // the template has no logo container, prepareInfo gets no logo view.
                logoView.setImage(adChoiceIconUrl);
                prepareInfo.setAdLogoView(logoView);
            } else if (adLogoView != null) {
                FrameLayout logoLayout = containerView.findViewById(R.id.native_ad_logo_container);
                if (logoLayout != null){
                    logoLayout.setVisibility(View.VISIBLE);
                    logoLayout.addView(adLogoView);
                    prepareInfo.setAdLogoView(adLogoView);
                }
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(10));
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;


            // Set after all the branches, so the list holds the title, description, CTA, icon and
            // whichever media view was added.
            prepareInfo.setClickViewList(clickView);

            // Only the extended prepare type gets a creative click list, and that list holds the
            // CTA alone. showAd always passes the plain type, so this branch never runs from
            // there.
            if (prepareInfo instanceof ATNativePrepareExInfo) {
                List<View> creativeClickView = new ArrayList<>();
                creativeClickView.add(ctaView);
                ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeClickView);
            }
        }





    // Method to initialize the native ad loader and request an ad
    public void init(Context context) {
        // Kept for dpToPx; a later showAd call replaces it with its own context.
        this.context = context;
        // Each init replaces the static loader, so showAd reads only the newest request; both
        // callbacks only write to the debug log.
        nativeLoader = new ATNative(context, "YOUR_SECOND_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                DebugLog.logError("TopOnNativeAdListener", "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                DebugLog.logError("TopOnNativeAdListener", "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        nativeLoader.makeAdRequest();
    }

    public void showAd( FrameLayout parentView, Context mainContext){
        context = mainContext;
        // Example at a width of 1080 px and density 3: margin is 30 px, adWidth is 1080 - 60 =
        // 1020, and adHeight is 1020 - 60 = 960.
        int margin=dpToPx(10);
        int adBodyWidth = context.getResources().getDisplayMetrics().widthPixels;
        adWidth = adBodyWidth-margin*2;
        adHeight = dpToPx(340) - margin*2;
        // The sizes are computed before this check, so they are updated even when no loader
        // exists.
        if ( nativeLoader == null)
            return;
        NativeAd nativeAd = nativeLoader.getNativeAd();
        // With no filled ad, nothing is added to parentView and the call ends here.
        if (nativeAd != null) {
            ATNativeAdView atNativeAdView = new ATNativeAdView(mainContext);
            atNativeAdView.removeAllViews();
            if (atNativeAdView.getParent() == null) {
                parentView.addView(atNativeAdView);//won't have margin
            }
            // A new listener is set on every showAd call, and each of its callbacks only writes to
            // the debug log.
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    DebugLog.logError("TopOnNativeAdListener", "native ad onAdImpressed:\n" + entity.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    DebugLog.logError("TopOnNativeAdListener", "native ad onAdClicked:\n" + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    DebugLog.logError("TopOnNativeAdListener", "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    DebugLog.logError("TopOnNativeAdListener", "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    DebugLog.logError("TopOnNativeAdListener", "native ad onAdVideoProgress:" + progress);
                }
            });

            // Render the ad if it's native express type
            int adBodyHeight = adWidth * 600 / 1024;
            // The media height keeps a 600:1024 ratio to adWidth, so 1020 * 600 / 1024 = 597 with
            // integer division. A width of 1 px or less, or a negative width, gives 0 or less, and
            // WRAP_CONTENT is used instead.
            adBodyHeight = adBodyHeight <= 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : adBodyHeight;
            ATNativePrepareInfo atNativePrepareInfo = null;
            // Express ads never see adBodyHeight; the computed height reaches only self-rendered
            // media.
            if (nativeAd.isNativeExpress()) {
                // Native express ad
                nativeAd.renderAdContainer(atNativeAdView, null);
            } else {
                // Self-rendering ad
                atNativePrepareInfo = new ATNativePrepareInfo();

                // Inflate the ad template
                LayoutInflater inflater = LayoutInflater.from(mainContext);
                // Inflated with no parent, so the layout attributes on the template's root are not
                // applied.
                View adItem = inflater.inflate(R.layout.native_ad_item, null);

                // Bind ad views
                bindAdViews(mainContext, nativeAd.getAdMaterial(), adItem, atNativePrepareInfo, adBodyHeight);

                // Render the ad
                nativeAd.renderAdContainer(atNativeAdView, adItem);
            }

            // Prepare the ad view
            nativeAd.prepare(atNativeAdView, atNativePrepareInfo);
        }
    }
}
