/*
 * Plays playlist entries as one-shot effects, one every 15 seconds. Each run of repeatTask takes
 * the next file name, reads it from the ZipResourceFile returned by b0_2.f, loads it into the pool
 * and schedules itself again; EffectLoadListener then plays and unloads the sample. The chain ends
 * once the playlist is null or the volume is zero, because the task returns before rescheduling.
 */
package app.sound2;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.gms.internal.measurement.b0_2;

import java.io.IOException;

import org.pelrirel.android.v6.PelriRelV6App;

/**
 * Plays sounds using a {@link SoundPool}.
 *
 */
public final class EffectSoundPlayer extends SoundPlayerBase {

    public final SoundPool pool;
    public final Handler handler;

    public EffectSoundPlayer() {
        // At most one stream plays at a time.
        pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        pool.setOnLoadCompleteListener(new EffectLoadListener(this));
        handler = new Handler();
    }

    public final Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            if (playlist == null || Float.compare(0, volume) == 0) {
                return;
            }

            // Wrap around to the start of the playlist once every entry was played
            if (playlist.index >= ((String[]) playlist.entries).length) {
                playlist.index = 0;
                playlist.reshuffle();
            }
            // Post-increment leaves index on the following entry; with three entries and index 3,
            // the check above resets it to 0, reshuffles, plays entry 0 and leaves index at 1.
            final String fileName = ((String[]) playlist.entries)[playlist.index++];
            AssetFileDescriptor afd = null;
            ZipResourceFile zipResourceFile = b0_2.f(PelriRelV6App.instance, null);
            if (zipResourceFile != null) {
                ZipResourceFile.ZipEntryRO entry = zipResourceFile.mHashMap.get(fileName);
                if (entry != null)
                    afd = entry.getAssetFileDescriptor();
            }
            pool.load(afd, 1);
            handler.postDelayed(repeatTask, 15000L);
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
