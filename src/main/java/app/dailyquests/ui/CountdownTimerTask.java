/*
 * One-second countdown that serves two screens, selected by mode. Mode 0 writes the remaining time
 * into the daily quests weekly timer and reloads daily quests when the countdown finishes. Any
 * other mode writes into a farms fragment's timer and hides its container when the countdown
 * finishes. The target must be the fragment type that matches the mode, or the cast fails.
 */
package app.dailyquests.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.mvc.controller.BaseController;
import app.task.AppUtils;
import dailyquests.DailyQuestsCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import population.ui.FarmsCurrentFragment;

public final class CountdownTimerTask extends CountDownTimer {
	public final int mode;
	public final AbstractView target;

	public CountdownTimerTask(AbstractView target, long duration, int mode) {
		// The tick interval is 1,000 ms, so the text updates once per second.
		super(duration, 1_000L);
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void onFinish() {
		switch (mode) {
			case 0:
				DailyQuestsAsyncService service = AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
						new DailyQuestsCallback(((BaseController) target.controller).listener));
				service.load();
				return;
			default:
				((FarmsCurrentFragment) target).timerContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		switch (mode) {
			case 0:
				TextView timerView = ((DailyQuestsFragment) target).weeklyTimerText;
				// The weekly timer view may be absent, and ticks are skipped until it exists.
				if (timerView != null) {
					String text = AppUtils.formatDuration(millisUntilFinished, true, true);
					timerView.setText(text);
				}
				return;
			default:
				FarmsCurrentFragment fragment = (FarmsCurrentFragment) target;
				// Milliseconds are truncated to whole seconds, so 90,500 ms is shown as 90
				// seconds.
				fragment.timerText.setText(NumberUtils.formatDurationShort(fragment.getActivity(), millisUntilFinished / 1000L));
		}
	}
}
