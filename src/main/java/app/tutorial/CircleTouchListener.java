/*
 * Passes touches on the tutorial circle through to the activity behind the arrow dialog, so the
 * marked target reacts as if it were touched directly.
 */
package app.tutorial;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public final class CircleTouchListener implements View.OnTouchListener {

    public final TutorialArrowDialog dialog;
    public final View circleView;
    public final float offsetX;
    public final float offsetY;

    public CircleTouchListener(TutorialArrowDialog dialog, View circleView,
                        float offsetX, float offsetY) {

        this.dialog = dialog;
        this.circleView = circleView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Turns circle-local coordinates into activity coordinates by adding the circle's offset
        // plus offsetX and offsetY. A touch at (5, 5) on a circle at (20, 30), with offsets (100,
        // 200), becomes (125, 235). The event is always consumed, and the dialog must be attached
        // to an activity.
        event.offsetLocation(circleView.getX() + offsetX, circleView.getY() + offsetY);
        Activity activity = dialog.getActivity();
        activity.dispatchTouchEvent(event);
        return true;
    }
}
