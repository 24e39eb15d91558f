/*
 * Reports every touch as handled, so the view it is set on takes all touches.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class SwallowTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// consume every touch event
		return true;
	}
}
