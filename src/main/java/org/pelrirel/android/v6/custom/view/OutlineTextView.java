/*
 * Draws its text twice per frame: first as a stroked outline in outlineColor at outlineWidth
 * pixels, then as normal filled text in the view's own colours on top. The outline is switched on
 * by setOutline, either directly or from styled attributes read in init when the view is built.
 * Until then outlineColor stays null and onDraw draws only once. init also tries to load a bundled
 * font asset.
 */
package org.pelrirel.android.v6.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import attrs.StyleAttributes;

public class OutlineTextView extends TextView {

    public int outlineWidth;
    public Integer outlineColor;

    public OutlineTextView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressLint("Recycle")
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(
                    attrs, StyleAttributes.attrSetG);

            // The outline is set up only when the colour attribute at index 0 is present. The
            // width at index 1 then defaults to 1 pixel.
            if (attributes.hasValue(0)) {
                setOutline(attributes.getDimensionPixelSize(1, 1),
                        attributes.getColor(0, Color.BLACK));
            }

            attributes.recycle();
        }

        try {
            // A missing or unreadable asset throws here. It is caught and printed, and the view
            // keeps its current typeface.
            Typeface georgia_font = Typeface.createFromAsset(context.getAssets(), "fonts/Georgia.ttf");
            setTypeface(georgia_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setOutline(int outlineWidth, int outlineColor) {
        this.outlineWidth = outlineWidth;
        this.outlineColor = outlineColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Captured before setTextColor replaces it, so the fill pass can restore the view's own
        // colour state list.
        ColorStateList originalTextColor = getTextColors();
        if (outlineColor != null) {
            //Set line color and width
            setTextColor(outlineColor);
            getPaint().setStrokeWidth(outlineWidth);
            getPaint().setStyle(Paint.Style.STROKE);
            // Write using the line (outline)
            super.onDraw(canvas);
            // Reset everything
            setTextColor(originalTextColor);
            // Stroke width and style must be reset before the second super.onDraw; otherwise the
            // fill pass would also draw as an outline.
            getPaint().setStrokeWidth(0);
            getPaint().setStyle(Paint.Style.FILL);
        }
        // Default writing
        super.onDraw(canvas);
    }
}
