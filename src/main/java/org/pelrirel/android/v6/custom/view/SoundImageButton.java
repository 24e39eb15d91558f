/*
 * Image button using the same click-sound scheme as SoundButton: one internal listener on super
 * runs the stored caller listener, then plays the SoundFxComponent sound.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class SoundImageButton extends ImageButton {

    public View.OnClickListener onClickListener;
    public final SoundFxComponent soundFx;

    public SoundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        soundFx = new SoundFxComponent(context, attrs);
        super.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(v);
            soundFx.playSound();
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only stores the listener, so the sound-playing listener on super remains.
        onClickListener = l;
    }

    public void setSoundResId(int soundResId) {
        soundFx.loadSound(soundResId);
    }

}
