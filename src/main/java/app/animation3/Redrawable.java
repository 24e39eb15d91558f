package app.animation3;

/**
 * A player whose next frame a frame loop or timer asks for.
 */
public interface Redrawable {

    /** Draws (or requests drawing of) the current frame. */
    void renderFrame();
}
