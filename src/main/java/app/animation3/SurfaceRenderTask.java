/*
 * A frame loop step for a weakly held SurfaceView: each tick locks the surface only to check that
 * it is drawable, requests a redraw with postInvalidate and posts the canvas back; a surface that
 * cannot be locked stops the loop.
 */
package app.animation3;

import android.graphics.Canvas;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

/**
 * Render task for SurfaceView-based implementations.
 * Locks the SurfaceView's canvas, requests a redraw via postInvalidate, then unlocks.
 */
public final class SurfaceRenderTask extends FrameLoop {
    public final WeakReference<SurfaceView> surface;

    public SurfaceRenderTask(SurfaceView surface) {
        this.surface = new WeakReference<>(surface);
    }

    @Override
    public final void tick() {
        SurfaceView s = surface != null ? surface.get() : null;
        if (s == null) return;
        Canvas canvas = null;
        try {
            canvas = s.getHolder().lockCanvas();
            if (canvas != null) {
                s.postInvalidate();
            } else {
                paused = true;
                running = false;
            }
        } finally {
            if (canvas != null) s.getHolder().unlockCanvasAndPost(canvas);
        }
    }
}
