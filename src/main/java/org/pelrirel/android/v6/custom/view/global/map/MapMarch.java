/*
 * Animates a point linearly from a start to an end position over a set duration, advanced by the
 * frame loop through update. The first update stamps the start time. Each later call takes the
 * elapsed time plus the delay offset, interpolates both coordinates and cycles a frame counter.
 * When the point arrives, the listener view is asked once to reload its blocks.
 */
package org.pelrirel.android.v6.custom.view.global.map;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import app.render.FrameUpdater;

public final class MapMarch extends FrameUpdater {
    public final String name;
    public final int frameCount;
    public final float stepWidth;
    public final float stepHeight;
    public int startX = 0, startY = 0, endX = 0, endY = 0;
    public final long duration;
    public long startTime;
    public final long delay;
    public int frame = 0;
    public boolean started = false;
    public float currentX;
    public float currentY;
    public Paint paint;
    public float currentValue;
    public final RectF bounds = new RectF();
    public final Rect boundsRect = new Rect();
    public MapMarchListener listener;
    public boolean finished = false;

    public MapMarch(String name, float width, float height, Point start, Point end, long duration, long delay, int color) {
        this.name = name;
        this.frameCount = 10;
        this.stepWidth = width / 10;
        this.stepHeight = height / 1;
        this.startX = start.x;
        this.startY = start.y;
        this.endX = end.x;
        this.endY = end.y;
        this.duration = duration;
        this.delay = delay;
        paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(128);
        paint.setAntiAlias(false);
        // Half-transparent, anti-aliased round stroke, 3 pixels wide.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setAlpha(128);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3);
        currentX = interpolate(startX, endX, delay);
        currentY = interpolate(startY, endY, delay);
    }

    @Override
    public final void update(long delay) {
        if (!started) {
            startTime = System.currentTimeMillis();
            started = true;
        }
        // The constructor's delay works as a head start: with delay 500 and duration 1000, the
        // point is already halfway after 0 ms.
        delay = System.currentTimeMillis() - startTime + this.delay;
        currentX = interpolate(startX, endX, delay);
        currentY = interpolate(startY, endY, delay);
        // once the march reaches its destination, ask the map to reload its blocks
        if (currentX == endX && currentY == endY && !finished) {
            if (listener != null) {
                ((IsometricGlobalMapView) listener).requestBlocks(true);
                // finished is set only when a listener is present, so a listener attached later
                // still gets the request.
                finished = true;
            }
        }
        // frame runs from 0 to 9 and then wraps.
        frame = ++frame % frameCount;
    }

    public final float interpolate(float start, float end, long offsetTime) {
        // Clamping to end lets update's exact equality test succeed, and a duration of 0 yields
        // end for any non-negative offset. Example: start 100, end 200, duration 1000 and offset
        // 250 give 125.
        if (offsetTime >= duration) {
            currentValue = end;
        } else {
            currentValue = start + (end - start) * offsetTime / duration;
            if (offsetTime >= duration) {
                currentValue = end;
            }
        }
        return currentValue;
    }

    public interface MapMarchListener {
    }
}
