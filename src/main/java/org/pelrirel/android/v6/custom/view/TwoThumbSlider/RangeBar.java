package org.pelrirel.android.v6.custom.view.TwoThumbSlider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with two thumbs on a row of ticks; the line between the thumbs is drawn in the
 * connecting colour. Thumbs always sit on a tick and the listener gets both tick indices.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChanged(int leftPinIndex, int rightPinIndex);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;
    private int connectingLineColor = Color.YELLOW;
    private int tickCount = 2;
    private int leftIndex;
    private int rightIndex = 1;
    private boolean draggingLeft;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        invalidate();
    }

    /** A new tick count puts the thumbs back on the first and last tick. */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        leftIndex = 0;
        rightIndex = tickCount - 1;
        invalidate();
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float tickX(int index) {
        float r = radius();
        return r + index * (getWidth() - 2 * r) / (tickCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 3);
        paint.setColor(Color.GRAY);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        paint.setColor(connectingLineColor);
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(tickX(leftIndex), y, radius(), paint);
        canvas.drawCircle(tickX(rightIndex), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        int index = Math.round((event.getX() - r) * (tickCount - 1) / (getWidth() - 2 * r));
        index = Math.max(0, Math.min(tickCount - 1, index));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The thumb nearer to the touch is the one that moves.
            draggingLeft = Math.abs(event.getX() - tickX(leftIndex)) < Math.abs(event.getX() - tickX(rightIndex));
        }
        if (leftIndex == rightIndex && index != leftIndex) {
            // Thumbs on the same tick: the drag direction picks the thumb.
            draggingLeft = index < leftIndex;
        }
        int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            leftIndex = left;
            rightIndex = right;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(leftIndex, rightIndex);
            }
        }
        return true;
    }
}
