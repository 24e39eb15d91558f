/*
 * Runnable posted with a delay to start the given fragment's login flow once the splash wait ends.
 */
package ui.splash;

import login.SplashLoginFragment;

public final class DelayedFinishRunnable implements Runnable {
    public final SplashLoginFragment fragment;

    public DelayedFinishRunnable(SplashLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.startLoginFlow();
    }
}
