package governments2;

import app.timer.TextCountDownTimer;

/**
 * Clears the fragment when the anarchy countdown reaches zero.
 */
public final class TimerFinishListener implements TextCountDownTimer.OnFinishListener {

    public final GovernmentsFragment fragment;

    public TimerFinishListener(GovernmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        fragment.showEmpty();
    }
}
