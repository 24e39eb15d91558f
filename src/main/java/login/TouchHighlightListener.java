/*
 * Gives an ImageView pressed feedback and click handling from raw touches. On down it dims the
 * image with alpha 215 and a grey multiply filter. On move it dims while the pointer is strictly
 * inside the view and restores it outside. On up it restores the image and calls performClick only
 * if the release point is inside. Any other action, such as cancel, just restores the image.
 * Returning true consumes every event, so the view's own touch handling does not run. The view
 * must be an ImageView or the cast throws.
 */
package login;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class TouchHighlightListener implements View.OnTouchListener {
    public final BaseVillageFragment target;

    public TouchHighlightListener(BaseVillageFragment target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView imageView;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Highlight darker
                imageView = (ImageView) v;
                target.getClass();
                imageView.setImageAlpha(215);
                // Multiplying by 123 scales each channel to about 48 percent, so a channel value
                // of 200 becomes about 96.
                imageView.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
                // Reset image
                imageView = (ImageView) v;
                target.getClass();
                imageView.setImageAlpha(255);
                imageView.clearColorFilter();

                // Perform click if inside bounds
                if (event.getX() > 0 && event.getX() < v.getWidth() &&
                        event.getY() > 0 && event.getY() < v.getHeight()) {
                    v.performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Reset image
                if (event.getX() <= 0 || event.getX() >= v.getWidth() || event.getY() <= 0 || event.getY() >= v.getHeight()) {
                    imageView = (ImageView) v;
                    target.getClass();
                    imageView.setImageAlpha(255);
                    imageView.clearColorFilter();
                } else {
                    // Highlight darker
                    imageView = (ImageView) v;
                    target.getClass();
                    imageView.setImageAlpha(215);
                    imageView.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                }
                break;
            default:
                // Reset image
                imageView = (ImageView) v;
                target.getClass();
                imageView.setImageAlpha(255);
                imageView.clearColorFilter();
                break;
        }
        return true;
    }
}
