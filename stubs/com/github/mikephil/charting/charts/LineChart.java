// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting.charts.LineChart): draws the visible data sets as lines over their x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private String mDescription = "Description";
    private boolean mLogEnabled;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** The stand-in chart takes no touch input either way. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            mXAxis.setValues(mData.getXVals());
            if (mLogEnabled) {
                Log.i("MPAndroidChart", "Preparing... data sets: " + mData.getDataSetCount() + ", x values: " + mData.getXValCount());
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        float left = getPaddingLeft();
        float top = getPaddingTop() + textSize;
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        boolean labelsOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (labelsOnTop) {
                top += textSize + mXAxis.getYOffset();
            } else {
                bottom -= textSize + mXAxis.getYOffset();
            }
        }
        // Only the left axis gets room and labels in this stub; the right axis is never drawn,
        // unlike the library, where both y axes are enabled and drawn by default.
        if (mAxisLeft.isEnabled()) {
            left += paint.measureText("0000000");
        }
        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (mDrawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mBorderColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (!mDescription.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawText(mDescription, right - paint.measureText(mDescription), getHeight() - getPaddingBottom(), paint);
        }
        if (mData == null || mData.getXValCount() == 0 || mXAxis.getValues().isEmpty()) {
            return;
        }
        int count = Math.min(mData.getXValCount(), mXAxis.getValues().size());
        float yMin = mData.getYMin();
        // The y range runs exactly from the data's smallest to its largest value, with no extra
        // space added above or below as the library does by default; a flat line of all 5s gets a
        // range of 1 to avoid dividing by zero.
        float range = mData.getYMax() - yMin == 0 ? 1 : mData.getYMax() - yMin;
        float xStep = count > 1 ? (right - left) / (count - 1) : 0;
        float yScale = (bottom - top) / range;

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        if (mAxisLeft.isEnabled()) {
            // Always five evenly spaced y labels, rounded to whole numbers, instead of the
            // library's computed label count and spacing.
            for (int i = 0; i <= 4; i++) {
                float y = bottom - i * (bottom - top) / 4;
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(mAxisLeft.getGridColor());
                    canvas.drawLine(left, y, right, y, paint);
                }
                paint.setColor(mAxisLeft.getTextColor());
                String label = String.valueOf(Math.round(yMin + i * range / 4));
                canvas.drawText(label, left - paint.measureText(label) - 4, y + textSize / 3, paint);
            }
        }
        List<String> labels = mXAxis.getValues();
        int skip = Math.max(1, (int) Math.ceil(count * paint.measureText(labels.get(0) + "  ") / Math.max(1, right - left)));
        for (int i = 0; i < count; i += skip) {
            float x = left + i * xStep;
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                paint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                String label = labels.get(i);
                float width = paint.measureText(label);
                float labelX = x - width / 2;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    labelX = Math.max(left, Math.min(labelX, right - width));
                }
                paint.setColor(mXAxis.getTextColor());
                canvas.drawText(label, labelX, labelsOnTop ? top - mXAxis.getYOffset() : bottom + mXAxis.getYOffset() + textSize, paint);
            }
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float y = labelsOnTop ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }

        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (ILineDataSet set : mData.getDataSets()) {
            LineDataSet lines = (LineDataSet) set;
            if (!lines.isVisible() || lines.getYVals().isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (Entry entry : lines.getYVals()) {
                float x = left + entry.getXIndex() * xStep;
                float y = bottom - (entry.getVal() - yMin) * yScale;
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (lines.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(left + lines.getYVals().get(lines.getYVals().size() - 1).getXIndex() * xStep, bottom);
                fill.lineTo(left + lines.getYVals().get(0).getXIndex() * xStep, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(lines.getFillColor());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(lines.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry entry : lines.getYVals()) {
                float x = left + entry.getXIndex() * xStep;
                float y = bottom - (entry.getVal() - yMin) * yScale;
                if (lines.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, 3 * getResources().getDisplayMetrics().density, paint);
                }
                if (lines.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf(Math.round(entry.getVal())), x, y - 4, paint);
                }
            }
        }
    }
}
