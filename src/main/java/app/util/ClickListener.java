package app.util;

import android.view.View;

/**
 * A click listener that ignores a second click within a second of the first.
 */
public abstract class ClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 1000;
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
