/*
 * Binds the login web view screen, holding the WebView and a progress indicator with its
 * surrounding RelativeLayout. inflate builds the tree and bind resolves the three children in
 * turn. bind throws on the first one missing, so every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the activity_login_web_view.xml layout.
 */
public final class LoginWebViewBinding {
  private final FrameLayout rootView;
  public final ProgressBar progressBar;
  /**
   * The RelativeLayout that holds the progress bar, distinct from progressBar itself.
   */
  public final RelativeLayout progressBarLayout;
  public final WebView webView;

  private LoginWebViewBinding(
    FrameLayout rootView,
    ProgressBar progressBar,
    RelativeLayout progressBarLayout,
    WebView webView
  ) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.webView = webView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless overload; no layout params come from a parent, and nothing is attached.
   */
  public static LoginWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginWebViewBinding inflate(
    LayoutInflater inflater,
    ViewGroup parent,
    boolean attachToParent
  ) {
    // The root is inflated unattached and added afterwards only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_login_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginWebViewBinding bind(View rootView) {
    int id;
    // progressbar, progressbar_relativeLayout and webview are checked in that order. A break
    // leaves id on the failed one. So if only webview is missing, the message names webview.
    missingId:
    {
      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_relativeLayout;
      RelativeLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout.
      return new LoginWebViewBinding((FrameLayout) rootView, progressBar, progressBarLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
