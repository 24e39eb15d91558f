/*
 * Delays an item dialog's open click behind a shake animation: the tap locks the dialog, scales
 * the item image up and rocks it, then posts the dialog's own onClick 500 ms later. The Handler
 * and Runnable are stored on the dialog so a repeat tap or onDestroyView can remove the pending
 * click.
 */
package app.shop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public final class ShakeClickListener implements View.OnClickListener {

    public final ItemDialog dialog;
    public final ImageButton button;
    public final ImageView itemImage;

    public ShakeClickListener(ItemDialog dialog, ImageButton button, ImageView itemImage) {
        this.dialog = dialog;
        this.button = button;
        this.itemImage = itemImage;
    }

    @Override
    public final void onClick(View v) {
        ItemDialog dialog = this.dialog;
        // Disabling cancel and the close button keeps the dialog open until the delayed click
        // runs.
        dialog.setCancelable(false);
        button.setOnClickListener(null);

        // Shake animation
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(itemImage, View.ROTATION, 0, 7, 0, -7);
        // The rotation repeats with no end, so it is cancelled when the delayed click runs.
        oa1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator oa2 = ObjectAnimator.ofPropertyValuesHolder(itemImage,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f));
        oa2.setDuration(70);
        AnimatorSet as = new AnimatorSet();
        // The 70 ms scale to 1.3 plays first, then the rotation between 7 and -7 degrees.
        as.playSequentially(oa2, oa1);
        as.start();

        // Delay the actual click
        if (dialog.handler != null) {
            // A click still pending from an earlier tap is removed, so only the latest one runs.
            Runnable prevClickRunnable = dialog.pendingClick;
            if (prevClickRunnable != null) {
                dialog.handler.removeCallbacks(prevClickRunnable);
            }
        }
        dialog.handler = new Handler();
        dialog.pendingClick = new Runnable() {
            @Override
            public void run() {
                as.cancel();
                dialog.onClick(v);
            }
        };
        dialog.handler.postDelayed(dialog.pendingClick, 500L);
    }
}
