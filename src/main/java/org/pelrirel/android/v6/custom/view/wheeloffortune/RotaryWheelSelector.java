/*
 * Lays out sixteen adapter-provided views as a rotating fan inside a FrameLayout and turns them in
 * response to drags and flings. A drag rotates the wheel directly through the touch listener. A
 * fast fling calls spin, which either turns at constant speed until setReward gives an index in
 * range and then decelerates onto that sector, or decelerates through a fixed number of turns.
 * When the final rotation ends, revealReward fades the sector's neighbours, lifts the chosen icon
 * and reports the index to the WheelListener. An optional pointer ImageView wobbles during spins
 * and tilts when a drag crosses pegs. Sectors are built only when the adapter given to setAdapter
 * reports a change, and it must hold exactly sixteen items.
 */
package org.pelrirel.android.v6.custom.view.wheeloffortune;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.b0_2;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.BitmapHelper;

import view.GlobalLayoutObserver;

import geometry.Point;
import geometry.Segment;

public class RotaryWheelSelector extends FrameLayout {
	/**
	 * Callbacks are held only through a weak reference (listenerRef), so the caller must keep its
	 * own strong reference to the listener.
	 */
	public interface WheelListener {
		void onRewardSelected(int rewardIndex);

		void onSpinStarted();
	}

	/**
	 * sectorCount is fixed at 16. sectorLength and sectorWidth come from the sector bitmap's
	 * height and width, and the wheel's center sits at (sectorLength, sectorLength) in view
	 * coordinates.
	 */
	private final int sectorCount, sectorLength, sectorWidth, centerSize;
	private int minimumSpins;
	private int pointerPivotY;
	WeakReference<ImageView> pointerRef;

	/**
	 * spinning blocks touch handling and setSector while a spin runs. waitForResult chooses
	 * between the endless spin that waits for setReward and the fixed-length spin.
	 */
	private boolean spinning, waitForResult;
	float savedIconY;
	/**
	 * Index of the winning sector, or -1 while it is unknown. spin resets it, and only values from
	 * 0 to 15 are acted on.
	 */
	int reward;
	/**
	 * Static, so each wheel constructed overwrites it. revealReward reads its y, a third of
	 * sectorLength, as the icon's target height.
	 */
	public static PointF sectorPivot;
	private final GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2,
							   float velocityX, float velocityY) {
			// Handle flings only if lot of velocity happened
			if (Math.sqrt(Math.pow(velocityX, 2) + Math.pow(velocityY, 2)) > 2000) {
				// Measures the angle around the wheel center; a missing event falls back to the
				// origin or a far corner point. Example: an angle of 90 gives -1, and an angle of
				// 270 gives (-1)(-1) = 1, so an arc over 180 degrees is taken as the short way
				// round in the other sense.
				double angle = angleBetween(e1 == null ? new Point(0, 0) : new Point(e1.getX(), e1.getY()),
											e2 == null ? new Point(Integer.MAX_VALUE, Integer.MAX_VALUE) :
											new Point(e2.getX(), e2.getY()));
				// The 'angle' variable contains the angle in degrees between the two points.
				int spins;
				spins = angle > 0 ? -1 : 1;
				spins *= (Math.abs(angle) > 180) ? -1 : 1;

				// The argument is a direction of +1 or -1, not a number of turns.
				spin(spins);
			}
			return true;
		}
	};
	final GestureDetector gestureDetector;
	WeakReference<TextView> centerTextRef;
	private Adapter adapter;

	/**
	 * Counts repeats of the endless 800 ms spin and, once a reward is known, cancels it and starts
	 * a decelerating spin that lands on that sector.
	 */
	private static class SpinRepeatListener extends AnimatorListenerAdapter {
		private int repeats;
		boolean stopping;
		private final RotaryWheelSelector wheel;
		private final int direction;

		SpinRepeatListener(RotaryWheelSelector wheel, int direction) {
			super();
			repeats = 1;
			this.wheel = wheel;
			this.direction = direction;
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
			super.onAnimationRepeat(animation);
			repeats++;
			// repeats starts at 1 and rises by one on each repeat, so the check first passes at
			// the third repeat, after 2400 ms. If reward is still out of range, the wheel keeps
			// turning and the check runs again on every later turn.
			if (repeats >= 4 && !stopping) {
				if (wheel.reward >= 0 && wheel.reward < wheel.sectorCount) {
					stopping = true;
					animation.cancel();
					// Do a hard-stop


					float startRotation = wheel.getRotation();
					// Adds three extra turns in the spin direction; destAngle then brings the
					// angle to a whole turn and destPos adds the sector offset. Example with
					// direction 1, start 400, reward 4: destPos is 360-90=270, mod is 40,
					// destAngle is 320, end is 400+1080+320+270=2070, and 2070 % 360 = 270.
					float endRotation = startRotation + 1080 * direction;
					float destPos = (direction == 1) ? 360 - (wheel.reward * (360f / wheel.sectorCount)) :
										-(wheel.reward * (360f / wheel.sectorCount));
					float destAngle;
					float mod = startRotation % 360;
					// Java's % keeps the sign of the dividend, so negative rotations need the
					// second branch. Example: start -100 with direction 1 gives destAngle 100,
					// which lands on a whole turn.
					if (mod >= 0) destAngle = (direction == 1) ? (360 - mod) : -mod;
					else destAngle = (direction == 1) ? -mod : -(mod + 360);
					endRotation = endRotation + destAngle + destPos;

					ObjectAnimator anim =
							ObjectAnimator.ofFloat(wheel, "rotation", startRotation, endRotation);
					// in degrees
					anim.setInterpolator(new DecelerateInterpolator(1.4f));
					anim.addListener(new SpinEndListener(this));
					// Speed of roulette depending on spin length
					int spinDuration =
							((int) (Math.abs(endRotation - startRotation) / 360f)) * 1600;
					anim.setDuration(spinDuration).start();
					// Make the pointer bounce on the pegs all the way to the end
					if (wheel.pointerRef != null) {
						ValueAnimator pointerBounces = ValueAnimator.ofInt(1, 50);
						pointerBounces.setInterpolator(new DecelerateInterpolator(1.2f));
						pointerBounces.setDuration(spinDuration - 1200).start();
						pointerBounces.addUpdateListener(new PointerUpdateListener(this));
						pointerBounces.addListener(new PointerResetListener(this));
					}
				}
			}
		}
	}

	/**
	 * Returns the pointer deflection in degrees for input t: 43 - (0.88t)² + (2+8t)|sin 2πt|,
	 * because Math.pow(x, 0) is 1. Example: t=0.25 gives about 42.95 + 4 = 46.95. The conversion
	 * to radians and back returns the same degree value.
	 */
	private float computeSpinAngle(float time) {
		double eq = -Math.pow(0.88d * time, 2) + 43;
		double spins = time;
		double sinInput = spins * (2 * Math.PI);
		double periods = Math.abs(Math.sin(sinInput / (Math.pow(time / 30, 0))));
		double sinusoid = (2 + (8 * time)) * periods;
		double equationContinuation = eq + sinusoid;
		double radians = Math.toRadians(equationContinuation);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Any adapter change rebuilds the sectors, and refreshSectors throws if the count is no longer
	 * 16.
	 */
	private final DataSetObserver adapterObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			refreshSectors(RotaryWheelSelector.this);
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			refreshSectors(RotaryWheelSelector.this);
		}
	};

	private WeakReference<WheelListener> listenerRef;

	/**
	 * In scaled pixels (sp).
	 */
	final int centerTextSize = 44;

	/**
	 * Both spin paths use this listener. When the final rotation ends, it clears spinning and
	 * reveals the reward, reaching the wheel through the SpinRepeatListener it holds.
	 */
	private static class SpinEndListener extends AnimatorListenerAdapter {
		private final SpinRepeatListener repeatListener;

		SpinEndListener(SpinRepeatListener repeatListener) {
			super();
			this.repeatListener = repeatListener;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			repeatListener.wheel.spinning = false;
			repeatListener.wheel.revealReward();
		}
	}

	/**
	 * 22.5 degrees in radians (about 0.3927), the width of one of the 16 sectors. Drag handling
	 * uses it for peg detection.
	 */
	final float sectorAngle = 22.5f / 180.0f * (float) Math.PI;

	public RotaryWheelSelector(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotaryWheelSelector(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		sectorCount = 16;
		waitForResult = true;
		minimumSpins = 3;
		spinning = false;
		reward = -1;
		Bitmap sliceBitmap =
				BitmapHelper.decodeResourceCached(context.getResources(), R.drawable.wheel_of_fortune_sector_vertical,
									 true, 480, 0);
		// Sector geometry comes from the decoded slice bitmap, so the whole layout scales with
		// that drawable's size.
		sectorLength = sliceBitmap.getHeight();
		sectorWidth = sliceBitmap.getWidth();
		centerSize = getResources().getDimensionPixelSize(R.dimen.wheel_circle_in_center_size);
		sectorPivot = new PointF(sectorLength, sectorLength / 3f);
		gestureDetector = new GestureDetector(context, flingListener);
		setOnTouchListener(touchListener);
		Paint circlePoints = new Paint();
		circlePoints.setStyle(Paint.Style.STROKE);
		circlePoints.setStrokeWidth(sectorLength * 0.029999971f);
		circlePoints.setColor(getResources().getColor(R.color.ViewWindowBackground));
		pointerPivotY = getResources().getDimensionPixelOffset(R.dimen.wheel_pointer_pivot_y);
	}

	/**
	 * Rotates the wheel by the angle swept around the center between successive move events, and
	 * passes every event to the fling detector.
	 */
	private OnTouchListener touchListener = new OnTouchListener() {
		float lastAngle = 0, lastDelta = 0;
		Point lastPoint;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (!spinning) {
				float x = event.getX(), y = event.getY();
				// Touches in a square of side centerSize around the center are consumed without
				// rotating the wheel.
				if ((x > (sectorLength - (centerSize / 2))) &&
						(x < (sectorLength + (centerSize / 2))) &&
						(y > (sectorLength - (centerSize / 2))) &&
						(y < (sectorLength + (centerSize / 2)))) {
					return true;
				}
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastPoint = new Point(event.getX(), event.getY());
						break;

					case MotionEvent.ACTION_MOVE:
						float angle;
						Point newPoint = new Point(event.getX(), event.getY());
						if (lastPoint == null) {
							lastPoint = new Point(event.getX(), event.getY());
						}
						// Negated because angleBetween measures counterclockwise with y pointing
						// up, while a positive view rotation turns clockwise.
						angle = (float) -angleBetween(lastPoint, newPoint);
						// Need two entries over 0 otherwise the user could have
						// inadvertently flicked the wheel in the opposite direction
						if (lastAngle == 0 || lastAngle / angle > 0 ||
								lastDelta / angle > 0) {
							float newPos = getRotation() + angle;
							setRotation(newPos);
							lastDelta = angle;
							// Adds half a sector to the absolute rotation in radians. A remainder
							// below 0.04 or above 0.34 within each 0.3927 rad sector counts as a
							// peg hit, which tilts the pointer by 45 degrees against the motion;
							// anywhere else it returns to 0.
							float pivot = (float) Math.abs(Math.toRadians(newPos));
							float smallAngleRad = sectorAngle / 2;
							pivot += smallAngleRad;
							float diff = 0;
							// The peg is hit only this range of degrees
							if (pivot % sectorAngle < 0.04 || pivot % sectorAngle > 0.34) {
								diff = angle > 0 ? -sectorAngle * 2 : 2 * sectorAngle;
							}
							if (pointerRef != null && pointerRef.get() != null) {
								pointerRef.get().setRotation((float) Math.toDegrees(diff));
							}
						}
						// Stored even when the move was rejected, so the next move in the new
						// direction passes the sign check.
						lastAngle = angle;
						lastPoint = newPoint;
						break;
					default:
						break;
				}
				gestureDetector.onTouchEvent(event);
			}
			return true;
		}
	};

	/**
	 * Returns the signed counterclockwise angle in degrees from a to b around the wheel center,
	 * with y pointing up. Example with center (100,100): a=(200,100) is 0°, b=(100,0) is 90°, and
	 * the result is 90.
	 */
	private double angleBetween(Point a, Point b) {
		Point center = new Point(sectorLength, sectorLength);
		double angle1 =
				(360 + Math.toDegrees(Math.atan2(center.y - a.y, a.x - center.x))) % 360;
		double angle2 =
				(360 + Math.toDegrees(Math.atan2(center.y - b.y, b.x - center.x))) % 360;

		// Check to see axis crosses if we take the shortest route between points (A & B)
		// Make two 'Segments' representing this axis
		Segment axisA = new Segment(new Point(a.x, a.y), new Point(b.x, b.y));
		// The ray from the center to the right is where angles wrap from 359 to 0. If segment ab
		// crosses it, 360 is taken from the larger angle. Example: a at 350° and b at 10° would
		// give -340; with the correction it gives 10-(-10)=20.
		Segment axisB = new Segment(new Point(center.x, center.y), new Point(center.x * 2, center.y));

		// Get their points
		Point[] pnts1 = axisA.getPoints();
		Point[] pnts2 = axisB.getPoints();

		// See if they intersect
		if (pnts1[0].x <= pnts2[1].x &&
				pnts1[1].x >= pnts2[0].x &&
				pnts1[0].y <= pnts2[1].y &&
				pnts1[1].y >= pnts2[0].y) {
			// A bounding-box overlap test runs first, then the b0_2.m checks, which must pass in
			// both argument orders.
			if (b0_2.m(axisA, axisB) && b0_2.m(
					axisB, axisA)) {
				// They do, subtract 360 from the larger of the two angles
				if (angle1 > angle2) {
					angle1 = angle1 - 360;
				} else {
					angle2 = angle2 - 360;
				}
			}
		}

		return angle2 - angle1;
	}

	/**
	 * Reuses or replaces the 16 sector children at indices 0 to 15, then adds the center text once
	 * at index 16. revealReward relies on the child index being equal to the reward index.
	 */
	private void refreshSectors(ViewGroup wheel) {
		final int childrenCount = sectorCount;
		// Use the adapter to list as many objects as the number of wheel sectors
		if (adapter.getCount() != sectorCount) {
			throw new RuntimeException(
					"Adapter count is not equal to the number of sectors on the wheel");
		}
		// Add each View provided by the adapter to the corresponding idx child of the wheel
		for (int adapterPosition = 0; adapterPosition < childrenCount; adapterPosition++) {
			// Try to check if there is an existing view at the position
			View sectorView = wheel.getChildAt(adapterPosition);
			// Get the View by the adapter at the idx position
			View adapterView = adapter.getView(adapterPosition, sectorView, wheel);
			// If the same view is already at the position continue
			if (adapterView.equals(sectorView)) {
				continue;
			}
			// Remove the old view if it is present and not the same as in adapter
			if (sectorView != null) {
				wheel.removeViewAt(adapterPosition);
			}
			wheel.addView(adapterView, adapterPosition,
						  new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
															 LayoutParams.WRAP_CONTENT));
			// Center the view horizontally at X axis
			adapterView.setX(sectorLength - sectorWidth / 2);
			adapterView.setY(0);
			adapterView.setPivotX(sectorWidth / 2);
			adapterView.setPivotY(sectorLength);
			adapterView.setRotation((360f / childrenCount) * adapterPosition);
		}
		// Prepare the center text
		if (centerTextRef == null || centerTextRef.get() == null) {
			TextView centerText = new TextView(getContext());
			centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, centerTextSize);
			centerText.setBackgroundResource(R.drawable.wheel_of_fortune_center_overlay);
			centerText.setTextColor(getResources().getColor(R.color.TextColorLightTheme));
			centerText.setTypeface(centerText.getTypeface(), Typeface.BOLD);
			centerText.setGravity(Gravity.CENTER);
			centerTextRef = new WeakReference<>(centerText);
			// Prepare the layout parameters for the text view
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;

			wheel.addView(centerText, childrenCount, layoutParams);
		}
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public int getSectorLength() {
		return sectorLength;
	}

	/**
	 * Runs after a spin ends. It fades both neighbours over 400 ms, wrapping so that reward 0
	 * fades 15 and 1, and fades the prize amount. It then raises the icon to sectorPivot.y minus
	 * three quarters of its height and notifies the listener when that finishes. Sector views need
	 * tv_wheel_prize_amount and iv_wheel_prize_icon.
	 */
	private void revealReward() {
		// Ignore not correct values
		if (reward >= 0 && reward < sectorCount) {
			// Get sector for chosen reward
			View sectorToAnimate = getChildAt(reward);
			if (sectorToAnimate != null) {
				// Neighbouring sectors of the chosen index
				int itemA = reward;
				int itemD = itemA == sectorCount - 1 ? 0 : itemA + 1;
				int itemB = itemA == 0 ? sectorCount - 1 : itemA - 1;
				View amount = sectorToAnimate.findViewById(
						R.id.tv_wheel_prize_amount);
				// Hide items around current
				final View iconToAnimate = sectorToAnimate.findViewById(
						R.id.iv_wheel_prize_icon);
				getChildAt(itemB).animate().setStartDelay(0)
								 .alpha(0).setInterpolator(new DecelerateInterpolator())
								 .setDuration(400).start();
				getChildAt(itemD).animate().setStartDelay(0)
								 .alpha(0).setInterpolator(new DecelerateInterpolator())
								 .setDuration(400).start();
				amount.animate()
					  .setStartDelay(0).alpha(0).setInterpolator(new DecelerateInterpolator())
					  .setListener(null).setDuration(400).start();
				// Keeps the icon's position from before the lift; nothing in this class restores
				// it.
				savedIconY = iconToAnimate.getY();
				float iconEndY = sectorPivot.y - iconToAnimate.getHeight() * 0.75f;
				iconToAnimate.animate()
							 .setDuration(350).setStartDelay(100)
							 .setListener(new AnimatorListenerAdapter() {
								 @Override
								 public void onAnimationEnd(Animator animation) {
									 super.onAnimationEnd(animation);
									 if (listenerRef != null && listenerRef.get() != null) {
										 listenerRef.get().onRewardSelected(reward);
									 }
								 }
							 })
							 .y(iconEndY).scaleX(1f).scaleY(1f).start();
			}
		}
	}

	/**
	 * Clears reward and notifies onSpinStarted, so setReward must be called after this for the
	 * result to count.
	 */
	private void spin(final int spinDirection) {
		spinning = true;
		reward = -1;
		if (listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onSpinStarted();
		}
		if (waitForResult) {
			ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation",
															 getRotation(),
															 getRotation() + 360f * spinDirection);
			rotation.setInterpolator(new LinearInterpolator());
			// Repeats without end; SpinRepeatListener cancels it once a reward is set.
			rotation.setRepeatCount(-1);
			rotation.addListener(new SpinRepeatListener(this, spinDirection));
			// Wobbles the pointer. angle changes by 0.016 per frame and the step's sign flips
			// every 50 frames, so the input to computeSpinAngle sweeps between 0.02 and about 0.8.
			rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				int frames = 0;
				float step = 0.016f;
				float angle = 0.02f;
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					if (++frames % 50 == 0) {
						step = -step;
					}
					if (pointerRef != null && pointerRef.get() != null) {
						pointerRef.get().setRotation(-spinDirection *
															 computeSpinAngle(angle += step));
					}
				}
			});
			rotation.setDuration(800).start();
		} else {
			// Fixed path: minimumSpins turns over 6000 ms. reward was just cleared to -1, so
			// revealReward only acts if setReward is called before the animation ends.
			float startRotation = getRotation();
			float finalRotation = getRotation() + minimumSpins * 360f * spinDirection;

			ObjectAnimator anim = ObjectAnimator.ofFloat(this, "rotation",
														 startRotation, finalRotation);
			// in degrees
			anim.setInterpolator(new DecelerateInterpolator(1.1f));
			// This SpinRepeatListener is never attached to an animation; it only carries the wheel
			// and direction for SpinEndListener.
			anim.addListener(new SpinEndListener(new SpinRepeatListener(this, spinDirection)));
			anim.setDuration(6000).start();
		}
	}

	/**
	 * Moves the data observer from the old adapter to the new one. Sectors are built only when the
	 * adapter later reports a change.
	 */
	public void setAdapter(@Nullable Adapter adapter) {
		Adapter oldAdapter = this.adapter;
		if (oldAdapter != null) {
			oldAdapter.unregisterDataSetObserver(adapterObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(adapterObserver);
		}
	}

	public void setCenterText(String centerText) {
		if (centerTextRef != null && centerTextRef.get() != null) {
			centerTextRef.get().setText(centerText);
		}
	}

	/**
	 * A null listener clears an existing reference. If none is stored, the null is wrapped
	 * instead, which the get() checks elsewhere tolerate.
	 */
	public void setListener(WheelListener listener) {
		if (listener == null && listenerRef != null) {
			listenerRef.clear();
			listenerRef = null;
		} else {
			listenerRef = new WeakReference<>(listener);
		}
	}

	public void setMinimumSpinsOnFling(int minimumSpins) {
		this.minimumSpins = minimumSpins;
	}

	/**
	 * Holds the pointer weakly. On the first global layout, it sets the pivot to the pointer's
	 * horizontal center and pointerPivotY, then removes the listener. Removal goes through
	 * GlobalLayoutObserver if its observer is alive, otherwise through the pointer's current
	 * ViewTreeObserver.
	 */
	public void setPointer(final ImageView pointer) {
		pointerRef = new WeakReference<>(pointer);
		final GlobalLayoutObserver layoutObserver =
				new GlobalLayoutObserver(pointer.getViewTreeObserver());
		ViewTreeObserver.OnGlobalLayoutListener listener =
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						pointer.setPivotX(pointer.getWidth() / 2);
						pointer.setPivotY(pointerPivotY);

						if (layoutObserver.observer.isAlive()) {
							layoutObserver.removeListener(this);
						} else {
							ViewTreeObserver observer = pointer.getViewTreeObserver();
							if (observer != null) {
								observer.removeOnGlobalLayoutListener(this);
							} else {
								throw new NullPointerException(
										"A not null instance of ViewTreeObserver required");
							}
						}
					}
				};
		layoutObserver.addListener(listener);
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	/**
	 * Counter-rotates the center text so it stays upright while the wheel turns through this
	 * method.
	 */
	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		if (centerTextRef != null && centerTextRef.get() != null) {
			centerTextRef.get().setRotation(-rotation);
		}
	}

	/**
	 * Animates the shortest way round to show the given sector, and does nothing while spinning.
	 * Example: sector 4 at rotation 10 has target 360-90=270; the translation of 260 becomes -100,
	 * lasting 2000·100/360 = 555 ms.
	 */
	public void setSector(int sector) {
		if (spinning) {
			return;
		}
		float sectorAngle = 360f / sectorCount;
		float currentPosition = 360 - sectorAngle * sector;
		currentPosition = currentPosition % 360;
		float oldRotation = getRotation() % 360;
		if (oldRotation == currentPosition) {
			return;
		}
		float translation = currentPosition - oldRotation;
		if (translation > 180) {
			translation -= 360;
		} else if (translation < -180) {
			translation += 360;
		}
		int duration = (int) (2000f * Math.abs(translation) / 360f);
		ViewPropertyAnimator transition = animate().setListener(null).rotationBy(translation)
												   .setDuration(duration).setInterpolator(
						new DecelerateInterpolator(1.1f));
		// Turns the center text by the opposite amount with the same timing, so it stays upright.
		if (centerTextRef != null && centerTextRef.get() != null) {
			centerTextRef.get().animate().setListener(null).rotationBy(-translation)
						 .setDuration(duration).setInterpolator(
							new DecelerateInterpolator(1.1f));
		}
	}

	public void setWaitForResultOnSpin(boolean waitForResult) {
		this.waitForResult = waitForResult;
	}

	/**
	 * Wobbles the pointer during the final deceleration. The input grows by 0.016 per update with
	 * no sign flip.
	 */
	private static class PointerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		float angle;
		private final SpinRepeatListener repeatListener;

		PointerUpdateListener(SpinRepeatListener repeatListener) {
			this.repeatListener = repeatListener;
			angle = 0;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			if (repeatListener.wheel.pointerRef.get() != null) {
				repeatListener.wheel.pointerRef.get().setRotation(
						-repeatListener.direction * repeatListener.wheel.computeSpinAngle(angle += .016f));
			}
		}
	}

	/**
	 * When the bounces end, returns the pointer to 0 degrees over 400 ms.
	 */
	private static class PointerResetListener extends AnimatorListenerAdapter {
		private final SpinRepeatListener repeatListener;

		PointerResetListener(SpinRepeatListener repeatListener) {
			super();
			this.repeatListener = repeatListener;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			// Reset the pointer's position
			if (repeatListener.wheel.pointerRef.get() != null) {
				repeatListener.wheel.pointerRef.get().animate().rotation(0).setDuration(400);
			}
		}
	}
}
