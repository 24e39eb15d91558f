/*
 * Ties a FlaSurfaceView's render loop to its surface lifecycle. When the surface is created, the
 * existing loop is resumed if still running; otherwise a new CallbackFrameLoop is started on the
 * background pool. When the surface is destroyed, the loop is stopped.
 */
package app.animation3;

import android.view.SurfaceHolder;

public final class SurfaceCallback implements SurfaceHolder.Callback {

    public final FlaSurfaceView view;

    public SurfaceCallback(FlaSurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // ignore
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A loop that is still running is resumed in place rather than submitted to the pool
        // again.
        if (view.renderTask != null && view.renderTask.running) {
            view.renderTask.setRunning(true);
            view.renderTask.paused = false;
        } else {
            view.renderTask = new CallbackFrameLoop(view);
            view.renderTask.setRunning(true);
            view.renderTask.paused = false;
            BackgroundExecutor.executor.execute(view.renderTask);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.renderTask.setRunning(false);
    }
}
