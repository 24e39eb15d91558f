package audio;

import java.util.Arrays;
import java.util.Collections;

/**
 * The asset paths a sound player plays one after another; index is the next one to play, and
 * the order is shuffled again each time the list has been played through.
 */
public class Playlist {
	public Object entries;
	public int index;

	public Playlist(String[] entries) {
		this.entries = entries;
		reshuffle();
	}

	public final void reshuffle() {
		Collections.shuffle(Arrays.asList((String[]) entries));
	}
}
