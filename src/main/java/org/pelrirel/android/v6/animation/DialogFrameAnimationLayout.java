/*
 * Frame layout that plays one background animation from a raw resource, sized to the view and
 * drawn beneath its children. When attached, it schedules the start 700ms later if
 * AnimationSettings allows animation. If the view still has no size by then, a
 * DialogFrameLayoutListener is registered for the next global layout instead. Detaching cancels
 * the pending start and disposes the animation.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

import app.animation2.DialogFrameLayoutListener;
import app.animation3.AnimationFactory;
import app.animation3.AnimationSettings;
import app.animation3.FlashAnimationView;

public class DialogFrameAnimationLayout extends FrameLayout {
    public FlashAnimationView animation;
    public Runnable startTask;

    public DialogFrameAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public DialogFrameAnimationLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        setWillNotDraw(false);
    }

    /**
     * Zero, used both as the start frame and as the test for a view not yet measured.
     */
    public final static int DEFAULT_VALUE = 0;

    public final void startAnimation() {
        AnimationFactory.AnimationOptions factory = new AnimationFactory.AnimationOptions(
                R.raw.line_gloss_pop_background_main);
        factory.startFrame = DEFAULT_VALUE;
        // The animation is scaled to the view's current width and height, so this must run after
        // layout has given it a nonzero size.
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
                    // A zero width or height means layout has not run yet; building now would give
                    // a zero-sized animation.
                    if (DialogFrameAnimationLayout.this.getHeight() == DEFAULT_VALUE
                            || DialogFrameAnimationLayout.this.getWidth() == DEFAULT_VALUE) {
                        ViewUtils.onNextGlobalLayout(DialogFrameAnimationLayout.this, new DialogFrameLayoutListener(DialogFrameAnimationLayout.this));
                    } else {
                        startAnimation();
                    }
                }
            }, 700);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // A start still pending is dropped, and disposing here stops the animation once the view
        // leaves the window.
        removeCallbacks(startTask);
        if (animation != null) {
            animation.dispose();
            animation = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the animation sits beneath them.
        super.onDraw(canvas);
        if (null != animation) {
            animation.draw(canvas);
        }
    }
}
