// Stand-in for the AnyThink (TopOn) ad SDK, which is not served here: it loads no ads and reports
// "no fill" to the listener the app sets, so the app goes on without ads. Only the members the app calls.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

/** The parts of a native ad that the app lays out itself. */
public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    View getAdIconView();

    String getIconImageUrl();

    String getCallToActionText();

    View getAdMediaView(ViewGroup parent);

    String getAdChoiceIconUrl();

    String getAdFrom();

    View getAdLogoView();

    String getVideoUrl();

    String getMainImageUrl();
}
