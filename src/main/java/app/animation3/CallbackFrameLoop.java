/*
 * Frame loop whose tick asks the given Redrawable to render one frame, skipped when the callback
 * is null, stopped or paused.
 */
package app.animation3;

public final class CallbackFrameLoop extends FrameLoop {

    public final Redrawable callback;

    public CallbackFrameLoop(Redrawable callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void tick() {
        if (callback != null && running && !paused) {
            callback.renderFrame();
        }
    }
}
