package com.dornelix.spartly.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// While locked, touch and nested-scroll callbacks are not passed on to the bottom sheet
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts unlocked. setLocked takes effect from the next callback, and events already forwarded
     * stay with the sheet.
     */
    private boolean locked = false;

    public LockableBottomSheetBehavior() {
    }
    /**
     * This constructor is needed when the behavior is set from a layout through layout_behavior.
     */
    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Void callbacks simply skip super while locked.
     */
    @Override
    public void B(CoordinatorLayout coordinatorLayout, V child, View directTargetChild) {
        if (!locked) {
            super.B(coordinatorLayout, child, directTargetChild);
        }
    }

    @Override
    public boolean D(CoordinatorLayout parent, V child, MotionEvent event) {
        // The short-circuit && means super never runs while locked, and false is reported as not
        // handled.
        return !locked && super.D(parent, child, event);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean k(CoordinatorLayout parent, V child, MotionEvent event) {
        return !locked && super.k(parent, child, event);
    }

    @Override
    public boolean o(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return !locked && super.o(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void p(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        if (!locked) {
            super.p(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    @Override
    public boolean z(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        return !locked && super.z(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
