/*
 * Plays a layered bitmap animation as a Drawable. The constructor rewrites each layer's bitmap
 * name through the optional replacements map, loads bitmaps missing from the pool, fixes a scale
 * and crop offset from the scaling mode, and hands loop, repeat and frame-rate values to the
 * timeline. play or resume start a FrameTimer whose ticks call renderFrame, which only
 * invalidates; the framework then calls draw, which advances the timeline once and paints every
 * layer. The timer also gates drawing: while there is no timer, draw paints nothing.
 */
package app.animation3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Map;

import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * FLA animation player drawn as a {@link Drawable}.
 */
public final class FlaDrawable extends Drawable implements Redrawable, FlaPlayer {
    /**
     * Layers in paint order; each one's element name picks a cached bitmap, and its matrix and
     * alpha place that bitmap.
     */
    public final ArrayList<SymbolNode> frames;
    public final SymbolNode timeline;
    /** Canvas origin point (registration point). */
    public final float originX;
    public final float originY;
    public float targetWidth;
    public float targetHeight;
    public final float scaleX;
    public final float scaleY;
    public final float offsetX;
    public final float offsetY;
    /** Number of times to repeat. */
    public final int repeatCount;
    public final int frameRate;
    public int frame;
    public final Paint paint;
    /**
     * Null until play or resume, and null again after dispose.
     */
    public FrameTimer timer;
    public final Map<String, String> replacements;

    public FlaDrawable(ArrayList frames, SymbolNode timeline, float animationWidth, float animationHeight, float originX, float originY, float targetWidth, float targetHeight, int currentScalingMode, boolean loop, int targetLoopCount, int targetFrameRate, Map<String, String> replacements, boolean bestApproximation) {
        this.frames = frames;
        this.timeline = timeline;
        this.paint = new Paint();
        if (!bestApproximation) {
            this.paint.setAntiAlias(true);
            this.paint.setFilterBitmap(true);
        }
        this.paint.setDither(false);
        this.replacements = replacements;
        // The replaced name is written into the passed-in node itself, and draw fetches bitmaps by
        // that name.
        for (SymbolNode node : this.frames) {
            String id = node.timeline.getElementName();
            if (this.replacements != null && this.replacements.containsKey(id)) {
                id = this.replacements.get(id);
                node.timeline.setElementName(id);
            }
            // Only names absent from the pool are loaded; the returned bitmap is not kept here.
            if (BitmapHelper.getBitmapPool().get(id) == null) {
                BitmapHelper.getCachedBitmap(0, id);
            }
        }
        this.originX = originX;
        this.originY = originY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        float oX = 0.0f;
        float offY = 0.0f;
        // A zero target side falls back to the animation size, which gives scale 1 and zero
        // offsets in every mode.
        if (this.targetWidth == 0.0f || this.targetHeight == 0.0f) {
            this.targetWidth = animationWidth;
            this.targetHeight = animationHeight;
        }
        // Example, animation 400x300 and target 200x100: mode 2 scales both axes by 0.5 and sets
        // offY to (150 - 100) * 0.5 = 25, centring the height; mode 3 sets offY to 50 so the
        // bottom edges meet. Modes 4 to 6 do the same across the width from the height ratio; any
        // other mode stretches each axis on its own, here 0.5 and about 0.333.
        switch (currentScalingMode) {
            case 1:
                this.scaleX = this.targetWidth / animationWidth;
                this.scaleY = this.scaleX;
                break;
            case 2:
                this.scaleX = this.targetWidth / animationWidth;
                this.scaleY = this.scaleX;
                offY = ((this.scaleY * animationHeight) - this.targetHeight) * 0.5f;
                break;
            case 3:
                this.scaleX = this.targetWidth / animationWidth;
                this.scaleY = this.scaleX;
                offY = (this.scaleY * animationHeight) - this.targetHeight;
                break;
            case 4:
                this.scaleX = this.targetHeight / animationHeight;
                this.scaleY = this.scaleX;
                break;
            case 5:
                this.scaleX = this.targetHeight / animationHeight;
                this.scaleY = this.scaleX;
                oX = ((this.scaleX * animationWidth) - this.targetWidth) * 0.5f;
                break;
            case 6:
                this.scaleX = this.targetHeight / animationHeight;
                this.scaleY = this.scaleX;
                oX = (this.scaleX * animationWidth) - this.targetWidth;
                break;
            default:
                this.scaleX = this.targetWidth / animationWidth;
                this.scaleY = this.targetHeight / animationHeight;
                break;
        }
        this.offsetX = oX;
        this.offsetY = offY;
        this.repeatCount = targetLoopCount;
        this.frameRate = targetFrameRate;
        this.timeline.setPlaying(loop);
        this.timeline.setEasing(this.repeatCount);
        this.timeline.setPlayMode(this.frameRate);
    }

    @Override
    public int getOpacity() {
        return -1;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void renderFrame() {
        invalidateSelf();
    }

    @Override
    public void play() {
        timeline.rewind();
        // A timer stops reposting itself once run sees running false, so a stopped timer is
        // replaced by a fresh one; a running timer only needs its flags cleared.
        if (timer == null || !timer.running) {
            timer = new FrameTimer(this);
            timer.setRunning(true);
            timer.paused = false;
            // FrameTimer calls Handler's no-argument constructor, so it runs on the calling
            // thread's looper and play must be called on a thread that has one.
            timer.post(timer);
        } else {
            timer.setRunning(true);
            timer.paused = false;
        }
    }

    public final void resume(int startingFrame) {
        // Seeks to startingFrame before resuming.
        timeline.seekTo(startingFrame);
        if (timer == null) {
            timer = new FrameTimer(this);
            timer.setRunning(true);
            timer.post(timer);
        }
        timer.paused = false;
    }

    @Override
    public void stop() {
        if (timer != null) {
            timer.setRunning(false);
        }
    }

    @Override
    public void dispose() {
        if (timer != null) {
            timer.setRunning(false);
            // Removing the pending callback ends the chain now instead of at its next run.
            timer.removeCallbacks(timer);
            timer = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Once finished the timer is paused, so it keeps polling at its delay without rendering.
        if (timeline.isFinished()) {
            if (timer != null) {
                timer.paused = true;
                return;
            }
            return;
        }

        if (timer != null) {
            timeline.advance(false);
            // The outer save keeps these transforms off the caller's canvas; translating before
            // scaling keeps origin and offset in target pixels while layer matrices work in
            // animation units.
            int saveCount = canvas.save();
            canvas.translate(this.originX - this.offsetX, this.originY - this.offsetY);
            canvas.scale(this.scaleX, this.scaleY);
            for (SymbolNode clip : this.frames) {
                Bitmap bmp = BitmapHelper.getCachedBitmap(0, clip.timeline.getElementName());
                // The cast truncates: an alpha of 0.5 gives 127.
                paint.setAlpha((int) (255 * clip.getAlpha()));
                int layerCount = canvas.save();
                canvas.concat(clip.getMatrix());
                canvas.drawBitmap(bmp, 0, 0, paint);
                canvas.restoreToCount(layerCount);
            }
            canvas.restoreToCount(saveCount);
        }
    }
}
