/*
 * Binds SoundService on creation and keeps a SoundManager in soundHandler for playing effects,
 * pausing and resuming it with the activity. It unbinds on destroy when the bind succeeded. Until
 * soundHandler is non-null, playing, stopping, pausing and resuming silently do nothing.
 */
package org.pelrirel.android.seasons.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.sound.SoundManager;
import org.pelrirel.android.seasons.sound.SoundService;

public abstract class SoundFxActivity extends BaseActivity {

	protected SoundManager soundHandler;
	private final ServiceConnection soundConnection = new SoundServiceConnection(this);
	/**
	 * True only when bindService succeeded, so onDestroy unbinds only a real binding.
	 */
	private boolean soundBound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindSoundService();
	}

	protected void bindSoundService() {
		// No new bind is made while a sound manager is already present.
		if (soundHandler == null) {
			if (bindService(new Intent(this, SoundService.class), soundConnection, Context.BIND_AUTO_CREATE)) {
				soundBound = true;
			}
		}
	}

	protected void unbindSoundService() {
		unbindService(soundConnection);
		soundBound = false;
		// The manager is dropped together with the binding, so later calls become no-ops.
		soundHandler = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (soundHandler != null) {
			soundHandler.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (soundHandler != null) {
			soundHandler.pause();
		}
	}

	@Override
	protected void onDestroy() {
		if (soundBound) {
			unbindSoundService();
		}
		super.onDestroy();
	}

	public void playSound(String tag) {
		// Playback also requires the sound setting to be enabled.
		if (soundHandler != null && SettingsView.isSoundEnabled(this)) {
			soundHandler.play(tag);
		}
	}

	public void stopSound() {
		if (soundHandler != null) {
			soundHandler.stop();
		}
	}

	public SoundManager getSoundHandler() {
		return soundHandler;
	}


}
