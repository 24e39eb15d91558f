/*
 * Actions a client can ask of the sound service.
 */
package app.sound;

public interface SoundControl {

	void changeMusicGroup(String group);

	void stop();

	void applyVolumeSettings();
}
