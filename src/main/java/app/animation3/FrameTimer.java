/*
 * A Handler that reposts itself as a frame clock for a weakly held renderer; the chain ends once
 * the renderer is collected or running is false, and while paused it keeps polling without
 * drawing.
 */
package app.animation3;

import android.os.Handler;

import java.lang.ref.WeakReference;

public final class FrameTimer extends Handler implements Runnable {
    public final WeakReference<Redrawable> rendererRef;
    public boolean paused = false;
    public boolean running = false;

    /** 1000 ms / 60 fps ≈ 16 ms. */
    public int delayMs = 16;

    public FrameTimer(Redrawable renderer) {
        rendererRef = new WeakReference<>(renderer);
    }

    public final void setRunning(boolean running) {
        this.running = running;
        if (!running) paused = true;
        else paused = false;
    }

    @Override
    public void run() {
        Redrawable r = rendererRef != null ? rendererRef.get() : null;
        if (running && r != null) {
            if (!paused) {
                long before = System.currentTimeMillis();
                r.renderFrame();
                // Waits out the rest of delayMs, at least 10 ms: a 6 ms render posts after 10 ms,
                // and a 20 ms render also after 10 ms.
                long delta = delayMs - (System.currentTimeMillis() - before);
                postDelayed(this, delta > 0 ? delta : 10);
            } else {
                postDelayed(this, delayMs);
            }
        }
    }
}
