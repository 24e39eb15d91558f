/*
 * Shows an image cut to the shape of a mask bitmap. The source is drawn into a bitmap of the
 * mask's size, inside inset margins, and then the mask is drawn over it with DST_IN, so that the
 * source keeps only the alpha the mask allows. A mask named by index 0 of attrSetD is applied at
 * construction to a bitmap drawable already set from XML, and callers can also call applyMask
 * directly. Unless setScaleTypeForReal has been called, a masked result switches the scale type to
 * CENTER.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import org.pelrirel.android.seasons.R;

import animation.BitmapDrawableWrapper;
import attrs.StyleAttributes;

public class MaskImage extends AppCompatImageView {
	/**
	 * Set by setScaleTypeForReal so that applyMask keeps the caller's scale type.
	 */
	public boolean scaleTypeLocked;
	/**
	 * The insets are pixel margins between the mask edges and the area the source is drawn into.
	 */
	public int insetLeft = 0;
	public int insetTop = 0;
	public int insetRight = 0;
	public int insetBottom = 0;

	public MaskImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MaskImage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * With no usable mask the source is shown as it is. Otherwise the result takes the mask's size
	 * whatever the source's size, and the source is stretched into the mask rectangle minus the
	 * insets.
	 */
	public final void applyMask(final Bitmap src, final Bitmap mask, @DrawableRes int maskResId) {
		Resources resources = getResources();
		if (resources == null) {
			return;
		}
		if (mask == null || mask.isRecycled()) {
			setImageDrawable(new BitmapDrawableWrapper(resources, src));
		} else {
			// For the profile frame mask, default insets are loaded only while all four are still
			// 0, so insets set earlier are kept.
			if (maskResId == R.drawable.img_frame_mask_profile &&
					insetLeft == 0 &&
					insetTop == 0 &&
					insetRight == 0 &&
					insetBottom == 0) {
				insetLeft = getResources().getDimensionPixelSize(R.dimen.dp13);
				insetTop = getResources().getDimensionPixelSize(R.dimen.dp18);
				insetRight = getResources().getDimensionPixelSize(R.dimen.dp13);
				insetBottom = getResources().getDimensionPixelSize(R.dimen.dp7);
			}

			// ARGB_8888 gives the result the alpha channel that DST_IN writes into.
			Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			// Drawn with no paint, the source fills the inset rectangle; a 100x120 mask with
			// insets 13, 18, 13 and 7 px gives the rectangle (13, 18, 87, 113).
			canvas.drawBitmap(src
					, new Rect(0, 0, src.getWidth(), src.getHeight())
					, new Rect(insetLeft, insetTop, mask.getWidth() - insetRight, mask.getHeight() - insetBottom), null);

			canvas.drawBitmap(mask, 0, 0, paint);
			paint.setXfermode(null);

			setImageDrawable(new BitmapDrawableWrapper(resources, result));
			if (!scaleTypeLocked) {
				setScaleType(ScaleType.CENTER);
			}
		}
	}

	/**
	 * Returns at once when there are no attributes, as when the view is built from code.
	 */
	public final void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttributes.attrSetD, 0, 0);
		// A value of 0 means no mask attribute was given.
		int maskResId = typedArray.getResourceId(0, 0);
		if (maskResId != 0) {
			Bitmap mask = BitmapFactory.decodeResource(getResources(), maskResId);
			// Only a bitmap drawable can be masked; otherwise src is null and the mask is not
			// applied.
			Bitmap src = getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
			if (mask != null && src != null) {
				applyMask(src, mask, maskResId);
			}
		}
		typedArray.recycle();
	}

	/**
	 * Sets the scale type and locks it, so that later masks don't reset it to CENTER.
	 */
	public void setScaleTypeForReal(ScaleType scaleType) {
		setScaleType(scaleType);
		scaleTypeLocked = true;
	}
}
