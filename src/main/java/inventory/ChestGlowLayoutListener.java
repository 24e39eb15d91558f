/*
 * Starts the chest glow animation once layout has run. It sizes the animation to the chest image's
 * measured width and height, which would still be 0 before layout, and sets pingPong.
 */
package inventory;

import android.view.ViewTreeObserver;

import org.pelrirel.android.seasons.R;
import app.animation3.AnimationFactory;

public final class ChestGlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ChestInfoDialog chestDialog;

    public ChestGlowLayoutListener(ChestInfoDialog dialog) {
        chestDialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        AnimationFactory.AnimationOptions opts =
            new AnimationFactory.AnimationOptions(R.raw.hoard_chest_glow);
        opts.width = chestDialog.chestImage.getWidth();
        opts.height = chestDialog.chestImage.getHeight();
        opts.pingPong = true;
        chestDialog.chestImage.playAnimation(opts, null, -1);
    }
}
