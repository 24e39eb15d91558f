package app.ui.animation;

import android.util.SparseIntArray;

/**
 * What the next build screen should make glow when it opens: the row of a chosen building type
 * (pendingRows, the type id; 0 for none) or a tab (tabToAnimate). Shared by all screens.
 */
public final class GlowAnimationHelper {

	public static GlowAnimationHelper instance;

	/** Building type id -> the build screen that lists it (1 to 4, as getBuildCategory). */
	public static final SparseIntArray rowTypes = new SparseIntArray();

	public int pendingRows;
	public boolean glowShown;
	public int tabToAnimate;
	public boolean tabAnimated;

	public static GlowAnimationHelper getInstance() {
		if (instance == null) {
			instance = new GlowAnimationHelper();
		}
		return instance;
	}
}
