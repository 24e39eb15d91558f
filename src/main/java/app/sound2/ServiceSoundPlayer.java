/*
 * Plays one track and then stops: on completion it drops its listener and clears the playlist so
 * playNext does nothing. If the owning SoundService is in festival mode, it switches to its
 * pending mode and refreshes playback.
 */
package app.sound2;

import android.media.MediaPlayer;

import org.pelrirel.android.v6.sound.SoundService;

public final class ServiceSoundPlayer extends SimpleSoundPlayer {

	/**
	 * A callback interface to the {@link org.pelrirel.android.v6.sound.SoundService}.
	 */
	public interface ServiceCallback {
	}

	public ServiceCallback serviceCallback;

	@Override
	public final void attachCompletionListener() {
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.setOnCompletionListener(null);
				playlist = null;
				if (serviceCallback != null) {
					// serviceCallback must be a SoundService.PlayerCallback, or this cast throws.
					SoundService soundService = ((SoundService.PlayerCallback) serviceCallback).owner;
					if (soundService.isFestival) {
						soundService.soundMode = soundService.pendingMode;
						soundService.refreshPlayback();
					}
				}
				mp.stop();
			}
		});
	}

}
