/*
 * Touch handler for image buttons that dims and greys the image while a finger is down inside it,
 * and clicks only when the finger lifts inside the bounds. The view must be an ImageView, or the
 * casts throw.
 */
package org.pelrirel.android.v6.mvc.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class PressFeedbackTouchListener implements View.OnTouchListener {

	public final DialogHostFragment owner;

	public PressFeedbackTouchListener(DialogHostFragment owner) {
		this.owner = owner;
	}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Alpha 215 of 255 leaves about 84% opacity, and multiplying by grey 123 scales each
            // colour channel to about 48%.
            case MotionEvent.ACTION_DOWN:
                ((ImageView) view).setImageAlpha(215);
                ((ImageView) view).setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
                ((ImageView) view).setImageAlpha(255);
                ((ImageView) view).clearColorFilter();
                // Bounds are strict: a lift at x = 0 or x = width counts as outside, so the image
                // is restored without a click.
                if (event.getX() > 0.0f && event.getX() < view.getWidth() && event.getY() > 0.0f && event.getY() < view.getHeight()) {
                    view.performClick();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging out of the bounds drops the press look and dragging back in restores
                // it, so the image shows whether a lift would click.
                if (event.getX() <= 0.0f || event.getX() >= view.getWidth() || event.getY() <= 0.0f || event.getY() >= view.getHeight()) {
                    ((ImageView) view).setImageAlpha(255);
                    ((ImageView) view).clearColorFilter();
                    break;
                } else {
                    ((ImageView) view).setImageAlpha(215);
                    ((ImageView) view).setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                    break;
                }
            // Any other action, such as ACTION_CANCEL, puts the image back to full alpha with no
            // filter.
            default:
                ((ImageView) view).setImageAlpha(255);
                ((ImageView) view).clearColorFilter();
                break;
        }
        // Returning true claims the whole gesture, so this listener receives the move and up
        // events that follow the down.
        return true;
    }
}
