/*
 * Keeps playing the playlist: when a track finishes, playNext starts the next one and wraps around
 * with a reshuffle after the last, until the volume is zero or the playlist is cleared.
 */
package app.sound2;

import android.media.MediaPlayer;

/**
 * A sound player for playing a playlist.
 *
 */
public final class PlaylistSoundPlayer extends MediaSoundPlayer {

    @Override
    public final void attachCompletionListener() {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext();
            }
        });
    }
}
