/*
 * Gesture detector with fixed tuning that passes the gestures it detects to the given listener.
 */
package org.pelrirel.village.input;

import com.badlogic.gdx.input.GestureDetector;

public class IOGestureDetector extends GestureDetector {
    private static final float LONG_PRESS_DURATION = 2.0f;
    private static final float MAX_FLING_DELAY = 0.15f;
    private static final float TAP_COUNT_INTERVAL = 0.5f;
    private static final float TAP_SQUARE = 20.0f;

    public IOGestureDetector(GestureDetector.GestureListener gestureListener) {
        // In libGDX terms: a touch counts as a tap while it stays within 20 pixels of its start,
        // taps within 0.5 s raise the tap count, a 2 s hold is a long press, and a fling is
        // dropped if the drag lasts longer than 0.15 s.
        super(TAP_SQUARE, TAP_COUNT_INTERVAL, LONG_PRESS_DURATION, MAX_FLING_DELAY, gestureListener);
    }
}
