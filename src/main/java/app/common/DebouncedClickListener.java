package app.common;

import android.os.SystemClock;
import android.view.View;

//A listener to debounce clicks
public abstract class DebouncedClickListener implements View.OnClickListener{

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {

        // Uptime is monotonic, so changing the wall clock cannot block clicks. A second click
        // within 1000 ms, inclusive, is dropped.
        long now = SystemClock.uptimeMillis();

        // preventing double, using threshold of 1000 ms
        if (now - lastClickTime <= 1000) {
            return;
        }

        lastClickTime = now;

        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
