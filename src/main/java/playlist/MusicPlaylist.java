package playlist;

import android.content.Context;

import audio.Playlist;

import org.pelrirel.android.v6.sound.SoundService;

/**
 * The music of one mode: the tracks of the festival, peace or under-attack folder.
 */
public final class MusicPlaylist extends Playlist {

	public MusicPlaylist(Context context, String folder) {
		super(paths(folder, folder.endsWith("festival") ? SoundService.FESTIVE_TRACKS
				: folder.endsWith("peace") ? SoundService.AMBIENT_TRACKS : SoundService.BATTLE_TRACKS));
	}

	public static String[] paths(String folder, String[] tracks) {
		String[] paths = new String[tracks.length];
		for (int i = 0; i < tracks.length; i++) {
			paths[i] = folder + "/" + tracks[i];
		}
		return paths;
	}
}
