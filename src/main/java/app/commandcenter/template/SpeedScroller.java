package app.commandcenter.template;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedScroller extends LinearSmoothScroller {
	public SpeedScroller(Context context) {
		super(context);
	}

	@Override
	public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		// Time per pixel is tripled, so scrolling runs at one third of the default speed.
		return super.calculateSpeedPerPixel(displayMetrics) * 3; // slow down this a bit
	}

	@Override
	public final int getVerticalSnapPreference() {
		// align the target item to the start of the RecyclerView on scroll
		return -1;
	}
}
