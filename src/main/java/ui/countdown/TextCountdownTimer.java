/*
 * Counts down with the platform CountDownTimer at one-second ticks, writes the formatted remaining
 * time into a weakly held TextView and calls the listener once it has finished.
 */
package ui.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.task.AppUtils;

import java.lang.ref.WeakReference;

public final class TextCountdownTimer extends CountDownTimer {
	public WeakReference<TextView> view;
	public final FinishListener listener;

	public TextCountdownTimer(long millisInFuture, FinishListener listener) {
		super(millisInFuture, 1000);
		this.listener = listener;
	}


	@Override
	public void onFinish() {
		if (listener != null) {
			listener.onFinished();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The view starts null and has to be assigned from outside; while it is unset or
		// collected, ticks do nothing.
		if (view != null && view.get() != null) {
			String timeLeft = AppUtils.formatDuration(millisUntilFinished, true, true);
			view.get().setText(timeLeft);
		}
	}

	public interface FinishListener {
		void onFinished();
	}
}
