/*
 * Fades a player's volume over 51 Handler steps spaced 120 ms apart (50 delays, 6000 ms in all);
 * each step sets volume to baseVolume minus the eased fraction times range. AccelerateInterpolator
 * with factor 0.5 computes t raised to the power 1, so the fade is linear: with baseVolume 1 and
 * range 1, step 25 gives 1 - 0.5 = 0.5. After the last step the listener is cast to SoundService
 * and refreshPlayback runs, so any other FadeListener would throw ClassCastException.
 */
package org.pelrirel.android.v6.sound;

import android.os.Handler;
import android.view.animation.AccelerateInterpolator;

import app.sound2.MediaSoundPlayer;

/**
 * Fades volume gradually.
 */
public final class VolumeFader {

  public final Handler handler;
  public final AccelerateInterpolator interpolator;
  public int progress;
  public FadeState state;

  public final FadeListener listener;
  private static final int STEP_COUNT = 50;
  private static final int STEP_DURATION = 120;
  private static final float STEP_LENGTH = 1f / STEP_COUNT;

  public final Runnable fadeStep = new Runnable() {
    @Override
    public void run() {
      // Example: progress 50 gives a step of 1.0, so the volume reaches baseVolume - range.
      float step = progress * STEP_LENGTH;
      float value = interpolator.getInterpolation(step);
      if (state != null) {
        float volume = state.baseVolume - value * state.range;
        state.player.setVolume(volume);
      }
      if (progress < STEP_COUNT) {
        handler.postDelayed(this, STEP_DURATION);
      } else {
        handler.removeCallbacks(this);
        if (listener != null) {
          ((SoundService) listener).refreshPlayback();
        }
      }
      progress++;
    }
  };

  public VolumeFader(final FadeListener listener) {
    this.interpolator = new AccelerateInterpolator(0.5f);
    // The no-argument Handler binds to the Looper of the thread that creates this fader, so the
    // steps run on that thread.
    this.handler = new Handler();
    this.listener = listener;
    progress = 0;
  }

  public static final class FadeState {

    public float baseVolume;
    public float range;
    public MediaSoundPlayer player;
  }

  /**
   * Marks the object that is refreshed when a fade ends.
   */
  public interface FadeListener {
  }

}
