package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * An ImageButton with a non-rectangular touch area defined by the image
 * resource
 */
public class NonRectengularButton extends ImageButton {

	private int resourceId;

	public NonRectengularButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadSourceResource(attrs);
	}

	public NonRectengularButton(Context context) {
		super(context);
	}

	public NonRectengularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadSourceResource(attrs);
	}

	/**
	 * Remembers the android:src resource so touches can be tested against its pixels. The value is
	 * -1 when no source is set, and the one-argument constructor leaves it at 0.
	 */
	private void loadSourceResource(AttributeSet attrs) {
		final int[] attrsArray = { android.R.attr.src };
		TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, attrsArray, 0, 0);
		resourceId = ta.getResourceId(0, -1);
		ta.recycle();
	}

	/**
	 * Touches on transparent pixels are refused, so they fall through to views underneath.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int xTouch = (int) event.getX();
		int yTouch = (int) event.getY();
		if (isTransparentAt(xTouch, yTouch)) {
			return false;
		} else {
			return super.onTouchEvent(event);
		}

	}

	/**
	 * Touch coordinates are used as bitmap pixels directly, so the shape matches only when the
	 * image is drawn unscaled at the view's origin. Drawables that are neither bitmaps nor state
	 * lists whose first item is a bitmap count as opaque.
	 */
	private boolean isTransparentAt(int xTouch, int yTouch) {
		try {
			Drawable drawable = ContextCompat.getDrawable(getContext(), resourceId);
			Bitmap bitmap = null;
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof StateListDrawable) {
				StateListDrawable stateListDrawable = (StateListDrawable) drawable;
				DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
				Drawable[] children = drawableContainerState.getChildren();
				// this assumes you know which index it is in!
				if (!(children[0] instanceof BitmapDrawable)) {
					return false;
				}
				BitmapDrawable bitmapDrawable = (BitmapDrawable) children[0];
				bitmap = bitmapDrawable.getBitmap();
			} else {
				return false;
			}

			int pixelColor = 0;
			try {
				pixelColor = bitmap.getPixel(xTouch, yTouch);
			} catch (IllegalArgumentException e) {
				setPressed(false);
			}
			// A fully transparent pixel (or a touch outside the bitmap) is
			// outside the button's shape, so the button must not stay pressed.
			if (pixelColor == 0) {
				setPressed(false);
			}
			return pixelColor == 0;

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		this.resourceId = resId;
	}
}
