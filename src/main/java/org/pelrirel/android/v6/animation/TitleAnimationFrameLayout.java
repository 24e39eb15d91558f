/*
 * Frame layout that plays the title background animation from a raw resource, sized to the view
 * and drawn beneath its children. When attached, it schedules the start 700ms later if
 * AnimationSettings allows. If the view is still unmeasured by then, a TitleFrameLayoutListener is
 * registered for the next global layout instead. Drawing clips to the canvas bounds raised by dp2
 * at the top, and detaching cancels the start and disposes the animation.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

import app.animation2.TitleFrameLayoutListener;
import app.animation3.AnimationFactory;
import app.animation3.AnimationSettings;
import app.animation3.FlashAnimationView;

public class TitleAnimationFrameLayout extends FrameLayout {
    public FlashAnimationView animation;
    public Runnable startTask;
    public Rect clipBounds;

    public TitleAnimationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public TitleAnimationFrameLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        setWillNotDraw(false);
    }

    /**
     * Zero, serving both as the start frame and as the test for a view not yet measured.
     */
    public final static int DEFAULT_VALUE = 0;

    public final void startAnimation() {
        AnimationFactory.AnimationOptions factory = new AnimationFactory.AnimationOptions(
                R.raw.line_gloss_pop_background_title);
        factory.startFrame = DEFAULT_VALUE;
        // Width and height are read here, so the animation matches the view only if the view has
        // been laid out.
        float w = this.getWidth(), h = this.getHeight();
        factory.width = w;
        factory.height = h;
        animation = (FlashAnimationView) factory.create(this);
        animation.gotoFrame(DEFAULT_VALUE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (AnimationSettings.canAnimate()) {
            postDelayed(startTask = new Runnable() {
                @Override
                public final void run() {
                    // If either dimension is zero, the start waits for the next layout pass.
                    if (TitleAnimationFrameLayout.this.getHeight() == DEFAULT_VALUE
                            || TitleAnimationFrameLayout.this.getWidth() == DEFAULT_VALUE) {
                        ViewUtils.onNextGlobalLayout(TitleAnimationFrameLayout.this, new TitleFrameLayoutListener(TitleAnimationFrameLayout.this));
                    } else {
                        startAnimation();
                    }
                }
            }, 700);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops a start still pending and releases the animation on detach; it is not recreated
        // until the view is attached again.
        removeCallbacks(startTask);
        if (animation != null) {
            animation.dispose();
            animation = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != animation) {
            int save = canvas.save();
            // Computed once from the first canvas and kept. Example: clip bounds of (0,0,300,80)
            // with dp2 at 4px become (0,-4,300,80), so the animation can draw 4px above the view's
            // top.
            if (clipBounds == null) {
                clipBounds = canvas.getClipBounds();
                int verticalPadding = getResources().getDimensionPixelSize(R.dimen.dp2);
                clipBounds.top -= verticalPadding;
            }
            canvas.clipRect(clipBounds);
            animation.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
