/*
 * Hides the wrapped TextView by setting it GONE whenever the countdown calls onErrorCode, whatever
 * the timer id.
 */
package dalnoto;

import android.view.View;
import android.widget.TextView;

import ui.countdown.CountdownTimer;

public final class HideOnFinishListener implements CountdownTimer.CountdownListener {
    private final TextView view;

    public HideOnFinishListener(TextView view) {
        this.view = view;
    }

    @Override
    public final void onErrorCode(final int timerId) {
        view.setVisibility(View.GONE);
    }
}
