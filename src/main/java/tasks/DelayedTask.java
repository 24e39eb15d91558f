package tasks;

import org.pelrirel.android.v6.custom.view.queue.BaseQueueItem;

/**
 * A task posted to run later; kind 1 takes a build queue item's glow off the animation layer
 * (posted two seconds after the glow starts, in case its end is never reported).
 */
public final class DelayedTask implements Runnable {
	public final int kind;
	public final Object target;

	public DelayedTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		if (kind == 1) {
			BaseQueueItem item = (BaseQueueItem) target;
			item.animationLayer.reset();
			item.laidOut = false;
		}
	}
}
