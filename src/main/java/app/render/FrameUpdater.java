package app.render;

/**
 * Overlay element advanced once per drawn frame from DrawThread.
 */
public abstract class FrameUpdater {

    /**
     * Called to update the frame data when called from the main
     * drawing thread.
     *
     * @param elapsedMs time elapsed between this and the last frame in ms
     */
    public abstract void update(long elapsedMs);
}
