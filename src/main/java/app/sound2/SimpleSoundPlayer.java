/*
 * Adds nothing to MediaSoundPlayer; subclasses still supply attachCompletionListener.
 */
package app.sound2;

public abstract class SimpleSoundPlayer extends MediaSoundPlayer {

}
