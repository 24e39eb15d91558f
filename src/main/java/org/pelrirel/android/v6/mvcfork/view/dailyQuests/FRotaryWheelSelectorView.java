/*
 * Draws and drives a square wheel of 16 sectors of 22.5 degrees each, with a pointer arrow above
 * it. onSizeChanged reads drawable sizes to pick a bitmap sample size and place the arrow, wheel
 * and pivot, and every later matrix update relies on those positions. Dragging turns the wheel by
 * the change in touch angle around the pivot, and flings go to a GestureDetector. Each angle
 * change rebuilds the wheel matrix and tilts the arrow near sector edges. State lives in public
 * fields that outside listener classes read and write, such as angle, spinSpeed, reward, handler
 * and the animators.
 */
package org.pelrirel.android.v6.mvcfork.view.dailyQuests;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.DiffUtil;

import app.dailyquests.ui.WheelOfFortuneView;
import app.dailyquestsfork.WheelFlingListener;
import app.dailyquestsfork.WheelRedrawListener;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

public class FRotaryWheelSelectorView extends View implements android.view.View.OnTouchListener {
    /**
     * Diff callback used by setPrizes to skip redundant updates. Rewards are compared by identity,
     * as getReward is compared with !=; a slot holds the same item while its prize type stays.
     */
    public static final DiffUtil.ItemCallback<WheelOfFortuneEntity.WheelPrize[]> PRIZES_DIFF_CALLBACK = new DiffUtil.ItemCallback<WheelOfFortuneEntity.WheelPrize[]>() {
        // Stops at the first slot whose amount, type or reward differs. It checks neither null nor
        // length, so it relies on areItemsTheSame having matched both first, which setPrizes
        // ensures.
        @Override
        public final boolean areContentsTheSame(@NonNull WheelOfFortuneEntity.WheelPrize[] wheelPrizes, @NonNull WheelOfFortuneEntity.WheelPrize[] t1) {
            boolean ret = true;
            for (int i = 0; i < wheelPrizes.length; i++) {
                if (wheelPrizes[i].getAmount() != t1[i].getAmount() ||
                        wheelPrizes[i].getType() != t1[i].getType() ||
                        wheelPrizes[i].getReward() != t1[i].getReward()) {
                    ret = false;
                    break;
                }
            }
            return ret;
        }

        @Override
        public final boolean areItemsTheSame(WheelOfFortuneEntity.WheelPrize[] wheelPrizes, WheelOfFortuneEntity.WheelPrize[] t1) {
            boolean ret = true;
            // Null on either side or a change in length counts as different, so the first
            // setPrizes call, made while this.prizes is still null, always applies.
            if (wheelPrizes == null || t1 == null || wheelPrizes.length != t1.length) {
                ret = false;
            } else {
                for (int i = 0; i < wheelPrizes.length; i++) {
                    if (wheelPrizes[i].getType() != t1[i].getType()) {
                        ret = false;
                        break;
                    }
                }
            }
            return ret;
        }
    };
    public Paint bitmapPaint, textPaint, centerTextPaint, alphaPaint;
    public Matrix wheelMatrix, wheelBaseMatrix, arrowMatrix, barMatrix;
    public ArraySet<Integer> selectedSectors;
    /**
     * Pixel positions set in onSizeChanged; pivotX, pivotY is the wheel centre used both for
     * rotation and for touch angles.
     */
    public int pivotX, pivotY, wheelX, wheelY, arrowX, arrowY;
    /**
     * Wheel rotation in degrees, kept in 0 to 360 by normalizeAngle when onTouch changes it.
     */
    public float angle;
    /**
     * Selected sector in degrees as set by setReward, or -1 until then.
     */
    public int reward;
    /**
     * Signed factor scaling the arrow tilt; onTouch sets it to the drag direction, plus or minus
     * 1, unless the arrow is snapping.
     */
    public float spinSpeed;
    public int direction;
    public ValueAnimator spinAnimator;
    public ValueAnimator vectorAnimator;
    public ValueAnimator returnAnimator;
    public GestureDetector gestureDetector;
    public Handler handler;
    public BitmapFactory.Options decodeOptions;
    public boolean grayscale;
    public WeakReference<WheelOfFortuneView> listener;
    public int arrowHeight;
    public int arrowWidth;
    public float lastTouchAngle;
    public WheelOfFortuneEntity.WheelPrize[] prizes;
    public boolean enabled;
    /**
     * True while the wheel's offset within a sector lies in the arrow's snap window; onTouch then
     * keeps the old spinSpeed.
     */
    public boolean isSnapping;
    public PointF zoomPos;

    public FRotaryWheelSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public FRotaryWheelSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Maps any angle into 0 to 360: 725 gives 5, and -30 gives -30 % 360 = -30, then 330. A
     * negative exact multiple of 360 gives -0, then 360.
     */
    public static float normalizeAngle(float angle) {
        if (angle >= 0.) {
            angle %= 360;
        } else if (angle < 0) {
            angle %= 360;
            angle += 360;
        }
        return angle;
    }

    /**
     * Returns degrees from -180 to 180: acos of dx / radius gives 0 to 180, and the sign of dy,
     * with y growing downward, picks the half. Straight below the pivot gives 90; any point on the
     * pivot's horizontal line gets sign 0 and so 0.
     */
    public final float angleAt(float x, float y) {
        double xx = Math.floor(x) - pivotX, yy = Math.floor(y) - pivotY;
        double radius = (float) Math.sqrt(xx * xx + yy * yy);
        if (radius == 0.) return 0f;

        double angle = Math.acos((Math.floor(x) - pivotX) / radius);
        return (float) (Math.toDegrees(angle) * Math.signum(y - pivotY));
    }

    public final void initPaints() {
        reward = -1;
        zoomPos = new PointF();
        selectedSectors = new ArraySet<>();
        gestureDetector = new GestureDetector(getContext(), new WheelFlingListener(this));
        handler = new Handler();
        Rect dst = new Rect();
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bitmapPaint.setAntiAlias(true);
        wheelMatrix = new Matrix();
        wheelBaseMatrix = new Matrix();
        arrowMatrix = new Matrix();
        barMatrix = new Matrix();
        textPaint = new Paint(Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(27);
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/TrebuchetMS.ttf");
        textPaint.setTypeface(typeFace);
        centerTextPaint = new Paint(Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(27);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTypeface(typeFace);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        alphaPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        alphaPaint.setAntiAlias(true);
        alphaPaint.setAlpha(180);
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inMutable = true;
        decodeOptions.inScaled = false;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        setOnTouchListener(this);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Only spinAnimator and vectorAnimator count; returnAnimator and the animator from setPrizes
     * do not, so onTouch accepts drags while those run.
     */
    public final boolean isAnimating() {
        return spinAnimator != null && spinAnimator.isRunning() || vectorAnimator != null && vectorAnimator.isRunning();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawBitmap(null, wheelBaseMatrix, bitmapPaint);
        canvas.drawBitmap(null, arrowMatrix, bitmapPaint);
    }

    /**
     * Tilts the arrow by 38 degrees times spinSpeed while animating and not at rest, then adds a
     * spring toward a sector edge when the offset inside the 22.5 degree sector falls between
     * snapChkAngle and fromAngle: 3 to 19 at rest, 6 to 14 while animating.
     */
    public final void updateArrowMatrix() {
        float angleMin = isAnimating() ? 38 : 0;
        float angleMax = isAnimating() ? 0 : 30;
        arrowMatrix.reset();
        arrowMatrix.setTranslate(arrowX, arrowY);
        arrowMatrix.postRotate(angleMin * spinSpeed, pivotX, arrowY);
        float currentSectorOffset = Math.abs(angle) % 22.5f;
        float fromAngle = isAnimating() ? 14f : 19f;
        float snapChkAngle = isAnimating() ? 6f : 3f;
        if (currentSectorOffset > snapChkAngle && currentSectorOffset < fromAngle) {
            isSnapping = true;
            float targetAngle = spinSpeed > 0 ? snapChkAngle : fromAngle;
            float srcAngle = Math.abs(fromAngle - snapChkAngle);
            float fixAngle = Math.abs(targetAngle - currentSectorOffset);
            float angleFixProgress = fixAngle / srcAngle;
            // At rest with spinSpeed 1 and offset 10: target 3, srcAngle 16, fixAngle 7, progress
            // 0.4375, so (9 * 3 + 0.4375 * 30) * 0.5625 = 22.57 degrees.
            float resultAngle = ((srcAngle - fixAngle) * 3.0f + angleFixProgress * angleMax) * (1.0f - angleFixProgress) * spinSpeed;
            arrowMatrix.postRotate(resultAngle, pivotX, arrowY);
        } else {
            isSnapping = false;
        }
    }

    /**
     * Rebuilds the wheel transform from angle, so it must follow every change to angle, as
     * onTouch, setSector and WheelSpinEndListener do.
     */
    public final void updateWheelMatrix() {
        wheelMatrix.reset();
        wheelMatrix.setTranslate(wheelX, wheelY);
        wheelMatrix.postRotate(angle, pivotX, pivotY);
    }

    public Set<Integer> getSelectedSectors() {
        return Collections.unmodifiableSet(selectedSectors);
    }

    public PointF getZoomPos() {
        return zoomPos;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Always measures a square of the smaller side; AT_MOST and UNSPECIFIED take the full offered
     * size. Width AT_MOST 1080 and height EXACTLY 900 give 900 by 900.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minw = getSuggestedMinimumWidth();
        int minh = getSuggestedMinimumHeight();

        int desiredWidth = 0;
        int desiredHeight = 0;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthSpecMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                desiredWidth = Math.max(minw, widthSpecSize);
                break;
            case MeasureSpec.EXACTLY:
                desiredWidth = widthSpecSize;
                break;
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightSpecMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                desiredHeight = Math.max(minh, heightSpecSize);
                break;
            case MeasureSpec.EXACTLY:
                desiredHeight = heightSpecSize;
                break;
        }
        int size = Math.min(desiredWidth, desiredHeight);
        setMeasuredDimension(size, size);
    }

    /**
     * Lays out the arrow, wheel and pivot from drawable sizes and picks the sample size used when
     * decoding them, so it must run before any matrix or touch angle is meaningful.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        int wheelHeight = 0;
        int arrowHeight = 0;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.wheel_of_fortune_full, opt);
        wheelHeight = opt.outHeight;
        BitmapFactory.decodeResource(getResources(), R.drawable.wheel_of_fortune_arrow, opt);
        arrowHeight = opt.outHeight;
        int contentWidth = w - getPaddingRight() - getPaddingLeft();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        int bigger = arrowHeight;
        int src = Math.min(contentWidth, contentHeight);
        // available size relative to the combined height of arrow and wheel
        final float ratio = src / (bigger * 1.0f + wheelHeight);
        float scaleRatio = 1.0f / (ratio * 1.0f);
        // A 900 pixel side with an arrow 200 and a wheel 1600 tall gives ratio 0.5 and sample size
        // 2; a larger view rounds to 0 or 1, which BitmapFactory treats as 1.
        int sampleSize = Math.round(scaleRatio);
        opt.inSampleSize = sampleSize;
        decodeOptions.inSampleSize = sampleSize;
        BitmapFactory.decodeResource(getResources(), R.drawable.wheel_of_fortune_full, opt);
        // Half the sampled wheel height, the radius, also serves as half its width, so the wheel
        // image is taken as square.
        int w2 = opt.outHeight >> 1;
        BitmapFactory.decodeResource(getResources(), R.drawable.wheel_of_fortune_arrow, opt);
        arrowHeight = opt.outHeight;
        int arrowWidth = opt.outWidth;
        this.arrowHeight = arrowHeight;
        this.arrowWidth = arrowWidth;
        BitmapFactory.decodeResource(getResources(), R.drawable.wheel_of_fortune_arrow_bar, opt);
        int barWidth = opt.outWidth;
        pivotX = w >> 1;
        int paddingTop = getPaddingTop();
        int barX = pivotX - (barWidth >> 1);
        // The arrow sits a quarter of its height below the top padding, the wheel starts at the
        // arrow's middle, and the pivot lies one radius below the wheel's top.
        arrowY = paddingTop + (arrowHeight >> 2);
        arrowX = pivotX - (arrowWidth >> 1);
        wheelY = arrowY + (arrowHeight >> 1);
        wheelX = pivotX - w2;
        pivotY = wheelY + w2;
        wheelMatrix.reset();
        wheelMatrix.setTranslate(wheelX, wheelY);
        wheelMatrix.postRotate(angle, pivotX, pivotY);
        wheelBaseMatrix.reset();
        wheelBaseMatrix.setTranslate(wheelX, wheelY);
        arrowMatrix.reset();
        arrowMatrix.setTranslate(arrowX, arrowY);
        barMatrix.reset();
        barMatrix.setTranslate(barX, paddingTop);
        zoomPos.x = (float) pivotX;
        zoomPos.y = wheelY + (bigger / 2);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Disabled or grayscale views fall through to return true, consuming the event without
        // turning.
        if (!grayscale && enabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Recorded before the animation check, so a touch that lands mid-spin still sets
                // the start angle for the next drag.
                lastTouchAngle = angleAt(event.getX(), event.getY());
            }
            if (isAnimating()) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float deltaAngle = 0f;
                // Only the batched historical samples are summed, not the event's current
                // position, and lastTouchAngle advances per sample.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    float hx = event.getHistoricalX(i), hy = event.getHistoricalY(i);
                    float currAngle = angleAt(hx, hy);
                    float step = currAngle - lastTouchAngle;
                    // Unwraps the seam at plus or minus 180: moving from 170 to -170 gives a raw
                    // step of -340, corrected to +20.
                    if (step > 180f) step -= 360f;
                    else if (step < -180f) step += 360f;
                    deltaAngle += step;
                    lastTouchAngle = currAngle;
                }
                angle = normalizeAngle(angle + deltaAngle);
                updateWheelMatrix();
                if (deltaAngle != 0) {
                    direction = -1 * Float.valueOf(Math.signum(deltaAngle)).intValue();
                    if (!isSnapping) {
                        spinSpeed = direction;
                    }
                }
                updateArrowMatrix();
                invalidate();
            }
            gestureDetector.onTouchEvent(event);
            return false;
        }
        return true;
    }

    public void setCenterText(String spins) {
        setSpins(spins);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setGrayscale(boolean grayscale) {
        this.grayscale = grayscale;
        invalidate();
    }

    public void setListener(WheelOfFortuneView spinListener) {
        this.listener = new WeakReference<>(spinListener);
    }

    public void setMaxSelectedSectors(int max) {
    }

    public void setPrizes(WheelOfFortuneEntity.WheelPrize[] prizes) {
        // The || short-circuit calls areContentsTheSame only once both arrays are non-null and
        // equal in length.
        if (!PRIZES_DIFF_CALLBACK.areItemsTheSame(this.prizes, prizes) || !PRIZES_DIFF_CALLBACK.areContentsTheSame(this.prizes, prizes)) {
            this.prizes = prizes;
            // The animator is local, so isAnimating never sees it; for 2400 ms each frame goes to
            // WheelRedrawListener, overshooting at the end.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(2400);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addUpdateListener(new WheelRedrawListener(this));
            animator.start();
        }
    }

    public void setReward(int reward) {
        // Stores the sector index as degrees: 5 becomes round(112.5) = 113, which
        // WheelSpinEndListener converts back.
        this.reward = Math.round(reward * 22.5f);
    }

    public void setSector(int id) {
        // Applies only while angle is exactly 0, yet the matrix is always refreshed. Sector 4
        // gives 360 - 90 = 270; sector 0 gives 360.
        if (angle == 0) {
            int sector = id;
            angle = 360 - (sector * 22.5f);
        }
        updateWheelMatrix();
        invalidate();
    }

    public void setSectorStateListener(SectorStateListener sectorsStateListener) {
        new WeakReference<>(sectorsStateListener);
    }

    public void setSpins(String spins) {
        throw null;
    }

    public interface SectorStateListener {
    }
}
