package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.ReplaceFlashAnimationTask;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.util.ViewUtils;

import app.animation3.AnimationFactory;
import app.animation3.FlaPlayer;

/**
 * Full-screen dialog that plays one animation with the given options once its layer is laid out;
 * when the animation ends the listener is told and the dialog closes.
 */
public class AnimationDialog extends DialogFragment {

	public AnimationLayerFrameLayout layer;
	public FlaPlayer.FlaPlayerListener listener;
	public AnimationFactory.AnimationOptions animationOptions;
	public FLAAnimationEntity animationEntity;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		layer = (AnimationLayerFrameLayout) inflater.inflate(R.layout.animation_layer_frame, null);
		ViewUtils.onNextGlobalLayout(layer, new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				layer.post(new ReplaceFlashAnimationTask(layer, animationOptions, animationEntity, new FlaPlayer.FlaPlayerListener() {
					@Override
					public void onLoop() {
					}

					@Override
					public void onEnd() {
						if (listener != null) {
							listener.onEnd();
						}
						// The animation may end after the activity saved its state.
						dismissAllowingStateLoss();
					}
				}));
			}
		});
		return layer;
	}
}
