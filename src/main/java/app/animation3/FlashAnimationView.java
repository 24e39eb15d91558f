package app.animation3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * A manager class for the json based fla animation viewing. This class holds the view provided
 * in the constructor through a {@link WeakReference} and invalidates it at regular interval.
 */
public final class FlashAnimationView implements FlaPlayer, Redrawable {

    public final Paint paint;
    public final ArrayList<SymbolNode> nodes;
    public final SymbolNode rootNode;
    public final Map<String, String> overrides;
    public final float originX, originY;
    public final int playMode;
    public final float scaleX;
    public final float scaleY;
    public final float offsetX;
    public final float offsetY;
    public final WeakReference<View> viewRef;

    public FrameTimer frameRunnable;
    /** Time of one frame in ms, the pace of the frame timer. */
    public int frameDuration = 16;
    public float viewWidth, viewHeight;
    public int startFrame;
    public FlaPlayerListener listener;

    /**
     * Instantiates a {@link FlashAnimationView}.
     *
     * @param nodes         The {@link SymbolNode} nodes to be displayed.
     * @param rootNode      The {@link SymbolNode} root node.
     * @param width         The width of the animation.
     * @param height        The height of the animation.
     * @param positionX     The position of the animation on <b>X</b> axis.
     * @param positionY     The position of the animation on <b>Y</b> axis.
     * @param finalWidth    The final scaled width of the animation view, relative to the initial width.
     * @param finalHeight   The final scaled height of the animation view, relative to the initial height.
     * @param entryOptions  The entry option of the animation.
     * @param pingPong      Whether or not this animation should automatically reset and start when finished.
     * @param playMode      How many times this animation should loop.
     * @param fps           The frames per second of this animation.
     * @param overrides     Element names to be replaced during the animation runtime.
     * @param view          The view in which the animation will be placed.
     * @param antiAlias     When true, anti-aliasing and bitmap filtering are left off.
     */
    public FlashAnimationView(ArrayList<SymbolNode> nodes, SymbolNode rootNode, float width, float height,
                       float positionX, float positionY, float finalWidth,
                       float finalHeight, int entryOptions, boolean pingPong, int playMode,
                       int fps, Map<String, String> overrides, View view, boolean antiAlias) {
        // A weak reference keeps this player from holding the view alive; tick() then just stops
        // invalidating once the view is gone.
        viewRef = new WeakReference<>(view);
        this.nodes = nodes;
        this.rootNode = rootNode;
        this.paint = new Paint();
        // The flag is inverted: passing true leaves smoothing off.
        if (!antiAlias) {
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
        }
        paint.setDither(false);
        this.overrides = overrides;
        for (SymbolNode node : nodes) {
            // Nodes here are leaves only, so each one has a timeline. An override renames the
            // bitmap before it is preloaded.
            String name = node.timeline.getElementName();
            if (this.overrides != null && this.overrides.containsKey(name)) {
                name = this.overrides.get(name);
                node.timeline.setElementName(name);
            }
            if (BitmapHelper.getBitmapPool().get(name) == null) {
                BitmapHelper.getCachedBitmap(0, name);
            }
        }
        this.originX = positionX;
        this.originY = positionY;
        this.viewWidth = finalWidth;
        this.viewHeight = finalHeight;
        // If either final size is zero, the animation's own size is used for both and the scale
        // becomes 1.
        if (finalWidth == 0 || finalHeight == 0) {
            this.viewWidth = width;
            this.viewHeight = height;
        }
        float sx;
        float sy;
        float ox = 0f;
        float oy = 0f;
        // Modes 1 to 3 fit the width, and 4 to 6 fit the height. The overflow on the other axis is
        // shifted out fully (3, 6) or by half (2, 5). For example, a width of 100 into 200 gives
        // sx 2; a height of 80 then spans 160, and in a 120 view, mode 2 gives oy = 20.
        switch (entryOptions) {
            case 1: {
                sx = this.viewWidth / width;
                sy = sx;
                break;
            }
            case 3: {
                sx = this.viewWidth / width;
                sy = sx;
                oy = (sx * height) - this.viewHeight;
                break;
            }
            case 2: {
                sx = this.viewWidth / width;
                sy = sx;
                oy = (sx * height) - this.viewHeight;
                oy *= 0.5f;
                break;
            }
            case 4: {
                sy = this.viewHeight / height;
                sx = sy;
                break;
            }
            case 6: {
                sy = this.viewHeight / height;
                sx = sy;
                ox = (sy * width) - this.viewWidth;
                break;
            }
            case 5: {
                sy = this.viewHeight / height;
                sx = sy;
                ox = (sy * width) - this.viewWidth;
                ox *= 0.5f;
                break;
            }
            default: {
                sx = this.viewWidth / width;
                sy = this.viewHeight / height;
                break;
            }
        }
        this.scaleX = sx;
        this.scaleY = sy;
        this.offsetX = ox;
        this.offsetY = oy;
        this.playMode = playMode;
        // The parameters are assigned out of the order of their names: fps is kept as startFrame
        // and becomes the timelines' frame rate, while playMode becomes their repeat count.
        this.startFrame = fps;
        rootNode.setPlaying(pingPong);
        rootNode.setEasing(this.playMode);
        rootNode.setPlayMode(this.startFrame);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void renderFrame() {
        Reference<View> reference = viewRef;
        if (reference != null) {
            View view = reference.get();
            if (view != null) {
                view.invalidate();
            }
        } else {
            // Only a missing reference leads to dispose; a cleared view just stops invalidation.
            dispose();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void play() {
        rootNode.rewind();
        // A loop that is already running is reused, so repeated play() calls never post a second
        // timer.
        if (frameRunnable != null && frameRunnable.running) {
            frameRunnable.setRunning(true);
            frameRunnable.paused = false;
        } else {
            frameRunnable = new FrameTimer(this);
            frameRunnable.delayMs = frameDuration;
            frameRunnable.setRunning(true);
            frameRunnable.paused = false;
            frameRunnable.post(frameRunnable);
        }
    }

    /**
     * Draws the bitmap sequence on the given {@link Canvas}.
     *
     * @param canvas The canvas in which bitmaps will be drawn.
     */
    public void draw(Canvas canvas) {
        // Once finished, the timer is paused rather than stopped, so play() or gotoFrame() can
        // resume it. onEnd fires on each draw while the animation stays finished and a timer
        // exists.
        if (rootNode.isFinished()) {
            if (frameRunnable != null) {
                frameRunnable.paused = true;
                if (listener != null) {
                    listener.onEnd();
                }
            }
            return;
        }
        // Without a timer, frames are neither advanced nor drawn.
        if (frameRunnable == null) {
            return;
        }
        // Advancing happens inside draw, so the speed of the animation follows how often the view
        // is invalidated.
        boolean loopFirstAnimation = rootNode.advance(false);
        if (loopFirstAnimation && listener != null) {
            listener.onLoop();
        }
        int id = canvas.save();
        // The offset is subtracted, so overflow from the fit mode is cropped evenly or from one
        // side.
        canvas.translate(originX - offsetX, originY - offsetY);
        canvas.scale(scaleX, scaleY);
        for (SymbolNode node : nodes) {
            Bitmap bitmap = BitmapHelper.getCachedBitmap(0, node.timeline.getElementName());
            int alpha = (int)(node.getAlpha() * 255);
            paint.setAlpha(alpha);
            int saveMatrix = canvas.save();
            canvas.concat(node.getMatrix());
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            canvas.restoreToCount(saveMatrix);
        }
        canvas.restoreToCount(id);
    }

    /**
     * Seeks all nodes to the given frame and resumes the frame timer.
     */
    public void gotoFrame(int frame) {
        rootNode.seekTo(frame);
        if (frameRunnable == null) {
            frameRunnable = new FrameTimer(this);
            frameRunnable.delayMs = frameDuration;
            frameRunnable.setRunning(true);
            frameRunnable.post(frameRunnable);
        }
        // The timer is resumed even when it was paused by the end of the animation.
        frameRunnable.paused = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose() {
        if (frameRunnable != null) {
            frameRunnable.setRunning(false);
            // The timer is stopped and its pending callbacks are removed before the reference is
            // dropped, so no queued frame runs after disposal.
            frameRunnable.removeCallbacks(frameRunnable);
            frameRunnable = null;
        }
        Reference<View> reference = viewRef;
        if (reference != null) {
            reference.clear();
        }
    }

    public void setFrameDuration(int millis) {
        frameDuration = millis;
        if (frameRunnable != null) {
            frameRunnable.delayMs = millis;
        }
    }

    /**
     * Passes the value on to {@link SymbolNode#setLoopMode(int)} of the root node.
     */
    public void setLoopMode(int refreshPerFrames) {
        rootNode.setLoopMode(refreshPerFrames);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {
        if (frameRunnable != null) {
            frameRunnable.setRunning(false);
        }
    }
}
