package org.pelrirel.android.v6.custom.view.carousel;

import android.content.Context;
import android.view.View;

/**
 * Shapes the carousel's cards: the centred card at full size, the side cards smaller and faded
 * by their distance from the centre (one card away: 80% size, 60% opacity).
 */
public class CarouselPostLayoutListener {

	public final Context context;

	public CarouselPostLayoutListener(Context context) {
		this.context = context;
	}

	/** diff is the card's distance from the centre in items (negative before it). */
	public void transformChild(View child, float diff, int orientation) {
		float distance = Math.min(1f, Math.abs(diff));
		float scale = 1f - 0.2f * distance;
		child.setScaleX(scale);
		child.setScaleY(scale);
		child.setAlpha(1f - 0.4f * distance);
	}
}
