/*
 * Playlist and volume read by the subclasses; a zero volume makes them skip playback.
 */
package app.sound2;

import audio.Playlist;

public abstract class SoundPlayerBase {
    public Playlist playlist;
    public float volume;
}
