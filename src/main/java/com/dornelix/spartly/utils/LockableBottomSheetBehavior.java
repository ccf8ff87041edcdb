/*
 * BottomSheetBehavior that can be frozen at runtime through setLocked. Each overridden touch and
 * nested-scroll callback checks the locked flag first. When the flag is set, the callback returns
 * false or skips the superclass call, so the sheet neither drags nor follows scrolling content.
 * The two-argument constructor lets the behavior be declared in layout XML.
 */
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
     * Read on every callback, so a change applies from the next event. A nested scroll that starts
     * unlocked and ends locked never reaches the superclass stop handler.
     */
    private boolean locked = false;

    public LockableBottomSheetBehavior() {
    }
    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, int type) {
        if (!locked) {
            super.onStopNestedScroll(coordinatorLayout, child, directTargetChild, type);
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // The && short-circuits, so while locked the superclass is not called and false tells
        // CoordinatorLayout the event was not consumed.
        return !locked && super.onTouchEvent(parent, child, event);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return !locked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        if (!locked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Returning false keeps the sheet out of the nested scroll, so CoordinatorLayout sends it
        // none of that scroll's later callbacks.
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
