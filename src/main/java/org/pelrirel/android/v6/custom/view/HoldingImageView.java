/*
 * Draws a caption string on top of the button's scaled image, at a spot given as fractions of the
 * padded content area. setText and setPositionByHoldingType only change the string or the ratios
 * and call invalidate. onDraw then recomputes the font size and position from the current width
 * and height on every pass.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;

public class HoldingImageView extends AppCompatImageButton {

	public String text;

	public TextPaint textPaint;

	public float xRatio;
	public float yRatio;
	public float textSizeRatio;

	public HoldingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public HoldingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * Called from both constructors; its default ratios match the else branch of
	 * setPositionByHoldingType, so a new view looks the same as one given any type outside that
	 * set.
	 */
	public final void initPaint() {
		textPaint = new TextPaint();
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		setScaleType(ScaleType.FIT_XY);
		setBackgroundColor(Color.TRANSPARENT);
		text = "";
		xRatio = 0.655f;
		yRatio = 0.33f;
		textSizeRatio = 0.21f;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// The image is drawn first so the text lands on top of it.
		super.onDraw(canvas);
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();

		// Font size scales with content width only; e.g. width 200 and height 100 with no padding
		// give size 42, text centred on x 131, baseline at y 33.
		float textSize = w * textSizeRatio;
		textPaint.setTextSize(textSize);

		float textWidth = textPaint.measureText(text);

		// Subtracting half the measured width centres the string on the xRatio point; the y value
		// is the baseline, not the top of the glyphs.
		float textPosX = getPaddingLeft() + w * xRatio - textWidth / 2;
		float textPosY = getPaddingTop() + h * yRatio;

		canvas.drawText(text, textPosX, textPosY, textPaint);
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setText(@StringRes int textRes) {
		setText(getContext().getString(textRes));
	}

	public void setPositionByHoldingType(int type) {
		// Types 7, 8, 21 and 22 move the text slightly right and down and make it smaller; every
		// other type restores the initPaint defaults.
		if (type == 7 || type == 8 || type == 21
				|| type == 22) {
			xRatio = 0.68f;
			yRatio = 0.34f;
			textSizeRatio = 0.19f;
		} else {
			xRatio = 0.655f;
			yRatio = 0.33f;
			textSizeRatio = 0.21f;
		}
		invalidate();
	}

}
