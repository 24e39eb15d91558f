/*
 * Passes every touch to a GestureDetectorCompat and returns whether the detector consumed the
 * event.
 */
package ranking2;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

/**
 * Ranking gestures touch listener
 */
class GestureTouchListener implements View.OnTouchListener {
    private final GestureDetectorCompat gestureDetector;

    GestureTouchListener(GestureDetectorCompat gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Keeps parent views from intercepting this gesture, so the detector receives all of its
        // events.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
