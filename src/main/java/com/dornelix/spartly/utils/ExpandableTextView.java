/*
 * Starts at four lines with an ellipsis at the end, and each tap flips expanded and resets the
 * line limit. Text that already fits in four lines looks the same in both states.
 */
package com.dornelix.spartly.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for long texts (overviews, biographies): shows the first lines with an ellipsis and
 * opens to the whole text on a tap; a second tap folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;

    private boolean expanded;

    /**
     * This is the two-argument constructor that layout inflation calls, so the view is meant to be
     * declared in XML.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(view -> toggle());
    }

    private void toggle() {
        expanded = !expanded;
        // Integer.MAX_VALUE lets the view grow to any number of lines, so the ellipsis appears
        // only while collapsed text overflows.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
