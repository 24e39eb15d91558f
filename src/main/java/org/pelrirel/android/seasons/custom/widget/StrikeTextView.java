/*
 * Draws a text view that can be struck through in a negative colour, with either a horizontal line
 * across the middle or a diagonal corner to corner. All three constructors prepare the paint, and
 * the two setters only change flags that onDraw reads.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;

public class StrikeTextView extends TextView {

	private boolean addStrike = false;
	private boolean diagonal;
	private Paint paint;

	public StrikeTextView(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.TextColorNegative));
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Stroke width is 2.5 dp turned into pixels, e.g. density 2.0 gives a 5 px line.
		paint.setStrokeWidth(dm.density * 2.5f);
	}

	public StrikeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public StrikeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The line is drawn after the text so it lies on top. The setters do not invalidate, so a
		// change shows on the next redraw.
		if (addStrike) {
			if (paint == null) {
				initPaint();
			}
			if (diagonal) {
				// Runs from the bottom-left corner to the top-right corner.
				canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
			} else {
				canvas.drawLine(0, getHeight() / 2, getWidth(),
						getHeight() / 2, paint);
			}
		}
	}

	public void setAddStrike(boolean add) {
		addStrike = add;
	}

	public void setIsDiagonal(boolean diagonal) {
		this.diagonal = diagonal;
	}
}
