/*
 * Each click calls the callback directly, on the thread that delivers the click, with the fixed
 * sourceId first and the clicked view second. Both fields are final, so an instance never changes
 * after construction.
 */
package callback;

import android.view.View;

/**
 * A data-binding click listener: hands each click to the binding with the source id it was built
 * with, so one binding can tell its click sources apart.
 */
public final class ClickListenerImpl implements View.OnClickListener {

    private final ClickCallback callback;
    private final int sourceId;

    public ClickListenerImpl(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
