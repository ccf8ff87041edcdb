/*
 * AppCompatEditText that stops key-down Enter events in onKeyDown; all other keys go to the base
 * class.
 */
package com.dornelix.spartly.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class EditTextCustom extends androidx.appcompat.widget.AppCompatEditText {

    public EditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Consumes the Enter key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {if (keyCode == KeyEvent.KEYCODE_ENTER) {
        // Returning true marks the event as handled, so the base class never receives it.
        return true;
    }
        return super.onKeyDown(keyCode, event);
    }
}
