/*
 * Damps over-scroll deltas for an OverScrollable on its single scroll axis and sets the allowed
 * over-scroll distance. It then passes everything to the scrollable's overScrollBy2. A static
 * helper clears the color of the platform's over-scroll glow and edge drawables.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public final class OverScrollHelper {
	/**
	 * Held weakly so the helper does not keep the view alive. Once it is collected,
	 * applyOverScroll just returns true.
	 */
	public final WeakReference<OverScrollable> scrollableRef;
	public final int maxStretch;

	/**
	 * Shared by all instances. It is set only after both platform drawables were found, so a
	 * failed lookup is retried on the next call.
	 */
	public static boolean sGlowApplied;

	public OverScrollHelper(OverScrollable scrollable, int maxStretch) {
		scrollableRef = new WeakReference<OverScrollable>(scrollable);
		this.maxStretch = maxStretch;
	}

	/**
	 * If the delta pushes further in the current over-scroll direction, or there is no over-scroll
	 * yet, the delta is capped at range and scaled. Otherwise it is returned unchanged. Example:
	 * delta 40, currentScroll 10, range 100 gives integer 10/100 = 0, so factor 0.25 and result
	 * 10. Delta -40 with currentScroll 10 returns -40.
	 */
	public static int clampOverScroll(int overScrollValue, int currentScroll,
			int range) {
		int result;
		if (overScrollValue * currentScroll > 0
				|| Math.abs(currentScroll) <= 0) {
			if (overScrollValue > range) {
				overScrollValue = range;
			}
			// Damping factor based on the value of currentScroll parameter
			float dumpFactor = 1.0f;
			// With range 0 the factor stays 1.0. A positive delta was already capped to 0 above.
			if (range != 0) {
				dumpFactor = (1 - Math.abs(currentScroll) / range) * 0.25f;
			}
			result = (int) (dumpFactor * overScrollValue);
		} else {
			result = overScrollValue;
		}

		return result;
	}

	public static void applyGlowTint(Resources res) {
		if (!sGlowApplied) {
			int overscrollGlowResId = res.getIdentifier("overscroll_glow",
					"drawable", "android"
					);
			if (overscrollGlowResId > 0) {
				Drawable overscrollGlow = res
						.getDrawable(overscrollGlowResId);
				overscrollGlow.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

				int edgeResId = res.getIdentifier("overscroll_edge",
						"drawable", "android"
						);
				if (edgeResId > 0) {
					Drawable edge = res.getDrawable(edgeResId);
					edge.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					sGlowApplied = true;
				}
			}
		}
	}

	/**
	 * Example of a non-touch fling on the horizontal axis: scrollX 120 and range 100 give
	 * overScrollX 20, so the limit is 16 px. During a touch the limit is maxStretch. Only the axis
	 * named by getDirection is adjusted.
	 */
	public final boolean applyOverScroll(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		if (scrollableRef != null) {
			OverScrollable scrollable = scrollableRef.get();
			if (scrollable != null) {
				boolean canOverScroll = scrollable.canOverScroll();
				int maxBouncing = scrollable.getMaxBouncing();
				if (scrollable.getDirection() == OverScrollable.ScrollDirection.HORIZONTAL) {
					if (canOverScroll) {
						deltaX = clampOverScroll(deltaX, scrollX, maxBouncing);
					} else if (scrollX >= scrollRangeX || scrollX <= 0) {
						if (scrollX >= scrollRangeX) {
							deltaX = clampOverScroll(deltaX, scrollX
									- scrollRangeX, maxBouncing);
						} else {
							deltaX = clampOverScroll(deltaX, scrollX,
									maxBouncing);
						}
					}

					int overScrollX;
					if (scrollX > scrollRangeX) {
						overScrollX = scrollX - scrollRangeX;
					} else {
						overScrollX = scrollX;
					}
					if (isTouchEvent) {
						maxOverScrollX = maxStretch;
					} else {
						maxOverScrollX = (int) (Math.abs(overScrollX) * 0.8f);
					}
				} else if (scrollable.getDirection() == OverScrollable.ScrollDirection.VERTICAL) {
					if (canOverScroll) {
						deltaY = clampOverScroll(deltaY, scrollY, maxBouncing);
					} else if (scrollY >= scrollRangeY || scrollY <= 0) {
						if (scrollY >= scrollRangeY) {
							deltaY = clampOverScroll(deltaY, scrollY
									- scrollRangeY, maxBouncing);
						} else {
							deltaY = clampOverScroll(deltaY, scrollY,
									maxBouncing);
						}
					}

					if (isTouchEvent) {
						maxOverScrollY = maxStretch;
					} else {
						// Like the horizontal branch, this uses the distance past the end.
						maxOverScrollY = (int) (Math.abs(scrollY > scrollRangeY
								? scrollY - scrollRangeY : scrollY) * 0.8f);
					}
				}

				return scrollable.overScrollBy2(deltaX, deltaY, scrollX, scrollY,
						scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
						isTouchEvent);
			}
		}

		return true;
	}
}
