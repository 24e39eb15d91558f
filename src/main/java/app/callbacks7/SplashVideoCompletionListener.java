/*
 * Finishes the splash video and continues app setup.
 */
package app.callbacks7;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import org.pelrirel.android.v6.activity.SplashActivity;

public final class SplashVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SplashActivity owner;
    public final FrameLayout overlay;

    public SplashVideoCompletionListener(SplashActivity owner, FrameLayout overlay) {
        this.owner = owner;
        this.overlay = overlay;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Hides the overlay first, so the video frame is gone before setUpApp runs.
        this.overlay.setVisibility(View.GONE);
        this.owner.setUpApp();
    }
}
