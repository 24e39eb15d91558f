/*
 * Counts down a totem bonus one second at a time. On each tick it writes the remaining time, in
 * short duration form, into the fragment's totem timer view. When the countdown finishes it hides
 * the whole totem row.
 */
package population.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.v6.util.NumberUtils;

public final class TotemBonusTimer extends CountDownTimer {

	public final HousesCurrentFragment fragment;

	public TotemBonusTimer(HousesCurrentFragment fragment, long millisInFuture) {
		// The tick interval is 1000 ms, so the text updates once per second.
		super(millisInFuture, 1000);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		TextView timerView = fragment.totemBonusTimer;
		// Milliseconds are cut to whole seconds before formatting; for example 61500 ms becomes
		// 61.
		timerView.setText(NumberUtils.formatDurationShort(fragment.getActivity(), millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		fragment.totemBonusLayout.setVisibility(View.GONE);
	}
}
