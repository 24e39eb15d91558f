/*
 * Image view that carries an optional glow animation: clicks set through it start the glow,
 * drawing paints it over the image, and detaching disposes it.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.animation3.FlashAnimationView;

public class IOAnimatedImageView extends ImageView {

    public FlashAnimationView flashAnimationView;

    public IOAnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IOAnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (flashAnimationView != null) {
            flashAnimationView.dispose();
            flashAnimationView = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image so the glow sits on top.
        if (flashAnimationView != null) {
            flashAnimationView.draw(canvas);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null listener is wrapped too; the wrapper only forwards when its delegate is set.
        GlowClickListener listener = new GlowClickListener(this, l);
        super.setOnClickListener(listener);
    }
}
