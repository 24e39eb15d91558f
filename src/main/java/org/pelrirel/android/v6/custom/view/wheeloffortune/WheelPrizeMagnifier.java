/*
 * Draws a circular magnified window over a wheel bitmap, centred on the wheel's shared sectorPivot
 * point. After its first layout the view sizes itself to a square twice the sector bitmap's
 * height. On the first draw after creation, or after being hidden, a 400 ms overshoot animation
 * grows the zoom from 1 to 1.6 and the circle radius from 0 to half the sector height. Each frame
 * of that animation invalidates the view. Nothing is drawn until setWheelBitmap has supplied a
 * bitmap.
 */
package org.pelrirel.android.v6.custom.view.wheeloffortune;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ViewUtils;

public class WheelPrizeMagnifier extends View {

	public final Paint borderPaint;
	public final Matrix matrix;
	public final Paint bitmapPaint;
	public BitmapShader shader;
	/**
	 * Set by setWheelBitmap so the next draw rebuilds the shader around the new bitmap.
	 */
	public boolean shaderDirty;
	public Bitmap wheelBitmap;
	/**
	 * While true, each draw reapplies the current zoom to the shader matrix.
	 */
	public boolean magnifying;
	public float scale;
	public float radius = 0;
	public final int magnifierMarginTop;
	public final int wheelMarginTop;
	/**
	 * Pixel height of the vertical sector bitmap. It sets both the view size and the final radius.
	 */
	public final int sectorHeight;
	/**
	 * True at start and again whenever the view is hidden, so the grow animation replays on the
	 * next draw after it is shown.
	 */
	public boolean needsAnimation = true;
	public ValueAnimator animator;

	public WheelPrizeMagnifier(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelPrizeMagnifier(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scale = 1;
		magnifying = true;
		magnifierMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.wheel_of_fortune_wheel_magnifier_margin_top);
		wheelMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.wheel_of_fortune_wheel_margin_top);
		// The cast assumes this resource loads as a BitmapDrawable.
		sectorHeight = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.wheel_of_fortune_sector_vertical)).getBitmap().getHeight();
		ViewUtils.onNextGlobalLayout(this, new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Example: with a sector height of 120 px, the view becomes 240 by 240 and the
				// final radius is 60.
				int size = sectorHeight * 2;
				getLayoutParams().height = size;
				getLayoutParams().width = size;
				setLayoutParams(getLayoutParams());
			}
		});
		bitmapPaint = new Paint();
		matrix = new Matrix();
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.FILL);
		borderPaint.setColor(getResources().getColor(R.color.ViewBorderGold));
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if(visibility == INVISIBLE || visibility == GONE) {
			needsAnimation = true;
		}
	}

	public void setWheelBitmap(Bitmap bitmap) {
		wheelBitmap = bitmap;
		shaderDirty = true;
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if(wheelBitmap != null) {
			if(shaderDirty) {
				// CLAMP repeats the edge pixels wherever the scaled window reaches past the
				// bitmap.
				bitmapPaint.setShader(shader = new BitmapShader(wheelBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
				matrix.reset();
				shader.setLocalMatrix(matrix);
				magnifying = true;
			}
			if(needsAnimation) {
				needsAnimation = false;
				radius = 0;
				scale = 1;
				magnifying = true;
				// With no target object, the property names only serve as keys for
				// getAnimatedValue below.
				animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("scale", 1, 1.6F), PropertyValuesHolder.ofFloat("radius", 0, sectorHeight / 2.f));
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						scale = (Float) animation.getAnimatedValue("scale");
						radius = (Float) animation.getAnimatedValue("radius");
						invalidate();
					}
				});
				// Overshoot carries both values briefly past their end values before they settle.
				animator.setInterpolator(new OvershootInterpolator());
				animator.setDuration(400).start();
			}
			if(magnifying) {
				// Zooming about the pivot, shifted by the magnifier margin, keeps that point fixed
				// while the bitmap around it grows.
				matrix.postScale(scale, scale, RotaryWheelSelector.sectorPivot.x, RotaryWheelSelector.sectorPivot.y + magnifierMarginTop);
				shader.setLocalMatrix(matrix);
				// Zoom updates stop on the first frame at or past 1.6; with overshoot that comes
				// before the animation ends.
				if(scale >= 1.6F) {
					magnifying = false;
				}
			}
			// The border circle is drawn 2.5% larger first, so only a thin gold ring shows around
			// the bitmap circle; a radius of 60 leaves a 1.5 px ring.
			canvas.drawCircle(RotaryWheelSelector.sectorPivot.x, RotaryWheelSelector.sectorPivot.y + wheelMarginTop, radius * 1.025f, borderPaint);
			canvas.drawCircle(RotaryWheelSelector.sectorPivot.x, RotaryWheelSelector.sectorPivot.y + wheelMarginTop, radius, bitmapPaint);
		}
	}
}
