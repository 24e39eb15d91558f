/*
 * Draws a single dashed vertical line down the horizontal middle of the view, using a stroke paint
 * built once during construction.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.pelrirel.android.seasons.R;

/**
 * Draws a vertical dashed line
 */
public class DashedView extends View {

    public Paint dashPaint;

    public DashedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public DashedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public final void initPaint() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(getContext().getResources().getColor(R.color.TextColorInDefaultBackground));
        // The dash pattern is in pixels: 30 drawn and 15 gap, repeating every 45, with no phase
        // offset. The stroke is 3 px wide.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{30, 15}, 0);
        dashPaint.setPathEffect(pathEffect);
        dashPaint.setStrokeWidth(3);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The x position uses integer division of the width: a view 101 px wide draws its line at
        // x 50. The line spans the full height.
        canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(), dashPaint);
    }
}
