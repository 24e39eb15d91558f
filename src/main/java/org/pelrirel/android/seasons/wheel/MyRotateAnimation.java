/*
 * Rotates a view by a linearly interpolated angle around a pivot given in pixels. initialize
 * resolves the pivot, applyTransformation sets each frame's rotation, and setToDegrees can move
 * the end angle while the animation runs, so the frames that follow head for the new target.
 */
package org.pelrirel.android.seasons.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyRotateAnimation extends Animation {

	private float fromDegrees;
	private float toDegrees;
	private float pivotX;
	private float pivotY;
	private int pivotXType = ABSOLUTE;
	private int pivotYType = ABSOLUTE;
	private float pivotXValue = 0.0f;
	private float pivotYValue = 0.0f;

	public MyRotateAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRotateAnimation(float fromDegrees, float toDegrees, float pivotXValue, float pivotYValue) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotXType = ABSOLUTE;
		this.pivotYType = ABSOLUTE;
		this.pivotXValue = pivotXValue;
		this.pivotYValue = pivotYValue;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// With fromDegrees 0, toDegrees 7560 and interpolatedTime 0.5, the frame angle is 3780
		// degrees.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		if (pivotX == 0 && pivotY == 0) {
			t.getMatrix().setRotate(degrees);
		} else {
			t.getMatrix().setRotate(degrees, pivotX, pivotY);
		}
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Both pivot types are ABSOLUTE, so resolveSize returns the stored pivot values as pixels,
		// and the sizes play no part.
		pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
		pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
	}

	/**
	 * Synchronized so that a change of target from another thread takes effect as a whole.
	 */
	public synchronized void setToDegrees(float toDegrees) {
		this.toDegrees = toDegrees;
	}

}
