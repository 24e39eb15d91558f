/*
 * Text view that shows optional left and right compound drawables, resized to a width and height
 * taken from XML attributes. loadDrawables reads the attributes, then handles each side in one of
 * two ways. If no width is given, it loads the drawable at its own size. Otherwise it decodes the
 * drawable as a bitmap and scales it, and a missing height is derived from the first decoded
 * image's aspect ratio and reused for the other side. setLeftDrawable and setRightDrawable later
 * replace the drawables at the stored size.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import org.pelrirel.android.v6.util.BitmapHelper;

import attrs.StyleAttributes;

public class DrawableSizeTextView extends AppCompatTextView {
	/**
	 * -1 means there is no drawable for that side. Both sides share one width and one height.
	 */
	public int leftDrawableRes;
	public int rightDrawableRes;
	public int drawableWidth;
	public int drawableHeight;

	public DrawableSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadDrawables(context, attrs);
	}

	public DrawableSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadDrawables(context, attrs);
	}

	public final void loadDrawables(Context context, AttributeSet attrs) {
		if (context != null) {
			if (attrs != null) {
				// Attribute indices: 0 is the left image, 1 the right image, 2 the height and 3
				// the width. A missing size reads as 0.
				TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleAttributes.attrSetB, 0, 0);
				leftDrawableRes = a.getResourceId(0, -1);
				rightDrawableRes = a.getResourceId(1, -1);
				drawableWidth = a.getDimensionPixelSize(3, 0);
				drawableHeight = a.getDimensionPixelSize(2, 0);
				a.recycle();
			}
			final Drawable leftDrawable;
			if (leftDrawableRes != -1) {
				// A width of 0 means no resizing, so the drawable keeps its intrinsic size.
				if (drawableWidth == 0) {
					leftDrawable = ContextCompat.getDrawable(context, leftDrawableRes);
				} else {
					Bitmap bitmap = BitmapHelper.decodeRawResource(
							getResources(), leftDrawableRes, 1);
					if (bitmap != null) {
						if (drawableHeight == 0) {
							// The height follows the image's aspect ratio. Example: width 48 on a
							// 200 by 100 image gives a ratio of 0.5 and a height of 24. The
							// derived height is stored in the field, so the right image is scaled
							// to that same height rather than to its own ratio.
							float ratio = ((float) bitmap.getHeight()) / bitmap.getWidth();
							drawableHeight = (int) (drawableWidth * ratio);
						}
						bitmap = Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, true);
						leftDrawable = new BitmapDrawable(getResources(), bitmap);
					} else {
						// If decoding fails, that side shows no drawable and no error is raised.
						leftDrawable = null;
					}
				}
			} else {
				leftDrawable = null;
			}
			final Drawable rightDrawable;
			if (rightDrawableRes != -1) {
				if (drawableWidth == 0) {
					rightDrawable = ContextCompat.getDrawable(context, rightDrawableRes);
				} else {
					Bitmap bitmap = BitmapHelper.decodeRawResource(
							getResources(), rightDrawableRes, 1);
					if (bitmap != null) {
						if (drawableHeight == 0) {
							float ratio = ((float) bitmap.getHeight()) / bitmap.getWidth();
							drawableHeight = (int) (drawableWidth * ratio);
						}
						bitmap = Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, true);
						rightDrawable = new BitmapDrawable(getResources(), bitmap);
					} else {
						rightDrawable = null;
					}
				}
			} else {
				rightDrawable = null;
			}
			// Top and bottom drawables are cleared by this call.
			setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
		}
	}

	/**
	 * Replaces all four compound drawables, so a right drawable set earlier is removed. It uses
	 * the stored size, and createScaledBitmap rejects a zero width or height, so drawableWidth and
	 * drawableHeight must already be non-zero.
	 */
	public void setLeftDrawable(@DrawableRes int leftDrawableRes) {
		BitmapDrawable leftDrawable = null;
		Bitmap bitmap = BitmapHelper.decodeRawResource(getResources(), leftDrawableRes, 1);
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, true);
			leftDrawable = new BitmapDrawable(getResources(), bitmap);
		}
		setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
	}

	/**
	 * Mirrors setLeftDrawable: it removes any left drawable and needs the same non-zero stored
	 * size.
	 */
	public void setRightDrawable(@DrawableRes int rightDrawableRes) {
		BitmapDrawable rightDrawable = null;
		Bitmap bitmap = BitmapHelper.decodeRawResource(getResources(), rightDrawableRes, 1);
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, true);
			rightDrawable = new BitmapDrawable(getResources(), bitmap);
		}
		setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
	}
}
