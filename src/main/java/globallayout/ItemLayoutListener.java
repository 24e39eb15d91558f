package globallayout;

import android.view.ViewTreeObserver;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.queue.BaseQueueItem;

import app.animation3.AnimationFactory;

/**
 * Once a build queue item is laid out, places its glow over the item's slot on the activity's
 * animation layer, moved up by the top margin.
 */
public final class ItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final BaseQueueItem item;
	public final int topMargin;

	public ItemLayoutListener(BaseQueueItem item, int topMargin) {
		this.item = item;
		this.topMargin = topMargin;
	}

	@Override
	public final void onGlobalLayout() {
		int[] slot = new int[2];
		int[] layer = new int[2];
		item.emptySlot.getLocationInWindow(slot);
		item.animationLayer.getLocationInWindow(layer);
		AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_square);
		options.width = item.emptySlot.getWidth();
		options.height = item.emptySlot.getHeight();
		options.positionX = slot[0] - layer[0];
		options.positionY = slot[1] - layer[1] - topMargin;
		item.animationOptions = options;
	}
}
