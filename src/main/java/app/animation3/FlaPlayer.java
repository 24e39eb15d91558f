package app.animation3;

/**
 * Contract for FLA animation players (SurfaceView, Drawable, or TextureView mode).
 */
public interface FlaPlayer {

    /** Starts or restarts playback. */
    void play();

    /** Stops playback. */
    void stop();

    /** Stops the render loop and releases it. */
    void dispose();

    /** Callback for animation state changes. */
    interface FlaPlayerListener {
        /**
         * Called each time a finished timeline is drawn.
         */
        void onEnd();
        /**
         * Called when advancing the timeline wraps to a new pass.
         */
        void onLoop();
    }
}
