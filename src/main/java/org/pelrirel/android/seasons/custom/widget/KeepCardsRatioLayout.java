/*
 * Lays out its first child as a card with width to height 0.875, as large as fits. The card is
 * centered horizontally and bottom-aligned, then nudged left and up by small offsets scaled from
 * the screen's horizontal dpi. Measuring is left to FrameLayout, and only child 0 is placed here.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

/**
 * Keep aspect ratio of card views
 */
public class KeepCardsRatioLayout extends FrameLayout {

    public KeepCardsRatioLayout(Context context) {
        super(context);
    }

    public KeepCardsRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeepCardsRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KeepCardsRatioLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Example: in a 300×400 area the ideal width 350 is too wide, so width becomes 300 and height
     * 342 (300 / 0.875 = 342.86, truncated). That gives startX 0 and startY 58.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final float LAND_RATIO = 0.875f;

        int availableHeight = b - t;
        int idealWidth = (int) ((float) (availableHeight) * LAND_RATIO);

        if (idealWidth > (r - l)) {
            idealWidth = r - l;
            availableHeight = (int) ((float) idealWidth / LAND_RATIO);
        }

        int startX = (r - l - idealWidth) / 2;
        int startY = b - t - availableHeight;

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Offsets are 4 and 2 units scaled by xdpi / 160. For example, an xdpi of 320 gives 8 px
        // left and 4 px up.
        int dpLeft = Math.round(4.f * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        int dpBottom = Math.round(2.f * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));

        // The whole card, bottom edge included, moves by the offsets, so it can extend past the
        // left edge when startX is smaller than dpLeft.
        getChildAt(0).layout(startX - dpLeft, startY - dpBottom, startX + idealWidth - dpLeft, b - t - dpBottom);
    }
}
