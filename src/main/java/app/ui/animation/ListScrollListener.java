package app.ui.animation;

import android.util.SparseArray;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import app.animation3.FlaPlayer;

/**
 * Once the build list is laid out, scrolls it to the row of the building type the glow helper
 * asked for, then stops listening.
 */
public final class ListScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final GlowAnimationHelper glowHelper;
	public final ListView listView;
	public final int position;
	public final SparseArray<FlaPlayer> animations;

	public ListScrollListener(GlowAnimationHelper glowHelper, ListView listView, int position,
							  SparseArray<FlaPlayer> animations) {
		this.glowHelper = glowHelper;
		this.listView = listView;
		this.position = position;
		this.animations = animations;
	}

	@Override
	public final void onGlobalLayout() {
		// Removed first so that setSelection, which lays the list out again, does not run this again.
		listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		listView.setSelection(position);
	}
}
