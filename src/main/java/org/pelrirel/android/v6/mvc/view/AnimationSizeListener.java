/*
 * Once a layout size is known, waits half a second and then, if the fragment is still attached and
 * visible, starts a looping glow animation sized to that width minus a margin on each side. It
 * also records the created animation view in the fragment's animation map under its raw resource
 * id.
 */
package org.pelrirel.android.v6.mvc.view;

import app.animation3.AnimationFactory;
import app.animation3.FlashAnimationView;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.ReplaceAnimationTask;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class AnimationSizeListener implements ViewUtils2.SizeCallback {
	public final AbstractView fragment;

    public final AnimationLayerFrameLayout layout;

    public AnimationSizeListener(AbstractView fragment, AnimationLayerFrameLayout layout) {
		this.fragment = fragment;
		this.layout = layout;
	}
	
	@Override
	public void onSizeAvailable(final int width, final int height) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
			    // The delayed task can run after the fragment has been hidden or detached, so it
			    // stops here rather than read resources of a fragment that is gone.
			    if(fragment.isHidden() || !fragment.isAdded()) {
			    	return;
			    }
				if(layout != null) {
					int dp10 = fragment.getResources().getDimensionPixelSize(R.dimen.dp10);
					AnimationFactory.AnimationOptions options = 
							new AnimationFactory.AnimationOptions(R.raw.title_glow);
					// Leaves one dp10 margin on each side; for example width 400 with dp10 = 20
					// gives 360.
					options.width = width - 2*dp10;
					options.height = height;
					options.pingPong = true;
					options.frameRate = 24;
					layout.reset();
					layout.setOnAnimation(new AnimationLayerFrameLayout.OnAnimationListener() {
						@Override
						public void onAnimationSet(FlashAnimationView animationView) {
							fragment.getAnimations().put(R.raw.title_glow, animationView);
						}
					});
					layout.post(new ReplaceAnimationTask(layout, options, -1, null));
				}
			}
		};
		// The whole setup runs 500 ms after the size arrives, on the layout's message queue.
		layout.postDelayed(r, 500);
	}

}
