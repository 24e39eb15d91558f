package population.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.commandcenter3.CommandCenterFragment;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * One-second countdown for the boss bonus; mode 1 is the command center's reduced army upkeep: the
 * timer view shows the time left and the message and timer are hidden when it runs out.
 */
public final class BossBonusTimer extends CountDownTimer {

	public final CommandCenterFragment fragment;
	public final int mode;

	public BossBonusTimer(CommandCenterFragment fragment, long millisInFuture, int mode) {
		super(millisInFuture, 1000);
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Remaining milliseconds are converted to whole seconds, e.g. 65400 ms shows as 65 s.
		CommandCenterFragment.getReducedArmyUpkeepTimer(fragment).setText(NumberUtils.formatDurationShort(fragment.getActivity(), millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		// The bonus has expired, so the reduced upkeep rows are hidden until the next updateContent.
		CommandCenterFragment.getReducedArmyUpkeepTimer(fragment).setVisibility(View.GONE);
		if (CommandCenterFragment.getReducedArmyUpkeepMsg(fragment) != null) {
			CommandCenterFragment.getReducedArmyUpkeepMsg(fragment).setVisibility(View.GONE);
		}
	}
}
