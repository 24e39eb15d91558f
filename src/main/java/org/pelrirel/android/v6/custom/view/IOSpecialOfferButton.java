/*
 * A button that always counts as diamond style, so it gets lightning positioning on attach and
 * blue or green click lightning even when diamond animation is disabled. Its shine is a 30 fps
 * overlay covering the whole button. The overlay plays from frame 0 at once, restarts at frame 0 a
 * second later if the button is still visible, or is dropped if it is not.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.pelrirel.android.seasons.R;

import app.animation3.AnimationFactory.AnimationOptions;
import app.animation3.FlashAnimationView;

public class IOSpecialOfferButton extends IOButton {

	public IOSpecialOfferButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IOSpecialOfferButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	public final boolean isDiamondStyle() {
		return true;
	}
	
	@Override
	public final void startShineAnimation() {
		if (shineEffect == null) {
			final AnimationOptions options = new AnimationOptions(
					R.raw.special_offer_button_overlay);
			options.width = getWidth();
			options.height = getHeight();
			options.positionX = 0.0f;
			options.positionY = 0.0f;
			options.frameRate = 30;
			// No end listener or loop mode is set, unlike the base shine. The overlay is released
			// only by the hidden check, a click or detach.
			shineEffect = (FlashAnimationView) options.create(this);

			shineEffect.rootNode.seekTo(0);
			shineEffect.rootNode.setPlaying(true);
			
			postDelayed(new Runnable() {
				@Override
				public final void run() {
					if (shineEffect != null) {
						if (getVisibility() == View.VISIBLE) {
							shineEffect.gotoFrame(0);
						} else {
							shineEffect.dispose();
							shineEffect = null;
						}
					}
				}
			}, 1000L);
		}
	}
}
