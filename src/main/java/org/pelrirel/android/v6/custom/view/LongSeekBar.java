/*
 * Extends the int-based seek bar to long values. setMaxLong decides whether progress fits in an
 * int or must be scaled by progressScale, and getProgressLong, setProgressLong and the listener
 * adapter all convert through that same scale. setMaxLong must run first, because until then
 * usesIntProgress is false and progressScale is 0, so every read gives 0.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class LongSeekBar extends AppCompatSeekBar {

	public boolean usesIntProgress;
	/**
	 * Long units per int step: with a max of 4,294,967,294 it is 2.0, so int progress 100 reads as
	 * 200.
	 */
	public float progressScale;

	public LongSeekBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public LongSeekBar(final Context context, final AttributeSet attrs, final int param) {
		super(context, attrs, param);
	}

	//getter for long progress (underlying int should be retrieved by getProgress())
	public synchronized long getProgressLong() {
		long toReturn = 0;
		if (usesIntProgress) {
			toReturn = super.getProgress();
		} else {
			toReturn = (long) (super.getProgress() * progressScale);
		}
		return toReturn;
	}

	//sets the max, scaling the progress when it does not fit into an int
	public synchronized void setMaxLong(long intendedMax) {
		if (intendedMax > Integer.MAX_VALUE) {
			usesIntProgress = false;
			int underlyingMax = Integer.MAX_VALUE;
			// Computed in float, so a long value maps to an int step only approximately.
			progressScale = (float) intendedMax / (float) underlyingMax;
			super.setMax(underlyingMax);
		} else {
			usesIntProgress = true;
			super.setMax((int) intendedMax);
		}
	}

	public void setOnLongSeekBarChangeListener(final LongSeekBarChangeListener listener) {
		super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
				if (listener != null) {
					// Int progress is passed through unchanged when the max fit in an int.
					if (usesIntProgress) {
						listener.onLongProgressChanged((LongSeekBar) seekBar, progress, fromUser);
					} else {
						long long_ProgressTrueValue = (long) (progress * progressScale);
						listener.onLongProgressChanged((LongSeekBar) seekBar, long_ProgressTrueValue, fromUser);
					}
				}
			}

			@Override
			public final void onStartTrackingTouch(final SeekBar seekBar) {
				if (listener != null) {
					listener.onStartTrackingTouch((LongSeekBar) seekBar);
				}
			}

			@Override
			public final void onStopTrackingTouch(final SeekBar seekBar) {
				if (listener != null) {
					listener.onStopTrackingTouch((LongSeekBar) seekBar);
				}
			}
		});
	}

	//setter for long progress, mapped onto the underlying int progress
	public synchronized void setProgressLong(long intendedLongProgress) {
		if (usesIntProgress) {
			super.setProgress((int) intendedLongProgress);
		} else {
			// The inverse of the read scaling: 200 with a scale of 2.0 sets int progress 100.
			int remapLongToInt = (int) (intendedLongProgress / progressScale);
			super.setProgress(remapLongToInt);
		}
	}

	public interface LongSeekBarChangeListener {
		void onLongProgressChanged(LongSeekBar seekbar, long progress, boolean fromUser);

		void onStartTrackingTouch(LongSeekBar seekbar);

		void onStopTrackingTouch(LongSeekBar seekbar);
	}
}
