/*
 * RelativeLayout that plays the title background animation from a raw resource, sized to the view
 * and drawn under its children. When attached, it schedules the start 700ms later if
 * AnimationSettings allows animation. If the view has zero width or height by then, a
 * TitleRelativeLayoutListener waits for the next global layout instead. onDraw clips to the canvas
 * bounds raised by dp2 at the top.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

import app.animation2.TitleRelativeLayoutListener;
import app.animation3.AnimationFactory;
import app.animation3.AnimationSettings;
import app.animation3.FlashAnimationView;

public class TitleAnimationRelativeLayout extends RelativeLayout {
    public FlashAnimationView animation;
    public Runnable startTask;
    public Rect clipBounds;

    public TitleAnimationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public TitleAnimationRelativeLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        setWillNotDraw(false);
    }

    /**
     * Zero, used as the start frame and as the check for a view that has not been laid out yet.
     */
    public final static int DEFAULT_VALUE = 0;

    public final void startAnimation() {
        AnimationFactory.AnimationOptions factory = new AnimationFactory.AnimationOptions(
                R.raw.line_gloss_pop_background_title);
        factory.startFrame = DEFAULT_VALUE;
        // The current view size becomes the animation size, so calling this before layout would
        // produce a zero-sized animation.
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
                    // A zero width or height means no layout has happened yet, so the start is
                    // moved to the next layout pass.
                    if (TitleAnimationRelativeLayout.this.getHeight() == DEFAULT_VALUE
                            || TitleAnimationRelativeLayout.this.getWidth() == DEFAULT_VALUE) {
                        ViewUtils.onNextGlobalLayout(TitleAnimationRelativeLayout.this, new TitleRelativeLayoutListener(TitleAnimationRelativeLayout.this));
                    } else {
                        startAnimation();
                    }
                }
            }, 700);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops a start still pending, and disposes and clears the animation so a later attach
        // starts fresh.
        removeCallbacks(startTask);
        if (animation != null) {
            animation.dispose();
            animation = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The animation is drawn here, before dispatchDraw paints the children, so it stays behind
        // them.
        super.onDraw(canvas);
        if (null != animation) {
            int save = canvas.save();
            // Cached from the first canvas drawn. Example: bounds of (0,0,320,60) with dp2 at 4px
            // become (0,-4,320,60), so the animation may extend 4px above the top edge.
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
