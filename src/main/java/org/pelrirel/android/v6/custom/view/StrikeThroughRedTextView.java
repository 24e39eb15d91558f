/*
 * Text view that draws its text, then a line across it in a red colour resource. The line is
 * horizontal just below the centre, or diagonal from bottom-left to top-right. The strike is on
 * after construction and can be toggled or made diagonal; both setters redraw the view.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.pelrirel.android.seasons.R;

public class StrikeThroughRedTextView extends AppCompatTextView {

    public Paint paint;
    public boolean addStrike;
    public boolean isDiagonal;
    public int strokeWidth;

    public StrikeThroughRedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StrikeThroughRedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.StrikeColorRed));
        // The resource's pixel size serves both as the paint width and as the vertical offset used
        // in onDraw.
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.dp2_5);
        paint.setStrokeWidth(strokeWidth);
        addStrike = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (addStrike) {
            // Rebuilding the paint also resets strokeWidth and sets addStrike back to true.
            if (paint == null) {
                initPaint();
            }
            if (isDiagonal) {
                // Runs from (0, height) to (width, 0).
                canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
            } else {
                float startY = getHeight() / 2.0f;
                // Example: height 40 and stroke 5 put the line at y = 22.5.
                startY += strokeWidth / 2.0f;
                canvas.drawLine(0, startY, getWidth(), startY, paint);
            }
        }
    }

    public void setAddStrike(boolean addStrike) {
        this.addStrike = addStrike;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        // Only the paint changes: the strokeWidth field used for the offset keeps its resource
        // value, and no redraw is requested.
        paint.setStrokeWidth(strokeWidth);
    }

    public void setIsDiagonal(boolean imDiagonal) {
        this.isDiagonal = imDiagonal;
        invalidate();
    }

}
