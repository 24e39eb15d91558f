/*
 * Runs the map's frame loop on its own thread and holds the IsometricMapView only weakly, skipping
 * work whenever the view is gone. The outer loop runs while running is set and refreshes tiles
 * once after each invalidation. The inner loop runs while drawing is set: it posts a redraw, feeds
 * the elapsed milliseconds to the view's overlay FrameUpdaters, and sleeps out the rest of a frame
 * of 1000 divided by fps milliseconds.
 */
package app.render;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public final class DrawThread extends Thread {
    public int fps;
    public final WeakReference<IsometricMapView> mapRef;
    public volatile boolean running;
    public volatile boolean drawing;
    public volatile boolean invalidated;
    public long frameStartTime;
    public long lastFrameTime;
    public long elapsedTime;

    public DrawThread(IsometricMapView view) {
        this.mapRef = new WeakReference<>(view);
        this.running = false;
        this.drawing = false;
        this.invalidated = false;
        // Priority 10 is Thread.MAX_PRIORITY; with fps at 10 each frame is given 100 ms.
        this.setPriority(10);
        this.fps = 10;
    }

    @Override
    public final void run() {
        // The flags are volatile, so writes from other threads are seen by the loop.
        while (running) {
            if (invalidated) {
                IsometricMapView view = mapRef != null ? mapRef.get() : null;
                if (view != null) {
                    view.refreshTiles();
                }
                invalidated = false;
            }
            while (drawing) {
                final IsometricMapView view = mapRef != null ? mapRef.get() : null;
                if (view != null) {
                    view.postInvalidate();
                }
                // Integer division, so fps 10 gives 100 ms and fps 30 gives 33 ms.
                long sleep, ticksPS = 1000 / fps;
                frameStartTime = System.currentTimeMillis();
                this.elapsedTime = frameStartTime - lastFrameTime;
                // No updates on the very first frame
                if (lastFrameTime != 0) {
                    final IsometricMapView v = mapRef != null ? mapRef.get() : null;
                    if (v != null) {
                        long et = this.elapsedTime;
                        List<FrameUpdater> tiles = v.overlayTiles;
                        if (tiles != null) {
                            for (FrameUpdater tile : tiles) {
                                tile.update(et);
                            }
                        }
                    }
                }
                this.lastFrameTime = frameStartTime;
                // If a frame started at 5000 and the updates finish at 5030, this sleeps 70 ms; if
                // they took over 100 ms, sleep is negative and the next frame starts at once.
                sleep = this.lastFrameTime + ticksPS - System.currentTimeMillis();
                if (sleep >= 0) {
                    try {
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged and the loop goes on, so stopping the thread
                        // needs drawing and running cleared.
                        Log.d("DrawThread", "Draw thread interrupted");
                    }
                }
                // Leaving the inner loop lets the outer loop run refreshTiles and clear the flag;
                // with drawing still set, drawing resumes straight after.
                if (invalidated) {
                    break;
                }
            }
        }
    }

    /**
     * The flags are set before super.start(), so run() sees running true from its first check.
     */
    @Override
    public final synchronized void start() {
        running = true;
        drawing = true;
        super.start();
    }
}
