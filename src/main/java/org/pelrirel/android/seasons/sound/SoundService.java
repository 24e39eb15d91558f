/*
 * Runs the game's audio as a bound Android service: onCreate builds a SoundPlayer and a
 * MusicPlayer, and clients reach them only through the single SoundBinder returned from onBind,
 * which implements SoundManager. Most play methods check SettingsView.isSoundEnabled first;
 * playTrack does not. onDestroy calls releaseResources, which stops, releases and clears both
 * players, so binder calls made after that see null fields.
 */
package org.pelrirel.android.seasons.sound;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.util.DeviceUtils;

public class SoundService extends Service {
    private SoundPlayer soundPlayer;
    private MusicPlayer musicPlayer;
    private SoundBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        // The sound player is given the service itself as its context, while the music player gets
        // the Application object.
        soundPlayer = new SoundPlayer(this);
        musicPlayer = new MusicPlayer(getApplication());
        binder = new SoundBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same binder instance, so all clients drive the same two players.
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Each player is stopped before it is released and then set to null. Of the binder methods,
     * only setVolume and playEffect test for null, so the rest expect the players to still exist.
     */
    public void releaseResources() {
        soundPlayer.stop();
        soundPlayer.release();
        soundPlayer = null;

        musicPlayer.stop();
        musicPlayer.release();
        musicPlayer = null;
    }

    public class SoundBinder extends Binder implements org.pelrirel.android.seasons.sound.SoundManager {

        @Override
        public void playSound() {
            if (SettingsView.isSoundEnabled(getApplicationContext())) {
                soundPlayer.play();
            }
        }

        @Override
        public void playMusic() {
            if (SettingsView.isSoundEnabled(getApplicationContext())) {
                // Start muted; the task brings the volume back up
                soundPlayer.setVolume(0.0f, 0.0f);
                // The task gets this binder and the value 1. It runs on the shared thread pool
                // where DeviceUtils reports parallel support, and on the default executor
                // otherwise.
                PlaySoundTask playSoundTask = new PlaySoundTask(this, 1);
                if (DeviceUtils.supportsParallelExecution()) {
                    playSoundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                } else {
                    playSoundTask.execute("");
                }
                // The task is launched before start and play, so playback begins at the zero
                // volume set above.
                soundPlayer.start();
                soundPlayer.play();
            }
        }

        @Override
        public void stopMusic() {
            soundPlayer.stop();
            musicPlayer.stop();
        }

        @Override
        public void stopAllSounds() {
            soundPlayer.stop();
            musicPlayer.stop();
        }

        @Override
        public void stopEffects() {
            // Only soundPlayer is stopped here, since playEffect plays on it; keep that
            // split in mind before changing which player handles which kind of audio.
            soundPlayer.stop();
        }

        @Override
        public void setVolume(float left, float right) {
            if (soundPlayer != null) {
                soundPlayer.setVolume(left, right);
            }
        }

        @Override
        public void playEffect(String track) {
            Context context = getApplicationContext();
            // These checks make a call after releaseResources do nothing instead of failing.
            if (context != null && soundPlayer != null && SettingsView.isSoundEnabled(context)) {
                soundPlayer.play(track);
            }
        }

        @Override
        public void playTrack(String track) {
            // Unlike the other play methods, this one does not consult the sound setting.
            musicPlayer.setTrack(track);
            musicPlayer.play();
        }
    }
}
