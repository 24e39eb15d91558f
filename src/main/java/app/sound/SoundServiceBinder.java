/*
 * Gives bound clients control of SoundService through a weak reference, so each call first checks
 * that the service is still alive and does nothing otherwise. Changing the music group records the
 * request, then either starts playback directly or swaps soundMode and restarts the shared
 * VolumeFader on the active player. Volume application pushes the stored preferences to the
 * players and resumes playback while isActive is false.
 */
package app.sound;

import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import java.lang.ref.WeakReference;

import app.sound2.EffectSoundPlayer;
import app.sound2.PlaylistSoundPlayer;
import app.sound2.ServiceSoundPlayer;
import utils.ArrayUtils;

import org.pelrirel.android.v6.sound.SoundService;
import org.pelrirel.android.v6.sound.VolumeFader;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.SoundPreferences;

public final class SoundServiceBinder extends Binder implements SoundControl {

	/**
	 * Weak so that the binder does not keep the service from being collected.
	 */
	public final WeakReference<SoundService> serviceRef;

	public SoundServiceBinder(SoundService service) {
		serviceRef = new WeakReference<>(service);
	}

	@Override
	public final void changeMusicGroup(String group) {
		Log.i(ArrayUtils.getTag(this), "Change music group to: " + group);
		// The timed attack groups collapse to one, so switching from underAttack15 to
		// underAttack60 fails the check below and changes nothing.
		if ("underAttack15".equals(group) || "underAttack30".equals(group)
				|| "underAttack60".equals(group)) {
			group = "underAttack";
		}
		SoundService service = serviceRef != null ? serviceRef.get() : null;
		if (service != null && group != null && !group.equals(service.soundMode)) {
			String prevSoundMode = service.soundMode;
			// Written for every accepted request, including the festival case that leaves
			// soundMode alone.
			service.pendingMode = group;
			// With no earlier mode there is nothing to fade from, so playback refreshes at once.
			if (prevSoundMode == null) {
				service.soundMode = group;
				service.refreshPlayback();
			} else if (("startFestival".equals(prevSoundMode) && "default".equals(group))
					|| ("startFestival".equals(prevSoundMode) && "startFestival"
							.equals(group))) {
				// do nothing
			} else {
				service.soundMode = group;
				// cancel the running fade
				VolumeFader fader = service.volumeFader;
				fader.handler.removeCallbacks(fader.fadeStep);
				fader.state = null;
				// With the screen off, the old fade is still cancelled and the mode updated, but
				// no new fade is posted.
				if (DeviceUtils.isScreenOn()) {
					// baseVolume and range both start at the chosen player's current volume, for
					// example 0.6 gives a range of 0.6.
					if (service.isFestival) {
						ServiceSoundPlayer effectsPlayer = service.effectsPlayer;
						VolumeFader.FadeState task = new VolumeFader.FadeState();
						task.player = effectsPlayer;
						// Dividing by 1.0F makes the fade range the full current volume.
						task.range = (task.baseVolume = effectsPlayer.volume) / 1.0F;
						service.volumeFader.state = task;
					} else {
						PlaylistSoundPlayer musicPlayer = service.musicPlayer;
						VolumeFader.FadeState task = new VolumeFader.FadeState();
						task.player = musicPlayer;
						task.range = (task.baseVolume = musicPlayer.volume) / 1.0F;
						service.volumeFader.state = task;
					}
					// restart the fade from the beginning
					VolumeFader activeFader = service.volumeFader;
					// Reset before posting so fadeStep begins the new state from step zero.
					activeFader.progress = 0;
					activeFader.handler.post(activeFader.fadeStep);
				}
			}
		}
	}

	@Override
	public final void stop() {
		SoundService service = serviceRef != null ? serviceRef.get() : null;
		if (service != null) {
			service.stopPlayback();
		}
	}

	@Override
	public final void applyVolumeSettings() {
		SoundService service = serviceRef != null ? serviceRef.get() : null;
		if (service != null) {
			// isActive is set afterwards in every case, even when the screen is off, so later
			// calls skip this block.
			if (!service.isActive && DeviceUtils.isScreenOn()) {
				SharedPreferences preferences = service.preferences;
				boolean mutted = SoundPreferences.isSettingsMuted(preferences)
						|| SoundPreferences.isDeviceMuted(preferences);

				if (mutted) {
					service.musicPlayer.setVolume(0);
					service.effectsPlayer.setVolume(0);
					EffectSoundPlayer ambientController = service.ambientController;
					ambientController.volume = 0.0F;
					ambientController.handler.removeCallbacks(ambientController.repeatTask);
				} else {
					float musicVolume = SoundPreferences.getVolumeSetting(service.preferences, "music_volume_settings");
					// Stored settings are percentages, so 75 becomes 0.75.
					musicVolume /= 100;

					service.musicPlayer.setVolume(musicVolume);
					// The music setting drives both players; the sounds setting reaches only the
					// ambient controller.
					service.effectsPlayer.setVolume(musicVolume);

					float effectsVolume = SoundPreferences.getVolumeSetting(service.preferences, "sounds_volume_settings");
					effectsVolume /= 100;

					EffectSoundPlayer ambientController = service.ambientController;
					ambientController.volume = effectsVolume;
					ambientController.handler.removeCallbacks(ambientController.repeatTask);
				}
				service.resumePlayback();
			}
			service.isActive = true;
		}
	}
}
