/*
 * A frame loop step for a weakly held FlaTextureView: each tick locks its canvas, has drawFrame
 * clear and paint one frame, then posts it; a collected view or an unavailable canvas skips the
 * tick without stopping the loop.
 */
package app.animation3;

import android.graphics.Canvas;

import java.lang.ref.WeakReference;

/**
 * Render task for TextureView-based implementations.
 * Locks the TextureView's canvas, draws the frame directly, then posts.
 */
public final class TextureRenderTask extends FrameLoop {
    public final WeakReference<FlaTextureView> viewRef;

    public TextureRenderTask(FlaTextureView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public final void tick() {
        FlaTextureView v = viewRef != null ? viewRef.get() : null;
        if (v == null) return;
        Canvas canvas = null;
        try {
            canvas = v.lockCanvas();
            if (canvas != null) {
                v.drawFrame(canvas);
            }
        } finally {
            if (canvas != null) v.unlockCanvasAndPost(canvas);
        }
    }
}
