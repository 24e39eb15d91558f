/*
 * Plays playlist entries one at a time through one MediaPlayer, reading each file from the
 * ZipResourceFile returned by b0_2.f. playNext prepares the player asynchronously; once prepared
 * it starts playback and calls attachCompletionListener, where subclasses decide what happens when
 * a track ends. The loading flag turns away further playNext calls while a preparation is pending.
 * A zero volume makes playNext do nothing, and setVolume with zero also stops the player.
 */
package app.sound2;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.gms.internal.measurement.b0_2;

import org.pelrirel.android.v6.PelriRelV6App;

/**
 * Plays sounds using a {@link MediaPlayer}.
 *
 */
public abstract class MediaSoundPlayer extends SoundPlayerBase {

    public MediaPlayer player = new MediaPlayer();
    public boolean loading;

    /**
     * Called right after each successful start, so subclasses set their completion behaviour per
     * track.
     */
    public abstract void attachCompletionListener();

    public final void playNext() {
        if (playlist == null || loading || Float.compare(0, volume) == 0) {
            return;
        }

        // Wrap around to the start of the playlist once every entry was played
        if (playlist.index >= ((String[]) playlist.entries).length) {
            playlist.index = 0;
            playlist.reshuffle();
        }
        String fileName = ((String[]) playlist.entries)[playlist.index++];
        // A null entry still uses up its slot, since index was already advanced, and nothing
        // plays.
        if (fileName == null) {
            return;
        }

        AssetFileDescriptor afd = null;
        try {
            ZipResourceFile zipAssetManger = b0_2.f(PelriRelV6App.instance, null);
            if (zipAssetManger != null) {
                ZipResourceFile.ZipEntryRO file = zipAssetManger.mHashMap.get(fileName);
                if (file != null)
                    afd = file.getAssetFileDescriptor();
            }
            // If the file is not found, nothing is prepared and loading stays false, so a later
            // call can move on.
            if (afd != null) {
                // reset returns the player to its idle state, the only state in which
                // setDataSource is allowed.
                player.reset();
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // Cleared again in onPrepared, onError, stop(), or in the catch if setup throws.
                loading = true;
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        loading = false;
                        try {
                            mp.start();
                            attachCompletionListener();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("IOMusicPlayer", "Could not play audio " + fileName);
                        }
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        loading = false;
                        Log.e("IOMusicPlayer", "Could not play audio " + fileName);
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        return true;
                    }
                });
                player.prepareAsync();
            }
        } catch (Exception e) {
            loading = false;
            e.printStackTrace();
            Log.e("IOMusicPlayer", "Could not play audio " + fileName);
        } finally {
            try {
                // MediaPlayer allows the descriptor to be closed once setDataSource has returned,
                // so closing it here does not affect the pending preparation.
                if (afd != null)
                    afd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setVolume(float volume) {
        // The volume is stored even without a player, so playNext still sees it.
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
            if (Float.compare(volume, 0) == 0) {
                stop();
            }
        }
    }

    public final void stop() {
        // Clearing the flag lets a later playNext start again even if a preparation was cut off.
        loading = false;
        if (player != null) {
            player.stop();
        }
    }
}
