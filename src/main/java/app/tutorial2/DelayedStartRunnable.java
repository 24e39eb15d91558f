/*
 * Runnable that resets the village view's controller. VillageMenuTutorialHandler posts it with a
 * 750 ms delay.
 */
package app.tutorial2;

import app.village2.VillageView;

public final class DelayedStartRunnable implements Runnable {
	public final VillageView tutorialView;

	public DelayedStartRunnable(final VillageView villageView) {
		this.tutorialView = villageView;
	}

	@Override
	public final void run() {
		tutorialView.resetController();
	}
}
