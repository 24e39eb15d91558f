/*
 * A transparent video view drawn above its window that can set the playback volume as a 0 to 100
 * value. A volume set before playback is prepared is stored and applied when onPrepared hands over
 * the MediaPlayer.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoPlayer extends VideoView implements OnPreparedListener {
	public MediaPlayer mediaPlayer;
	/**
	 * -1 means no volume has been requested, so the player keeps its default.
	 */
	public int volume = -1;

	public VideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPreparedListener(this);
		setBackgroundColor(Color.TRANSPARENT);
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		mediaPlayer = player;
		// Applies a volume requested before preparation, now that a player exists.
		if (volume != -1) {
			setVolume(volume);
		}
	}

	/**
	 * Sets the volume of the player.
	 * 
	 * @param vol
	 *            - A value between 0 - 100
	 */
	public void setVolume(int vol) {
		volume = vol;
		// Example: 50 becomes 0.5f, used for both left and right channels.
		float tempVolume = vol / 100.0f;
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(tempVolume, tempVolume);
		}
	}
}
