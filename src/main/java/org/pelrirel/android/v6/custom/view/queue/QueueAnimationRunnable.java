/*
 * Starts a slot's animation by posting a ReplaceAnimationTask with the item's options to the
 * shared animation layer, then schedules the item's delayed task 2000 ms later. When playback
 * ends, the layer is reset and the item's laidOut flag is cleared, so areAllItemsLaidOut no longer
 * counts this item.
 */
package org.pelrirel.android.v6.custom.view.queue;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.ReplaceAnimationTask;

import app.animation3.FlaPlayer;

public final class QueueAnimationRunnable implements Runnable {
	public final BaseQueueItem item;

	public QueueAnimationRunnable(BaseQueueItem item) {
		this.item = item;
	}

	@Override
	public final void run() {
		final BaseQueueItem item = this.item;
		final AnimationLayerFrameLayout animationLayer = item.animationLayer;

		FlaPlayer.FlaPlayerListener flaPlayerListener = new FlaPlayer.FlaPlayerListener() {
			@Override
			public final void onLoop() {

			}

			@Override
			public final void onEnd() {
				QueueAnimationRunnable.this.item.animationLayer.reset();
				QueueAnimationRunnable.this.item.laidOut = false;
			}
		};

		animationLayer.post(new ReplaceAnimationTask(animationLayer,
				item.animationOptions, 30,
				flaPlayerListener));
		item.postDelayed(item.delayedTask, 2000);
	}
}
