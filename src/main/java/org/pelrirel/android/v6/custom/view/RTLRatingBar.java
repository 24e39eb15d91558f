/*
 * Draws the bar mirrored around its centre when LocaleManager.rtl is set, so the stars fill from
 * the right. Otherwise it draws normally.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RatingBar;

import org.pelrirel.android.v6.util.LocaleManager;

/**
 * Rating bar that fills its stars from the right in right-to-left languages.
 */
public class RTLRatingBar extends RatingBar {

    public RTLRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (LocaleManager.rtl) {
            canvas.save();
            // A scale of -1 on x about the centre maps x to width minus x. The save and restore
            // around it keep the mirror off any later drawing on the canvas.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
