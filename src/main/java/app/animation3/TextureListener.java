/*
 * Ties a FlaTextureView's render loop to its surface texture: when the texture becomes available,
 * a running task is unpaused, otherwise a new CallbackFrameLoop is created on the view and
 * submitted to the background executor; when the texture is destroyed, the task is stopped.
 */
package app.animation3;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * SurfaceTextureListener for FlaTextureView.
 * On surface available, resumes or starts the render task.
 */
public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final FlaTextureView owner;

    public TextureListener(FlaTextureView owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (owner.renderTask != null && owner.renderTask.running) {
            owner.renderTask.paused = false;
            owner.renderTask.setRunning(true);
        } else {
            owner.renderTask = new CallbackFrameLoop(owner);
            owner.renderTask.setRunning(true);
            owner.renderTask.paused = false;
            BackgroundExecutor.executor.execute(owner.renderTask);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        owner.renderTask.setRunning(false);
        // Returning true lets the TextureView release the SurfaceTexture, so nothing may draw on
        // it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
