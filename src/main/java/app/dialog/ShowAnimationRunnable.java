/*
 * Plays the buy-diamonds animation once the dialog's layer has been laid out. It builds options
 * sized to the layer at 35 frames per second and stores them on the dialog. It then posts a
 * replace task with the preloaded entity and an AnimationEndCallback, which dismisses the dialog
 * at the end.
 */
package app.dialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.ReplaceFlashAnimationTask;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;

import app.animation3.AnimationFactory;

public final class ShowAnimationRunnable implements Runnable {

	public final LayoutListener listener;

	public ShowAnimationRunnable(LayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		BuyDiamondsDialog dialog = listener.dialog;
		AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.buy_diamonds);
		dialog.animation = options;
		// Width and height are read here, after layout and the 70 ms delay, so they are the
		// layer's real size rather than zero.
		options.width = dialog.layer.getWidth();
		options.height = dialog.layer.getHeight();
		options.frameRate = 35;

		AnimationLayerFrameLayout layer = dialog.layer;
		FLAAnimationEntity entity = dialog.animationEntity;
		// The task is posted to the layer's own queue, so it runs on the UI thread after the
		// current frame.
		layer.post(new ReplaceFlashAnimationTask(layer, options, entity, new AnimationEndCallback(this)));
	}
}
