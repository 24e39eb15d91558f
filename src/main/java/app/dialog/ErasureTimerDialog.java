/*
 * Message dialog that counts down from remainingTime in its erasure_timer text view. The countdown
 * starts when the view is built. When the timer calls onErrorCode, the dialog is marked finished
 * and closed. onDestroy cancels the timer.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

import ui.countdown.CountdownTimer;

public class ErasureTimerDialog extends MessageDialog implements CountdownTimer.CountdownListener {
	public CountdownTimer timer;
	/**
	 * Must be set before onCreateView runs, because it seeds the countdown task created there.
	 */
	public long remainingTime;
	public boolean finished;


	@Override
	public final void onErrorCode(int id) {
		finished = true;
		// getDialog is null when the fragment is not shown as a dialog, so the close is skipped
		// then; finished is still set.
		if(getDialog() != null)
			getDialog().dismiss();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		TextView timerTextView = (TextView)root.findViewById(R.id.erasure_timer);

		timer = new CountdownTimer(this);
		timer.setInterval(0);
		CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(remainingTime, 0, timerTextView);
		timer.schedule(task);

		return root;
	}

	@Override
	public final void onDestroy() {
		// timer is null if the view was never created, because it is only made in onCreateView.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
