/*
 * Finds the SoundFxActivity behind a context, either directly or one ContextWrapper level down,
 * and loads and plays one sound resource through it. The activity's loadedSoundIds maps resource
 * ids to SoundPool ids and is shared by every component on that activity. playSound is skipped
 * when there is no activity or no resource, the resource is not in the map, settings or device are
 * muted, or the volume is 0. Without an activity every call does nothing.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.SoundFxActivity;
import org.pelrirel.android.v6.util.SoundPreferences;

import attrs.StyleAttributes;

public class SoundFxComponent {
    public final SoundFxActivity activity;
    public int soundResId;

    public SoundFxComponent(Context context, AttributeSet attr) {
        SoundFxActivity soundFxActivity = context instanceof SoundFxActivity ? (SoundFxActivity) context : null;

        // Only one wrapper level is unwrapped; a context nested deeper yields no activity.
        if (soundFxActivity == null && context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            soundFxActivity = baseContext instanceof SoundFxActivity ? (SoundFxActivity) baseContext : null;
        }
        activity = soundFxActivity;
        // -1 marks that no sound resource is assigned; loadSound below replaces it.
        soundResId = -1;

        // Default used when there are no attrs or no activity, though with no activity loadSound
        // ignores it.
        int soundId = R.raw.btn_click;
        if (attr != null && activity != null) {
            // Attrs are read only when a SoundFxActivity was found. A missing attribute gives -1,
            // so no sound is loaded.
            TypedArray typedArray = activity.getTheme().obtainStyledAttributes(attr, StyleAttributes.attrSetJ, 0, 0);
            soundId = typedArray.getResourceId(0, -1);
            typedArray.recycle();
        }

        loadSound(soundId);
    }

    public final void playSound() {
        // indexOfKey >= 0 means the activity has a map entry for this resource.
        if (activity != null && -1 != soundResId && activity.loadedSoundIds.indexOfKey(soundResId) >= 0
                && !SoundPreferences.isSettingsMuted(null) && !SoundPreferences.isDeviceMuted(null)) {
            int idSound = activity.loadedSoundIds.get(soundResId, 0);
            // A pool id of 0 means no usable sound, so nothing plays.
            if (0 != idSound) {
                if (SoundPreferences.soundsVolume == -1) {
                    // cache the volume setting on first use
                    SoundPreferences.soundsVolume = SoundPreferences.getVolumeSetting(null, "sounds_volume_settings");
                }
                if (SoundPreferences.soundsVolume > 0) {
                    // Converts a 0–100 setting to SoundPool's 0–1 range; for example 70 gives 0.7
                    // on both channels.
                    float fPlaybackVolume = SoundPreferences.soundsVolume / 100.f;
                    int priority = 1;
                    int loop = 0;
                    float rate = 1.f;
                    activity.soundPool.play(idSound, fPlaybackVolume, fPlaybackVolume, priority, loop, rate);
                }
            }
        }
    }

    public final void loadSound(int soundResId) {
        // -1 or a missing activity leaves the current sound untouched.
        if (-1 != soundResId && activity != null) {
            int oldSoundResId = this.soundResId;
            // The previous resource's pool sound is unloaded, and its map entry removed only if
            // unload reports success.
            if (-1 != oldSoundResId && activity.loadedSoundIds.indexOfKey(oldSoundResId) >= 0) {
                int idSound = activity.loadedSoundIds.get(oldSoundResId);
                if (activity.soundPool.unload(idSound)) {
                    activity.loadedSoundIds.delete(oldSoundResId);
                }
            }
            this.soundResId = soundResId;
            activity.loadSound(soundResId);
        }
    }
}
