/*
 * Plays the layered bitmap animation on a full-screen, non-opaque TextureView, with the same
 * setup, scaling and setters as the SurfaceView player. TextureListener starts or unpauses a
 * CallbackFrameLoop when the surface texture becomes available and stops it when the texture is
 * destroyed; play does the same after rewinding the timeline. renderFrame and
 * TextureRenderTask.tick both lock the canvas and call drawFrame, which clears it, advances the
 * timeline, reports loop and end to the listener and paints every layer. The view consumes every
 * touch.
 */
package app.animation3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * FLA animation player drawing on a {@link TextureView}.
 * Offers the same public API as {@link FlaSurfaceView}.
 */
public final class FlaTextureView extends TextureView implements Redrawable, FlaPlayer {
    public final ArrayList<SymbolNode> timelines;
    public final SymbolNode timeline;
    public final float originX;
    public final float originY;
    /**
     * Starts as a TextureRenderTask; TextureListener and play replace it with a CallbackFrameLoop
     * when it is not running.
     */
    public FrameLoop renderTask;
    public float baseWidth;
    public float baseHeight;
    public float targetWidth;
    public float targetHeight;
    public float scaleX;
    public float scaleY;
    public float offsetX;
    public float offsetY;
    public int repeatCount;
    public int frameRate;
    public final Paint paint;
    public FlaPlayerListener listener;
    public final Map<String, String> replacements;

    public FlaTextureView(ArrayList<SymbolNode> timelines, SymbolNode timeline,
                          float baseWidth, float baseHeight,
                          float originX, float originY,
                          float targetWidth, float targetHeight,
                          int currentScalingMode, boolean shouldLoop,
                          int repeatCount, int frameRate,
                          Map<String, String> replacements,
                          boolean bestApproximation) {
        super(PelriRelV6App.instance);
        // Sized to the display's full pixel width and height as read at construction.
        setLayoutParams(new ViewGroup.LayoutParams(
                PelriRelV6App.instance.getResources().getDisplayMetrics().widthPixels,
                PelriRelV6App.instance.getResources().getDisplayMetrics().heightPixels));
        this.timelines = timelines;
        this.timeline = timeline;
        this.paint = new Paint();
        if (!bestApproximation) {
            this.paint.setAntiAlias(true);
            this.paint.setFilterBitmap(true);
            this.paint.setDither(false);
        }
        this.replacements = replacements;

        renderTask = new TextureRenderTask(this);
        setSurfaceTextureListener(new TextureListener(this));

        // Apply bitmap name replacements and preload each bitmap
        for (SymbolNode node : this.timelines) {
            String id = node.timeline.getElementName();
            if (replacements != null && replacements.containsKey(id)) {
                id = replacements.get(id);
                node.timeline.setElementName(id);
            }
            if (BitmapHelper.getBitmapPool().get(id) == null) {
                BitmapHelper.getCachedBitmap(0, id);
            }
        }

        this.originX = originX;
        this.originY = originY;
        applyScaling(currentScalingMode, baseWidth, baseHeight, targetWidth, targetHeight);

        this.repeatCount = repeatCount;
        this.frameRate = frameRate;
        this.timeline.setPlaying(shouldLoop);
        this.timeline.setEasing(this.repeatCount);
        this.timeline.setPlayMode(this.frameRate);

        setBackgroundColor(Color.TRANSPARENT);
        // A non-opaque TextureView blends with the views beneath it, and the CLEAR in drawFrame
        // keeps unpainted areas see-through.
        setOpaque(false);
    }

    /* ---- Scaling (same as FlaSurfaceView) ---- */

    public final void applyScaling(int mode, float baseWidth, float baseHeight,
                                   float targetWidth, float targetHeight) {
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        // The test uses the parameters, not the fields: base 640x480 with target 0x200 stores a
        // 640x480 target, giving scale 1 in every mode.
        if (targetWidth == 0 || targetHeight == 0) {
            this.targetWidth = baseWidth;
            this.targetHeight = baseHeight;
        }
        float ox = 0;
        float oy = 0;
        // Example, base 200x100 and target 100x100: mode 6 gives scale 1 and ox 200 - 100 = 100,
        // showing the right half; mode 3 gives scale 0.5 and oy 50 - 100 = -50, moving the picture
        // down until its bottom meets the target's.
        switch (mode) {
            case 1:
                scaleX = scaleY = this.targetWidth / baseWidth;
                break;
            case 2:
                scaleX = scaleY = this.targetWidth / baseWidth;
                oy = (scaleY * baseHeight - this.targetHeight) * 0.5f;
                break;
            case 3:
                scaleX = scaleY = this.targetWidth / baseWidth;
                oy = scaleY * baseHeight - this.targetHeight;
                break;
            case 4:
                scaleX = scaleY = this.targetHeight / baseHeight;
                break;
            case 5:
                scaleX = scaleY = this.targetHeight / baseHeight;
                ox = (scaleX * baseWidth - this.targetWidth) * 0.5f;
                break;
            case 6:
                scaleX = scaleY = this.targetHeight / baseHeight;
                ox = scaleX * baseWidth - this.targetWidth;
                break;
            default:
                scaleX = this.targetWidth / baseWidth;
                scaleY = this.targetHeight / baseHeight;
                break;
        }
        offsetX = ox;
        offsetY = oy;
    }

    /* ---- Public API (same as FlaSurfaceView) ---- */

    public void setCurrentScalingMode(int mode) {
        // Reuses the stored base and target, so only the mode changes.
        applyScaling(mode, baseWidth, baseHeight, targetWidth, targetHeight);
    }

    public void setShouldLoop(boolean loop) {
        timeline.setPlaying(loop);
    }

    public void setLoopStartFrame(int frame) {
        timeline.setSpeed(frame);
    }

    public void setRepeatCount(int count) {
        // The stored field matches the value handed to the timeline, as in the constructor.
        this.repeatCount = count;
        timeline.setEasing(count);
    }

    public void setFrameRate(int rate) {
        this.frameRate = rate;
        timeline.setPlayMode(rate);
    }

    public void setPauseSleepTime(int ms) {
        // Only the current task keeps this value; play carries it into a replacement loop, while a
        // loop created by TextureListener starts with a new CallbackFrameLoop's own delay.
        if (renderTask != null) renderTask.frameDelayMs = ms;
    }

    public void setOnFlaViewListener(FlaPlayerListener l) {
        this.listener = l;
    }

    /* ---- FlaPlayer interface ---- */

    @Override
    public void play() {
        timeline.rewind();
        if (renderTask != null && renderTask.running) {
            renderTask.paused = false;
            renderTask.setRunning(true);
        } else {
            FrameLoop previous = renderTask;
            renderTask = new CallbackFrameLoop(this);
            // Copying the old task's delay lets an earlier setPauseSleepTime call survive a
            // restart.
            if (previous != null) renderTask.frameDelayMs = previous.frameDelayMs;
            renderTask.setRunning(true);
            renderTask.paused = false;
            BackgroundExecutor.executor.execute(renderTask);
        }
    }

    @Override
    public void stop() {
        if (renderTask != null) renderTask.setRunning(false);
    }

    @Override
    public void dispose() {
        // Leaves the task object in place, so a later play can still copy its delay.
        if (renderTask != null) renderTask.setRunning(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so none reaches views below, though the view does
        // nothing with it.
        return true;
    }

    /* ---- Rendering ---- */

    @Override
    public void renderFrame() {
        // Locking on the view serialises renderFrame callers, so two threads never hold the canvas
        // through this method at once.
        synchronized (this) {
            Canvas canvas = null;
            try {
                canvas = lockCanvas();
                // Unlike the SurfaceView player, a null canvas just skips the frame and leaves the
                // loop running.
                if (canvas != null) {
                    drawFrame(canvas);
                }
            } finally {
                if (canvas != null) unlockCanvasAndPost(canvas);
            }
        }
    }

    public final void drawFrame(Canvas canvas) {
        // Clearing here rather than in renderFrame gives a clean frame to callers that lock the
        // canvas themselves, such as TextureRenderTask.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // While finished, each call pauses the task and fires onEnd again, leaving the cleared
        // frame on screen.
        if (timeline.isFinished()) {
            renderTask.paused = true;
            if (listener != null) listener.onEnd();
            return;
        }

        if (timeline.advance(false)) {
            if (listener != null) listener.onLoop();
        }

        // With scaleY 0.5, originY 0 and offsetY 25, a layer point at y 100 lands at 50 - 25 = 25.
        canvas.translate(originX - offsetX, originY - offsetY);
        canvas.scale(scaleX, scaleY);

        for (SymbolNode clip : timelines) {
            Bitmap bmp = BitmapHelper.getCachedBitmap(0, clip.timeline.getElementName());
            paint.setAlpha((int) (255 * clip.getAlpha()));
            canvas.save();
            canvas.concat(clip.getMatrix());
            canvas.drawBitmap(bmp, 0, 0, paint);
            canvas.restore();
        }
    }
}
