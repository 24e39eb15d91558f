// Stand-in for aakira expandable-layout 1.6.0 (com.github.aakira.expandablelayout.ExpandableRelativeLayout): a RelativeLayout whose height animates between its close position and its full height.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    private int duration = 300;
    private int closePosition = 0;
    private int layoutSize;
    private int currentPosition;
    private boolean expanded;
    private ExpandableLayoutListener listener;
    private ValueAnimator animator;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Unlike the library, which reads its ael_ attributes such as ael_duration, ael_expanded and
     * ael_orientation from XML, this stub hands the attributes only to RelativeLayout, so the
     * layout starts collapsed with a 300 ms duration.
     */
    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The full height is what the children need; the shown height is the current position. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is ever animated here, whereas the library can also animate the width
        // when its orientation is horizontal.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layoutSize = getMeasuredHeight();
        if (expanded && animator == null) {
            currentPosition = layoutSize;
        }
        setMeasuredDimension(getMeasuredWidth(), currentPosition);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
        if (!expanded && animator == null) {
            currentPosition = closePosition;
            requestLayout();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (listener != null) {
            listener.onPreOpen();
        }
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        move(layoutSize);
    }

    public void collapse() {
        if (listener != null) {
            listener.onPreClose();
        }
        move(closePosition);
    }

    public void toggle() {
        if (currentPosition > closePosition) {
            collapse();
        } else {
            expand();
        }
    }

    private void move(final int position) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(currentPosition, position);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentPosition = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                currentPosition = position;
                expanded = position > closePosition;
                requestLayout();
                if (listener != null) {
                    if (expanded) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                }
            }
        });
        animator.start();
    }
}
