/*
 * Button that plays a sound on every click. Each constructor installs one internal listener on the
 * superclass that runs the caller's listener first, then plays the sound through its
 * SoundFxComponent. setOnClickListener is overridden to store the caller's listener only, so the
 * internal listener stays installed.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class SoundButton extends IOButton {
    public final SoundFxComponent soundFx;
    public View.OnClickListener onClickListener;

    public SoundButton(FragmentActivity activity) {
        super(activity);
        // Null attributes make the component load its default click sound, if the activity is a
        // SoundFxActivity.
        soundFx = new SoundFxComponent(activity, null);
        super.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }

            soundFx.playSound();
        });
    }

    public SoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        soundFx = new SoundFxComponent(context, attrs);
        super.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }

            soundFx.playSound();
        });
    }

    public SoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        soundFx = new SoundFxComponent(context, attrs);
        super.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }

            soundFx.playSound();
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Stores the listener instead of replacing the sound-playing listener set on super; null
        // just skips the caller's callback.
        onClickListener = l;
    }

    public void setSoundResId(int soundResId) {
        // Replaces the component's current sound with this resource.
        soundFx.loadSound(soundResId);
    }
}
