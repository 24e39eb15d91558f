package playlist;

import android.content.Context;

import audio.Playlist;

import org.pelrirel.android.v6.sound.SoundService;

/**
 * The single ambient sounds (dogs, hammers, church bells …) played now and then over the
 * village music.
 */
public final class AmbientPlaylist extends Playlist {

	public AmbientPlaylist(Context context) {
		super(MusicPlaylist.paths("sound/ambient", SoundService.SINGLE_AMBIENT_TRACKS));
	}
}
