/*
 * Plays the layered bitmap animation on a full-screen SurfaceView stacked above its window with a
 * transparent pixel format. The constructor rewrites bitmap names through the replacements map,
 * preloads missing bitmaps, computes scale and offset, and passes loop, repeat and frame-rate
 * values to the timeline. play submits a CallbackFrameLoop built on this view to the shared
 * background executor; renderFrame locks the holder's canvas, clears it and calls draw, which
 * advances the timeline and paints every layer. The listener gets onLoop when advance returns true
 * and onEnd once the timeline is finished.
 */
package app.animation3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.BitmapHelper;

public final class FlaSurfaceView extends SurfaceView implements Redrawable, FlaPlayer {
    public final ArrayList<SymbolNode> timelines;
    public final SymbolNode timeline;
    public final float originX;
    public final float originY;
    /**
     * Starts as a SurfaceRenderTask; play swaps in a CallbackFrameLoop unless the current task is
     * already running.
     */
    public FrameLoop renderTask;
    public float baseWidth;
    public float baseHeight;
    public float targetWidth;
    public float targetHeight;
    public float scaleX;
    public float scaleY;
    /** Offset for the crop modes. */
    public float offsetX;
    public float offsetY;
    /** Number of times to repeat. */
    public int repeatCount;
    public int frameRate;
    public final Paint paint;
    public FlaPlayerListener listener;
    public final Map<String, String> replacements;
    /**
     * Null until setPauseSleepTime is called; play copies it onto each loop it creates, so the
     * delay survives a restart.
     */
    private Integer pauseSleepTime;

    public FlaSurfaceView(ArrayList<SymbolNode> timelines, SymbolNode timeline,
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

        renderTask = new SurfaceRenderTask(this);
        getHolder().addCallback(new SurfaceCallback(this));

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
        // setZOrderOnTop places the surface above the window; with the transparent format and the
        // clear in renderFrame, views underneath show wherever no layer paints.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /* ---- Scaling ---- */

    public final void applyScaling(int mode, float baseWidth, float baseHeight,
                                   float targetWidth, float targetHeight) {
        // Base and target are stored so setCurrentScalingMode can recompute; after a zero-size
        // fallback the stored target equals the base, so later calls also get scale 1.
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        if (targetWidth == 0 || targetHeight == 0) {
            this.targetWidth = baseWidth;
            this.targetHeight = baseHeight;
        }
        float ox = 0;
        float oy = 0;
        // Modes 1 to 3 scale both axes by the width ratio, 4 to 6 by the height ratio; 2 and 5
        // centre the overflowing axis, 3 and 6 align its far edge, 1 and 4 keep the near edge.
        // Example, mode 5 with base 300x400 and target 100x200: scale 0.5, scaled width 150, ox
        // (150 - 100) * 0.5 = 25. When the scaled side is shorter than the target, the offset is
        // negative and moves the picture inward.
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
                // Each axis gets its own ratio, so the aspect ratio changes whenever the two
                // ratios differ.
                scaleX = this.targetWidth / baseWidth;
                scaleY = this.targetHeight / baseHeight;
                break;
        }
        offsetX = ox;
        offsetY = oy;
    }

    /* ---- Public API ---- */

    public void setCurrentScalingMode(int mode) {
        applyScaling(mode, baseWidth, baseHeight, targetWidth, targetHeight);
    }

    public void setShouldLoop(boolean loop) {
        timeline.setPlaying(loop);
    }

    public void setLoopStartFrame(int frame) {
        timeline.setSpeed(frame);
    }

    public void setRepeatCount(int count) {
        this.repeatCount = count;
        timeline.setEasing(count);
    }

    public void setFrameRate(int rate) {
        this.frameRate = rate;
        timeline.setPlayMode(rate);
    }

    public void setPauseSleepTime(int ms) {
        pauseSleepTime = ms;
        // Also updates the live task, so the new delay applies without a restart.
        if (renderTask != null) renderTask.frameDelayMs = ms;
    }

    public void setOnFlaViewListener(FlaPlayerListener l) {
        this.listener = l;
    }

    /* ---- FlaPlayer interface ---- */

    @Override
    public void play() {
        timeline.rewind();
        // A running task is reused with its flags reset; otherwise a new CallbackFrameLoop
        // replaces it, takes any stored pause delay and is submitted.
        if (renderTask != null && renderTask.running) {
            renderTask.setRunning(true);
            renderTask.paused = false;
        } else {
            renderTask = new CallbackFrameLoop(this);
            if (pauseSleepTime != null) renderTask.frameDelayMs = pauseSleepTime;
            renderTask.setRunning(true);
            renderTask.paused = false;
            BackgroundExecutor.executor.execute(renderTask);
        }
    }

    @Override
    public void stop() {
        renderTask.setRunning(false);
    }

    @Override
    public void dispose() {
        // Only clears the running flag; the task object stays in place.
        if (renderTask != null) renderTask.setRunning(false);
    }

    /* ---- Rendering ---- */

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // While finished, each draw call pauses the task and fires onEnd again, and nothing is
        // painted over the cleared canvas.
        if (timeline.isFinished()) {
            renderTask.paused = true;
            if (listener != null) listener.onEnd();
            return;
        }

        if (timeline.advance(false)) {
            if (listener != null) listener.onLoop();
        }

        // Translate comes before scale: a layer point at x 100 with scale 0.5, originX 10 and
        // offsetX 0 lands at 10 + 50 = 60.
        canvas.translate(originX - offsetX, originY - offsetY);
        canvas.scale(scaleX, scaleY);

        for (SymbolNode clip : timelines) {
            Bitmap bmp = BitmapHelper.getCachedBitmap(0, clip.timeline.getElementName());
            paint.setAlpha((int) (255 * clip.getAlpha()));
            // Each layer's matrix is undone before the next layer, so matrices never compound.
            canvas.save();
            canvas.concat(clip.getMatrix());
            canvas.drawBitmap(bmp, 0, 0, paint);
            canvas.restore();
        }
    }

    @Override
    public void renderFrame() {
        Canvas canvas = null;
        try {
            canvas = getHolder().lockCanvas();
            if (canvas != null) {
                // CLEAR mode wipes the previous frame to fully transparent pixels before drawing,
                // which the transparent surface format needs.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                draw(canvas);
            } else {
                // A null canvas means the surface cannot be drawn on, so the loop is stopped; a
                // later play starts a new one.
                if (renderTask != null) renderTask.setRunning(false);
            }
        } finally {
            // Only a canvas that was actually locked is posted back.
            if (canvas != null) getHolder().unlockCanvasAndPost(canvas);
        }
    }
}
