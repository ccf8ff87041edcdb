/*
 * Lets a WebView report load progress to a caller-supplied ProgressListener, substitutes a bundled
 * drawable for the video poster when the platform gives none, and answers every JavaScript alert,
 * confirm and prompt by cancelling it. The listener and context are fixed at construction and must
 * be non-null before progress or poster callbacks arrive.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dornelix.spartly.R;

public class CustomWebChromeClient extends WebChromeClient {

    private ProgressListener listener;

    private Context context;

    public CustomWebChromeClient(ProgressListener listener, Context context){
        this.listener = listener;
        this.context = context;
        DebugLog.logTrace("here 5");
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // When this returns a bitmap, super is called a second time below; otherwise the drawable
        // is decoded anew on each call.
        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.transparent);
        }
        return super.getDefaultVideoPoster();
    }

    // JavaScript dialogs are dismissed without being shown
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DebugLog.logTrace("here");
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        DebugLog.logTrace("here 1");
        // Cancelling a confirm makes the page's confirm() return false, and returning true stops
        // WebView from showing its own dialog.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        DebugLog.logTrace("here 2");
        // A cancelled prompt gives null to the page's prompt() call.
        result.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress){
        listener.onProgress(newProgress);
        super.onProgressChanged(view,newProgress);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
