/*
 * Touch listener that gives an ImageView pressed-state feedback and performs its click itself. A
 * press dims the image to alpha 215 and darkens it with a grey MULTIPLY filter. A move keeps that
 * look only while the finger is strictly inside the view's bounds. A release or any other action
 * restores alpha 255 and clears the filter, and a release inside the bounds calls performClick.
 */
package login;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class PressFeedbackTouchListener implements View.OnTouchListener {
    public final VillageFragment owner;

    public PressFeedbackTouchListener(VillageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ImageView imageView;
        switch (event.getAction()) {
            default:
                imageView = (ImageView) view;
                imageView.setImageAlpha(255);
                imageView.clearColorFilter();
                break;
            // Cases 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other
            // action, such as ACTION_CANCEL, takes the default reset.
            case 0:
                imageView = (ImageView) view;
                imageView.setImageAlpha(215);
                imageView.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                break;
            case 1:
                imageView = (ImageView) view;
                imageView.setImageAlpha(255);
                imageView.clearColorFilter();
                // Only a release inside the view counts as a click
                if ((event.getX() > 0.0F)
                        && (event.getX() < view.getWidth())
                        && (event.getY() > 0.0F)
                        && (event.getY() < view.getHeight()))
                    view.performClick();
                break;
            // Bounds are exclusive on every side, so a finger at x = 0 or x = width counts as
            // outside and the image is reset.
            case 2:
                if ((event.getX() <= 0.0F)
                        || (event.getX() >= view.getWidth())
                        || (event.getY() <= 0.0F)
                        || (event.getY() >= view.getHeight())) {
                    imageView = (ImageView) view;
                    imageView.setImageAlpha(255);
                    imageView.clearColorFilter();
                } else {
                    imageView = (ImageView) view;
                    imageView.setImageAlpha(215);
                    imageView.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                }

                break;
        }
        // Every event is consumed, so the view's own touch handling never runs and the
        // performClick above is the only click path.
        return true;
    }
}
