/*
 * Turns a SeekBar with range 0 to 1000 into an on/off switch, where 1000 is on and 0 is off. When
 * a drag ends, the bar snaps to one end, and a short drag of under 400 counts as a toggle. When
 * animations are enabled, a touch-up that reaches the intercept step toggles the switch directly.
 * Snapping through setSwitchState(int) notifies OnSwitchListener and may play a sound, while
 * setSwitchState(boolean) changes the state silently.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.SoundFxActivity;
import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.util.DeviceUtils;

public class SEASwitch extends RelativeLayout implements
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Set while a user drag has stayed within 400 of its start and has not reached either end.
	 */
	private boolean snapPending;

	private int startProgress;

	public interface OnSwitchListener {
		public void onSwitchChanged(boolean checked, View view);
	}

	private android.widget.SeekBar seekBar;
	private OnSwitchListener switchListener;
	private Context context;

	public SEASwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SEASwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SEASwitch(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout root = (RelativeLayout) inflater.inflate(
				R.layout.switch_view, this, true);
		root.requestDisallowInterceptTouchEvent(false);
		seekBar = (android.widget.SeekBar) root.findViewById(R.id.seek_bar);
		// In the layout editor no listener is attached. Otherwise the switch starts on at 1000.
		if (!isInEditMode()) {
			seekBar.setOnSeekBarChangeListener(this);
			seekBar.setProgress(1000);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final boolean result;

		// When animations are enabled, a touch-up seen here flips the switch and is consumed,
		// skipping the drag logic.
		if (event.getAction() == MotionEvent.ACTION_UP && DeviceUtils.areAnimationsEnabled()) {
			if (seekBar.getProgress() == 0) {
				setSwitchState(1000);
			} else {
				setSwitchState(0);
			}
			result = true;
		} else {
			result = super.onInterceptTouchEvent(event);
		}
		return result;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// For example, starting at 1000 and dragging to 800 is a difference of 200, so a toggle is
		// pending, and the release at 800 then switches off. Dragging to 300 is a difference of
		// 700, which is not pending, and 300 snaps to 0.
		if (Math.abs(progress - startProgress) < 400 && fromUser) {
			snapPending = true;
		} else {
			snapPending = false;
		}
		if (progress == 0 || progress == 1000) {
			snapPending = false;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		startProgress = seekBar.getProgress();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (snapPending) {
			snapPending = false;
			if (seekBar.getProgress() > 500) {
				setSwitchState(0);
			} else {
				setSwitchState(1000);
			}
		} else {
			if (seekBar.getProgress() > 500) {
				setSwitchState(1000);
			} else {
				setSwitchState(0);
			}
		}
	}

	/**
	 * Only 0 and 1000 are accepted, and other values are ignored. The listener is called only if
	 * set. The button sound plays only when the context is a SoundFxActivity with sound enabled.
	 */
	private void setSwitchState(int i) {
		if (i == 0 || i == 1000) {
			seekBar.setProgress(i);
			if (switchListener != null) {
				final boolean checked = seekBar.getProgress() == 1000;
				switchListener.onSwitchChanged(checked, this);
				if (context instanceof SoundFxActivity) {
					if (SettingsView.isSoundEnabled(context)) {
						((SoundFxActivity) context)
								.playSound("buttons/btn02.mp3");
					}
				}
			}
		}
	}

	/**
	 * Changes the state without calling the listener or playing a sound.
	 */
	public void setSwitchState(boolean state) {
		seekBar.setMax(1000);
		if (state) {
			seekBar.setProgress(1000);
		} else {
			seekBar.setProgress(0);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		seekBar.setEnabled(enabled);
	}

	/**
	 * Only a progress of exactly 1000 counts as on.
	 */
	public boolean getIsSwitchedOn() {
		return seekBar.getProgress() == 1000;
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.switchListener = listener;
	}
}
