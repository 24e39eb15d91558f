/*
 * Touch listener whose onTouch always returns false, so it never consumes an event.
 */
package app.youtube.ui;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
