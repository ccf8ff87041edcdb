/*
 * View binding of the embedded-page screen layout. bind finds the one required child, the WebView,
 * and exposes the root FrameLayout twice: as the root and as webViewContainer, which are the same
 * object. Inflation works like the other bindings: attach is false during inflate, then addView
 * runs when asked.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

/**
 * View binding of "activity_embed_url_web_view.xml" (EmbedUrlWebView). The container is the root.
 */
public final class ActivityEmbedUrlWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityEmbedUrlWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbedUrlWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbedUrlWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_embed_url_web_view, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbedUrlWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root view itself; the cast fails if the
      // root is not a FrameLayout.
      FrameLayout webViewContainer = (FrameLayout) rootView;

      return new ActivityEmbedUrlWebViewBinding((FrameLayout) rootView, webView, webViewContainer);
    }
    // Only the WebView lookup can fail, so id here always holds web_view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
