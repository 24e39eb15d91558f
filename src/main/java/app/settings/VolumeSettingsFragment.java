/*
 * Lets the user set music and sound volume with two sliders capped at 100 and a mute checkbox, all
 * stored through SoundPreferences. Every slider value change, from the user or from code, writes
 * that slider's live volume key. Muting saves both slider values under the _mute keys, then zeroes
 * the sliders. Unmuting restores them with applyMuteVolumes before clearing the saved values.
 * Raising a slider while muted unmutes, judged against muteProgress recorded when the touch
 * started.
 */
package app.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import app.callback.settings.PushSettingsController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.SoundPreferences;

public class VolumeSettingsFragment extends AbstractView<BaseEntity, PushSettingsController>
        implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    public SeekBar musicSeekBar, soundsSeekBar;
    /**
     * Slider value captured at touch start while muted; onProgressChanged unmutes only when the
     * user drags above it. Reset to 0 by initViews and when muting.
     */
    public int muteProgress;
    public CheckBox muteCheckBox;

    @Override
    public final int getContentLayoutId() {
        return R.layout.control_volume;
    }

    @Override
    public final void initViews(View view) {
        musicSeekBar = view.findViewById(R.id.sbMusicVol);
        musicSeekBar.setOnSeekBarChangeListener(this);
        soundsSeekBar = view.findViewById(R.id.sbSoundsVol);
        soundsSeekBar.setOnSeekBarChangeListener(this);
        muteCheckBox = view.findViewById(R.id.cbMute);
        int color = getResources().getColor(R.color.TextColorInDefaultBackground);
        muteCheckBox.setTextColor(color);
        muteCheckBox.setOnCheckedChangeListener(this);
        muteProgress = 0;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.volume_control);
    }

    @Override
    public final void updateContent() {
        // setMax comes before setProgress so stored values up to 100 are not clamped to an earlier
        // maximum; a setProgress that changes the value also writes it back through
        // onProgressChanged.
        musicSeekBar.setMax(100);
        int musicVolumeSettings = SoundPreferences.getVolumeSetting(null, "music_volume_settings");
        musicSeekBar.setProgress(musicVolumeSettings);
        soundsSeekBar.setMax(100);
        int soundsVolumeSettings = SoundPreferences.getVolumeSetting(null, "sounds_volume_settings");
        soundsSeekBar.setProgress(soundsVolumeSettings);
        boolean isMuted = SoundPreferences.isSettingsMuted(null);
        // When muted, the sliders then move to the saved pre-mute values. setChecked fires
        // onCheckedChanged only if the box's state actually changes, which would re-save those
        // values and zero the sliders.
        if (isMuted) {
            applyMuteVolumes();
        }
        muteCheckBox.setChecked(isMuted);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any value change, including a programmatic setProgress, is saved to that slider's live
        // key.
        int seekBarId = seekBar.getId();
        if (seekBarId == R.id.sbMusicVol) {
            SoundPreferences.setVolumeSetting(seekBar.getProgress(), "music_volume_settings");
        } else if (seekBarId == R.id.sbSoundsVol) {
            SoundPreferences.setVolumeSetting(seekBar.getProgress(), "sounds_volume_settings");
        }
        // While muted, the user raising a slider above its value at touch start unmutes and stores
        // the flag; setChecked(false) also runs the unmute branch of onCheckedChanged. A
        // programmatic setProgress, as updateContent's restore of the pre-mute values, does not.
        if (fromUser && muteCheckBox.isChecked() && muteProgress < progress) {
            muteCheckBox.setChecked(false);
            SoundPreferences.muteSettings = false;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("mute_settings", SoundPreferences.muteSettings);
            editor.commit();
        }
    }

    /**
     * Records the starting value only while muted; otherwise the previous muteProgress stays.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (muteCheckBox.isChecked()) {
            muteProgress = seekBar.getProgress();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int buttonId = buttonView.getId();
        if (buttonId == R.id.cbMute) {
            muteCheckBox.setChecked(isChecked);
            SoundPreferences.muteSettings = isChecked;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("mute_settings", SoundPreferences.muteSettings);
            editor.commit();
            if (!isChecked) {
                // The restore must come before clearing the saved values, or applyMuteVolumes
                // would read back 0.
                applyMuteVolumes();
                SoundPreferences.setVolumeSetting(0, "music_volume_settings_mute");
                SoundPreferences.setVolumeSetting(0, "sounds_volume_settings_mute");
            } else {
                // Saved before zeroing, because setProgress(0) runs onProgressChanged, which
                // overwrites the live keys with 0. For example music 70 and sounds 40 go into the
                // _mute keys, then both sliders and live keys become 0.
                SoundPreferences.setVolumeSetting(musicSeekBar.getProgress(), "music_volume_settings_mute");
                SoundPreferences.setVolumeSetting(soundsSeekBar.getProgress(), "sounds_volume_settings_mute");
                musicSeekBar.setProgress(0);
                soundsSeekBar.setProgress(0);
                muteProgress = 0;
            }
        }
    }

    /**
     * Reads the values saved at mute time; the setProgress calls push them into the live keys
     * through onProgressChanged, where fromUser is false, so the unmute branch stays idle.
     */
    public final void applyMuteVolumes() {
        musicSeekBar.setMax(100);
        int musicVolumeSettings = SoundPreferences.getVolumeSetting(null, "music_volume_settings_mute");
        musicSeekBar.setProgress(musicVolumeSettings);
        soundsSeekBar.setMax(100);
        int soundsVolumeSettings = SoundPreferences.getVolumeSetting(null, "sounds_volume_settings_mute");
        soundsSeekBar.setProgress(soundsVolumeSettings);
    }
}
