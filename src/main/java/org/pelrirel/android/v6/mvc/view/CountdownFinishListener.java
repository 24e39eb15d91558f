/*
 * Countdown listener built by DialogHostFragment.startCountdown: when the timer reports through
 * onErrorCode, it hides the countdown text and then runs the completion callback, if one was
 * given.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.View;
import android.widget.TextView;

import ui.countdown.CountdownTimer;

public final class CountdownFinishListener implements CountdownTimer.CountdownListener {

	public final TextView view;
	public final DialogHostFragment.CompletionCallback completionCallback;

    public CountdownFinishListener(TextView view, DialogHostFragment.CompletionCallback completionCallback) {
        this.view = view;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onErrorCode(int key) {
        view.setVisibility(View.GONE);
        if (completionCallback != null) {
            completionCallback.onFinished();
        }
    }
}
