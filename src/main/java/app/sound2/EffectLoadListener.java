/*
 * Plays each successfully loaded sample once at the owner's current volume and then unloads it; a
 * failed load is neither played nor unloaded.
 */
package app.sound2;

import android.media.SoundPool;

public final class EffectLoadListener implements SoundPool.OnLoadCompleteListener {

    public final EffectSoundPlayer owner;

    public EffectLoadListener(EffectSoundPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            float volume = owner.volume;
            soundPool.play(sampleId, volume, volume, 1, 0, 1.0f);
            soundPool.unload(sampleId);
        }
    }
}
