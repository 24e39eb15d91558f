/*
 * Plays the chest glow animation on the given image view after layout, sized to the view's current
 * width and height, with ping-pong playback.
 */
package dalnoto;

import android.view.ViewTreeObserver;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;

import app.animation3.AnimationFactory;

public final class ChestGlowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AnimationLayerImageView view;

    public ChestGlowListener(AnimationLayerImageView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.hoard_chest_glow);
        // Read at layout time because a view's size is zero before its first layout.
        float width = view.getWidth();
        float height = view.getHeight();
        options.width = width;
        options.height = height;
        options.pingPong = true;
        view.playAnimation(options, null, -1);
    }
}
