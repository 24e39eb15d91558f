package org.pelrirel.android.v6.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseIntArray;

import androidx.lifecycle.Lifecycle;

import app.sound.SoundControl;

import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.sound.SoundService;

/**
 * Activity bound to the music service while it is started, with a pool of the click sounds its
 * views play (see SoundFxComponent).
 */
public abstract class SoundFxActivity extends BaseActivity {

    public SoundControl soundService;
    /** Set when the activity comes back from being stopped; the bound service is told once. */
    public boolean restarted;
    public SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    /** Sound resource id to the pool's sound id. */
    public final SparseIntArray loadedSoundIds = new SparseIntArray();
    public boolean hasPausedSounds;

    private boolean serviceBound;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            soundService = (SoundControl) service;
            onSoundServiceBound();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            soundService = null;
        }
    };

    /** The music service is bound; subclasses set the music of the screen shown. */
    public void onSoundServiceBound() {
    }

    /**
     * Set by onCreate and onRestart, which the lifecycle's onStart always follows. Hosts also get
     * onStart from ControllerCallbacks when a service call starts: that one is no lifecycle step.
     */
    public boolean startPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startPending = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // A service call started while onCreate runs comes before the created state.
        if (!startPending || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        startPending = false;
        super.onStart();
        serviceBound = bindService(new Intent(this, SoundService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onRestart() {
        startPending = true;
        super.onRestart();
        restarted = true;
    }

    @Override
    public void onStop() {
        if (serviceBound) {
            serviceBound = false;
            unbindService(connection);
            soundService = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    public void loadSound(int soundResId) {
        if (loadedSoundIds.indexOfKey(soundResId) < 0) {
            loadedSoundIds.put(soundResId, soundPool.load(this, soundResId, 1));
        }
    }

    public void stopSounds() {
        if (soundService != null) {
            soundService.stop();
        }
    }
}
