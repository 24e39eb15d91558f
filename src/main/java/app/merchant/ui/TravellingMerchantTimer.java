package app.merchant.ui;

import android.os.CountDownTimer;
import android.view.View;

import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

import population.ui.HousesCurrentFragment;

/**
 * Counts down a screen's time-limited offer in one second ticks. Mode 0 is the travelling
 * merchant's stay: when it ends the merchant is gone and the screen is left. Mode 1 is the houses
 * boss bonus: its timer text shows the time left and the bonus row is hidden when it runs out.
 */
public final class TravellingMerchantTimer extends CountDownTimer {
	public final AbstractView target;
	public final int mode;

	public TravellingMerchantTimer(AbstractView target, long millisInFuture, int mode) {
		super(millisInFuture, 1_000L);
		this.target = target;
		this.mode = mode;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (mode == 1) {
			HousesCurrentFragment fragment = (HousesCurrentFragment) target;
			fragment.bossBonusTimer.setText(NumberUtils.formatDurationShort(fragment.getActivity(), millisUntilFinished / 1000L));
		}
	}

	@Override
	public void onFinish() {
		if (mode == 1) {
			((HousesCurrentFragment) target).bossBonusLayout.setVisibility(View.GONE);
		} else {
			target.returnToPreviousView();
		}
	}
}
