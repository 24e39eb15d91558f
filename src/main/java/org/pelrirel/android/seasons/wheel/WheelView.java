/*
 * Draws a prize wheel as a wheel image, a center image and one rotated sector view per prize, and
 * animates it. setSectors must run before the first draw: it builds the children and the
 * per-sector angle that onDraw uses to fan the sectors around the wheel's center. startSpin turns
 * the whole view endlessly, spinToSector hands a sector's angle to a DelayedSpin three seconds
 * later, and the fade methods animate the sectors' alpha.
 */
package org.pelrirel.android.seasons.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.pelrirel.android.seasons.R;

public class WheelView extends RelativeLayout {

	private int pivotX;
	private int pivotY;
	private List<View> sectorViews;
	private int sectorCount;
	private float sectorAngle;

	private ImageView wheelImage;
	MyRotateAnimation spinAnimation;
	
	private Animation fadeAnimation;

	private RelativeLayout.LayoutParams sectorLayoutParams;

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WheelView(Context context) {
		super(context);
		// A ViewGroup skips onDraw by default; clearing this flag lets onDraw place the sectors.
		this.setWillNotDraw(false);
	}

	public void setSectors(TreeMap<Integer, Integer> sectorIcons, TreeMap<Integer, String> sectorCounts) {
		this.removeAllViewsInLayout();
		sectorCount = sectorIcons.size();
		sectorAngle = 360f / sectorCount;	

		this.setBackgroundColor(Color.TRANSPARENT);
		wheelImage = new ImageView(this.getContext());
		LayoutParams wheelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wheelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		wheelImage.setLayoutParams(wheelLayoutParams);
		wheelImage.setImageResource(R.drawable.wheel);
		this.addView(wheelImage);
		
		
		ImageView centerView = new ImageView(this.getContext());
		LayoutParams newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		newLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		centerView.setLayoutParams(newLayoutParams);
		centerView.setImageResource(R.drawable.wheel_center);
		this.addView(centerView);


		sectorViews = new LinkedList<View>();	
		// One LayoutParams object is shared by every sector view, and onDraw gives them all the
		// same margins.
		sectorLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// Set up new wheel
		for (Integer index : sectorIcons.keySet()) {
			// The TreeMap yields keys in ascending order, so sectors are added in key order; a key
			// missing from sectorCounts leaves the amount text null.
			int rewardDrawableId = sectorIcons.get(index);
			String count = sectorCounts.get(index);
			
			View v = createSectorView(rewardDrawableId,count);
			
			this.addView(v);
			sectorViews.add(v);
		}
		
		showSectors();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The pivot is the wheel image's center, read here because sizes are known only after
		// layout.
		pivotX = wheelImage.getWidth() / 2;
		pivotY = wheelImage.getHeight() / 2;
		
		// Fixed turn of the wheel artwork: with sixteen sectors it is 22.5 * 6 + 10 = 145 degrees.
		wheelImage.setRotation(sectorAngle*6 + 10);		 

		float degrees = 90;
		// Each sector reaches 88% of the radius; its rotation pivot at (width, half its height)
		// lands on the wheel center.
		int width = Math.round(pivotX*0.88f);
		
		
		// The first sector's height is used for all of them, so sectorViews must be non-empty when
		// drawing.
		int sectorHeight = Math.round(sectorViews.get(0).getHeight()*0.5f);
		for (View v : sectorViews) {
			sectorLayoutParams.setMargins( pivotX - width, pivotY-sectorHeight, 0, 0);
			v.setLayoutParams(sectorLayoutParams);
			
			v.setPivotX(width);
			v.setPivotY(sectorHeight);
			v.setRotation(degrees);
			
			
			// Sectors fan counterclockwise from 90 degrees: with sixteen, the second sits at 67.5
			// and the third at 45.
			degrees -= sectorAngle;	
			

		}

	}

	public View createSectorView(int sectorIcon, String sectorAmount) {
		View sectorView = LayoutInflater.from(this.getContext()).inflate(R.layout.wheel_sector_layout, null, false);
		
		ImageView imageView = (ImageView) sectorView.findViewById(R.id.image);
		imageView.setImageResource(sectorIcon);
		
		TextView textView = (TextView) sectorView.findViewById(R.id.count);
		textView.setText(sectorAmount);

		sectorView.setVisibility(View.INVISIBLE);
		
		return sectorView;
	}

	public void startSpin() {
		float cx = this.getWidth() / 2;
		float cy = this.getHeight() / 2;
		// 21 turns over 21 seconds is one turn per second around the view's center; the infinite
		// repeat keeps it going until stopSpin.
		spinAnimation = new MyRotateAnimation(0, 360 * 21, cx, cy);
		spinAnimation.setDuration(1000 * 21);
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setFillAfter(true);
		this.startAnimation(spinAnimation);
		
	}

	public void stopSpin() {
		if (spinAnimation != null) {
			spinAnimation.cancel();
		}
	}

	public void spinToSector(int sectorIndex, Animation.AnimationListener listener) {		
		
		float angle = getSectorAngle(sectorIndex);

		DelayedSpin spin = new DelayedSpin(this, listener, angle);

		// The Handler posts to the calling thread's looper, so this must be called on a thread
		// that has one.
		new Handler().postDelayed(spin, 3000);


	}

	public float getSectorAngle(int sectorIndex){
		// Sector 1 maps to 0 degrees; with sixteen sectors, sector 5 maps to 4 * 22.5 = 90.
		return (sectorIndex-1)*sectorAngle;
	}

	public void showSectors() {
		animateFade( true, null);
	}

	public void fadeOut(Animation.AnimationListener listener) {
		animateFade( false, listener);
	}

	public void hideSectors() {
		if (sectorViews!=null) {
			for (View v : sectorViews) {
				v.setVisibility(View.GONE);
				this.removeView(v);
			}
		}
	}

	private void animateFade( boolean show, Animation.AnimationListener listener) {
		
		
		if (fadeAnimation!=null) {
			fadeAnimation.cancel();
		}
		float startAlpha = 0, endAlpha = 1;
		if (!show) {
			startAlpha = 1; endAlpha = 0;
		}	
		fadeAnimation = new AlphaAnimation(startAlpha, endAlpha);
		fadeAnimation.setDuration(1000); // in ms
		fadeAnimation.setFillAfter(true);
		
		if (listener!=null) {
			fadeAnimation.setAnimationListener(listener);
		}
		
		// With no sectors the animation is never started, so the listener gets no callbacks.
		if (sectorViews==null || sectorViews.isEmpty()) {
			return;
		}

		for (View v : sectorViews) {
			
			// One animation object runs on every sector, so they fade in step, and fillAfter holds
			// the end alpha.
			v.startAnimation(fadeAnimation);
			
		}

	}

	

}
