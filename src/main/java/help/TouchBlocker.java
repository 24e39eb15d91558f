/*
 * Consumes every touch by returning true, so the view it is set on handles none of them itself.
 */
package help;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
