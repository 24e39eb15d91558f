/*
 * Shows a full-screen Flash animation of buying diamonds and closes when it ends. newInstance
 * pauses the village animation, loads the animation entity from the cache and keeps the dismiss
 * callback. onCreateView registers a LayoutListener, which posts a ShowAnimationRunnable 70 ms
 * after layout. That runnable plays the entity sized to the laid-out layer, and its
 * AnimationEndCallback reports the dismissal and dismisses the dialog. onDismiss resumes the
 * village animation and reports through the callback if it is still set.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.util.ViewUtils;
import org.pelrirel.village.IOVillage;

import app.animation3.AnimationCache;
import app.animation3.AnimationFactory;

public class BuyDiamondsDialog extends BaseDialogFragment {

	public AnimationLayerFrameLayout layer;
	public AnimationFactory.AnimationOptions animation;

	public FLAAnimationEntity animationEntity;
	public DismissCallback callback;

	public static BuyDiamondsDialog newInstance(DismissCallback callback) {
		// The pause starts as soon as the dialog is built, before it is shown, and only onDismiss
		// lifts it.
		IOVillage.setIsAnimationPaused(true);
		BuyDiamondsDialog dialog = new BuyDiamondsDialog();
		// Back presses and outside touches do not close the dialog, so dismissal comes from the
		// animation end.
		dialog.setCancelable(false);
		dialog.setStyle(STYLE_NO_FRAME, R.style.CloudsDialog);

		FLAAnimationEntity animationEntity = AnimationCache.loadAnimation(R.raw.buy_diamonds);
		dialog.animationEntity = animationEntity;
		dialog.callback = callback;
		return dialog;
	}

	@Override
	@Nullable
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layer is inflated with no parent and becomes the dialog's view;
		// ShowAnimationRunnable later reads its width and height.
		layer = (AnimationLayerFrameLayout) inflater.inflate(R.layout.animation_layer_frame, null);
		// The layer has no size until it is laid out, so the animation is started from the next
		// global layout instead of from here.
		ViewUtils.onNextGlobalLayout(layer, new LayoutListener(this));
		return layer;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// AnimationEndCallback.onEnd reports the dismissal itself and clears the callback first, so
		// it runs once.
		IOVillage.setIsAnimationPaused(false);
		if (callback != null) {
			callback.onDismissed();
		}
	}
}
