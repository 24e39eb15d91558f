package ui.splash;

import login.SplashLoginF;

/**
 * Starts the login flow after the splash delay posted in restoreState.
 */
public final class DelayedFinishRunnable implements Runnable {
    public final SplashLoginF fragment;

    public DelayedFinishRunnable(SplashLoginF fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.startLoginFlow();
    }
}
