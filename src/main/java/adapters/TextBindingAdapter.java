package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text written by the data bindings: the adapters library's text adapter, which sets the text only
 * when it differs from what the view shows.
 */
public class TextBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
