/*
 * Binds the splash screen layout to typed view references. inflate builds R.layout.activity_splash
 * and hands its root to bind, which looks up ten child views by id and throws a
 * NullPointerException naming the first id it cannot find. The finished object holds only final
 * references, so callers read the public fields and use getRoot for the whole tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, and every field is set once at
 * creation and is non-null when bind returns.
 */
public final class ActivitySplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameTxt;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView maintenanceMessage;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout maintenanceLayout;

  @NonNull
  public final ImageView streamingView;

  @NonNull
  public final TextView versionText;

  /**
   * Parameters are stored by position, so the public field names differ from the ids looked up in
   * bind: feedbackButton holds the view from contact_txt, loadingView from loading, logoView from
   * logo_img, maintenanceMessage from maintenance_desc, retryButton from retry_txt, errorLayout
   * from server_error_wrapper, maintenanceLayout from server_maintenance_wrapper, streamingView
   * from splash_unlock_img and versionText from version_txt.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appNameTxt,
      @NonNull TextView contactTxt, @NonNull LottieAnimationView loadingAnim,
      @NonNull ImageView logoImg, @NonNull TextView maintenanceDesc, @NonNull TextView retryTxt,
      @NonNull LinearLayout serverErrorWrapper, @NonNull LinearLayout serverMaintenanceWrapper,
      @NonNull ImageView splashUnlockImg, @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.appNameTxt = appNameTxt;
    this.feedbackButton = contactTxt;
    this.loadingView = loadingAnim;
    this.logoView = logoImg;
    this.maintenanceMessage = maintenanceDesc;
    this.retryButton = retryTxt;
    this.errorLayout = serverErrorWrapper;
    this.maintenanceLayout = serverMaintenanceWrapper;
    this.streamingView = splashUnlockImg;
    this.versionText = versionTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A given parent
    // only supplies layout params, and attaching is done by hand below, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.app_name_txt;
      TextView appNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (appNameTxt == null) {
        break missingId;
      }

      id = R.id.contact_txt;
      TextView contactTxt = ViewBindings.findChildViewById(rootView, id);
      if (contactTxt == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.maintenance_desc;
      TextView maintenanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceDesc == null) {
        break missingId;
      }

      id = R.id.retry_txt;
      TextView retryTxt = ViewBindings.findChildViewById(rootView, id);
      if (retryTxt == null) {
        break missingId;
      }

      id = R.id.server_error_wrapper;
      LinearLayout serverErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorWrapper == null) {
        break missingId;
      }

      id = R.id.server_maintenance_wrapper;
      LinearLayout serverMaintenanceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (serverMaintenanceWrapper == null) {
        break missingId;
      }

      id = R.id.splash_unlock_img;
      ImageView splashUnlockImg = ViewBindings.findChildViewById(rootView, id);
      if (splashUnlockImg == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, and it is
      // reached only after all ten lookups succeed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appNameTxt, contactTxt,
          loadingAnim, logoImg, maintenanceDesc, retryTxt, serverErrorWrapper,
          serverMaintenanceWrapper, splashUnlockImg, versionTxt);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, a
    // layout lacking retry_txt yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
