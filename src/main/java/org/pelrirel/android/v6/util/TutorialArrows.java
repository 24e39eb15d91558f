/*
 * Places tutorial arrows next to on-screen views. The static block measures two sets of four arrow
 * drawables and a circle once, through the application instance, so PelriRelV6App.instance must
 * exist before this class is first used. getArrowPosition combines a view's window or screen
 * location with those measured sizes into the top-left point for an arrow image.
 * getNavigationBarHeight reads the system navigation bar size.
 */
package org.pelrirel.android.v6.util;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;

public final class TutorialArrows {

	// outer key: question mark type (0, 1); inner key: arrow type
	// (0 = down, 1 = left, 2 = up, 3 = right)
	public static final SparseArray<SparseArray<ImageSize>> arrowImages;
	public static final ImageSize circleImage;

	static {
		arrowImages = new SparseArray<SparseArray<ImageSize>>();
		Resources resources = PelriRelV6App.instance.getResources();

		SparseArray<ImageSize> savoirArrows = new SparseArray<ImageSize>();
		savoirArrows.put(0, loadImage(resources,
				R.drawable.tutorial_arrow_down));
		savoirArrows.put(1, loadImage(resources,
				R.drawable.tutorial_arrow_left));
		savoirArrows.put(3, loadImage(resources,
				R.drawable.tutorial_arrow_right));
		savoirArrows.put(2, loadImage(resources,
				R.drawable.tutorial_arrow_up));
		arrowImages.put(0, savoirArrows);

		SparseArray<ImageSize> mobileArrows = new SparseArray<ImageSize>();
		mobileArrows.put(0, loadImage(resources,
				R.drawable.img_tutorial_arrow_down));
		mobileArrows.put(1, loadImage(resources,
				R.drawable.img_tutorial_arrow_left));
		mobileArrows.put(3, loadImage(resources,
				R.drawable.img_tutorial_arrow_right));
		mobileArrows.put(2, loadImage(resources,
				R.drawable.img_tutorial_arrow_up));
		arrowImages.put(1, mobileArrows);

		circleImage = loadImage(resources, R.drawable.img_tutorial_circle);
	}

	/**
	 * querySide picks the horizontal anchor inside the target's padding: 0 left, 1 centre, 2
	 * right. A null view gives (0, 0); an unknown querySide, questionMarkId or arrowId throws
	 * IllegalArgumentException, checked in that order.
	 */
	public static PointF getArrowPosition(View targetView, int querySide,
			int arrowId, int questionMarkId, boolean measureInWindow,
			boolean withOffset) {
		if (null == targetView) {
			return new PointF(0, 0);
		}

		int[] coords = new int[2];
        if (measureInWindow) {
            targetView.getLocationInWindow(coords);
        } else {
            targetView.getLocationOnScreen(coords);
        }
        float startX = coords[0];
        float startY = coords[1];

		float anchorXFromStart = 0.0f;
		switch (querySide) {
		case 0: // left
			anchorXFromStart = targetView.getPaddingLeft();
			anchorXFromStart += startX;
			break;
		// Integer arithmetic: width 200 with paddings 10 and 10 gives 10 + 180 / 2 = 100 from the
		// left edge.
		case 1: // center
			anchorXFromStart += targetView.getPaddingLeft();
			anchorXFromStart += (targetView.getWidth()
					- targetView.getPaddingLeft() - targetView
						.getPaddingRight()) / 2;
			anchorXFromStart += startX;
			break;
		case 2: // right
			anchorXFromStart = startX;
			anchorXFromStart += targetView.getWidth();
			anchorXFromStart -= targetView.getPaddingRight();
			break;
		default:
			throw new IllegalArgumentException("Invalid view position");
		}

		float anchorYFromStart = startY;
		// The offset is 5% of the absolute y, not of the view, so a view at y = 400 moves the
		// anchor up to 380.
		if (withOffset) {
			anchorYFromStart -= anchorYFromStart * 0.05f;
		}

		PointF anchorPoint = new PointF(anchorXFromStart, anchorYFromStart);

		SparseArray<ImageSize> questionMarkArrows = arrowImages
				.get(questionMarkId);
		if (null == questionMarkArrows) {
			throw new IllegalArgumentException("Invalid question mark type");
		}

		ImageSize referenceArrowImage = questionMarkArrows.get(arrowId);
		if (null == referenceArrowImage) {
			throw new IllegalArgumentException("Invalid image type");
		}

		switch (arrowId) {
		// A down arrow sits above the target, its bottom edge 10 dp over the anchor and centred on
		// it horizontally.
		case 0: // down
			anchorYFromStart -= referenceArrowImage.height;
			anchorYFromStart -= TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10,
					PelriRelV6App.instance.getResources()
							.getDisplayMetrics());
			anchorXFromStart -= referenceArrowImage.width / 2;
			break;
		case 1: // left
			// Centres the arrow vertically on the target with int division: height 100 and arrow
			// 40 give +30; the arrow's left edge stays at the anchor.
			anchorYFromStart += (targetView.getHeight() - referenceArrowImage.height) / 2;
			break;
		case 3: // right
			// A right arrow ends at the anchor, so it lies left of that point.
			anchorXFromStart -= referenceArrowImage.width;
			anchorYFromStart += (targetView.getHeight() - referenceArrowImage.height) / 2;
			break;
		case 2: // up
			// An up arrow starts at the target's bottom edge, centred on the anchor x.
			anchorYFromStart += targetView.getHeight();
			anchorXFromStart -= referenceArrowImage.width / 2;
			break;
		default:
			throw new IllegalArgumentException("Invalid arrow type");
		}

		return new PointF(anchorXFromStart, anchorYFromStart);
	}

	/**
	 * Returns 0 when the device has a permanent menu key or the dimension is missing; tablets, as
	 * ScreenUtils reports them, read the landscape variant.
	 */
	public static int getNavigationBarHeight() {
		ViewConfiguration vc = ViewConfiguration.get(PelriRelV6App.instance);
		int result = 0;
		if (!vc.hasPermanentMenuKey()) {
			Resources resources = PelriRelV6App.instance.getResources();

			if (null != resources) {
				boolean isTablet = ScreenUtils
						.isTablet(PelriRelV6App.instance);
				String suffix = isTablet ? "_landscape" : "";
				int id = resources.getIdentifier("navigation_bar_height"
						+ suffix, "dimen", "android");
				if (id > 0) {
					result = resources.getDimensionPixelSize(id);
				}
			}
		}

		return result;
	}

	/**
	 * Only the drawable's minimum width and height in pixels are kept.
	 */
	public static ImageSize loadImage(Resources resources, int resourceId) {
		Drawable drawable = resources.getDrawable(resourceId);
		ImageSize result = new ImageSize();
		result.height = drawable.getMinimumHeight();
		result.width = drawable.getMinimumWidth();
		return result;
	}

	/**
	 * Compares against drawable resource ids, not the 0 to 3 arrow keys used by getArrowPosition.
	 */
	public static boolean isHorizontalArrow(int arrowType) {
		return arrowType == R.drawable.img_tutorial_arrow_left
				|| arrowType == R.drawable.img_tutorial_arrow_right
				|| arrowType == R.drawable.tutorial_arrow_left
				|| arrowType == R.drawable.tutorial_arrow_right;
	}

	public static final class ImageSize {
		public int width;
		public int height;
	}
}
