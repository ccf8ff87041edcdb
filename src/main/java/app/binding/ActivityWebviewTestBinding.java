/*
 * Binds the activity_webview_test layout: a RelativeLayout root holding a toolbar, two text views,
 * a progress bar and a WebView. inflate produces the root and passes it to bind. bind resolves
 * each child by id and throws NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

public final class ActivityWebviewTestBinding {
  private final RelativeLayout rootLayout;

  public final TextView newsChannel;

  public final TextView newsTopic;

  public final ProgressBar progressBar;

  /**
   * Refers to the root itself, the same object as rootLayout.
   */
  public final RelativeLayout contentLayout;

  public final WebView webView;

  public final Toolbar webviewToolbar;

  private ActivityWebviewTestBinding(RelativeLayout rootLayout,
      TextView newsChannel, TextView newsTopic, ProgressBar progressBar,
      RelativeLayout contentLayout, WebView webView,
      Toolbar webviewToolbar) {
    this.rootLayout = rootLayout;
    this.newsChannel = newsChannel;
    this.newsTopic = newsTopic;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.webviewToolbar = webviewToolbar;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ActivityWebviewTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and added to the parent afterwards. This way
   * bind works on the inflated root and not on the parent, which the inflater returns when it
   * attaches.
   */
  public static ActivityWebviewTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebviewTestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.news_channel;
      TextView newsChannel = ViewBindings.findChildViewById(rootView, id);
      if (newsChannel == null) {
        break missingId;
      }

      id = R.id.news_topic;
      TextView newsTopic = ViewBindings.findChildViewById(rootView, id);
      if (newsTopic == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException only after news_channel, news_topic and progress_bar were found, and
      // before a missing webView or webview_toolbar would be reported.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_toolbar;
      Toolbar webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      return new ActivityWebviewTestBinding((RelativeLayout) rootView, newsChannel, newsTopic,
          progressBar, contentLayout, webView, webviewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
