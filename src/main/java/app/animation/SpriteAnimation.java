/*
 * Advances a sprite's frame index on a fixed tick: update sums each delta and, at 100 or more,
 * moves one frame, wrapping from the last frame back to zero.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.render.FrameUpdater;

public final class SpriteAnimation extends FrameUpdater {

    public Bitmap	frame;
    public Rect		srcRect;
    public Rect		dstRect;
    public int		frameCount;
    public int		currentFrame;
    public int		frameWidth;
    public int		frameHeight;
    public int		cellWidth;
    public int		cellHeight;
    public int		elapsedMillis = 0;

    @Override
    public final void update(final long delta) {
        elapsedMillis += delta;
        if (elapsedMillis >= 100) {
            currentFrame++;
            if(currentFrame == frameCount)
                currentFrame = 0;
            // Reset, not reduced by 100, so overshoot is lost: 130 accumulated becomes 0, not 30.
            elapsedMillis = 0;
        }
    }
}
