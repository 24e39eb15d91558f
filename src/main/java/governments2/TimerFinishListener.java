/*
 * When the countdown started by GovernmentsFragment reaches zero, calls that fragment's showEmpty.
 */
package governments2;

import ui.countdown.TextCountdownTimer;

public final class TimerFinishListener implements TextCountdownTimer.FinishListener {

    public final GovernmentsFragment fragment;

    public TimerFinishListener(GovernmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        fragment.showEmpty();
    }
}
