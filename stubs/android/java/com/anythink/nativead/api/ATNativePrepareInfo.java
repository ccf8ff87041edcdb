// Stand-in for the AnyThink (TopOn) ad SDK, which is not served here: it loads no ads and reports
// "no fill" to the listener the app sets, so the app goes on without ads. Only the members the app calls.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

/** The views of a self-rendered native ad that the SDK tracks for impressions and clicks. */
public class ATNativePrepareInfo {
    private View titleView, descView, ctaView, iconView, mainImageView, adFromView, adLogoView;
    private List<View> clickViewList;

    public void setTitleView(View v) { titleView = v; }

    public void setDescView(View v) { descView = v; }

    public void setCtaView(View v) { ctaView = v; }

    public void setIconView(View v) { iconView = v; }

    public void setMainImageView(View v) { mainImageView = v; }

    public void setAdFromView(View v) { adFromView = v; }

    public void setAdLogoView(View v) { adLogoView = v; }

    public void setClickViewList(List<View> views) { clickViewList = views; }
}
