/*
 * Every type code runs the same task: it updates the training progress display on the view held in
 * target, then reposts itself through the Handler in payload once a second until the time left
 * runs out.
 */
package app.tasks3;

import android.os.Handler;

import app.greatpeople.profile.GeneralGovernorTabView;
import org.pelrirel.android.v6.util.LocaleManager;

public final class ConfigRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Object payload;

    public ConfigRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final Object target = this.target;
        final Object payload = this.payload;
        switch (type) {
            default: {
                final GeneralGovernorTabView generalGovernorTabView = (GeneralGovernorTabView)target;
                final double elapsed = generalGovernorTabView.trainingTotal - generalGovernorTabView.trainingTimeLeft;
                final double total = generalGovernorTabView.trainingTotal;
                Double.isNaN(elapsed);
                Double.isNaN(total);
                int percent;
                // The percent is elapsed time over total time, clamped to 0 through 100: a total
                // of 200 with 50 left gives 75. A zero total makes the division infinite or NaN,
                // which the int cast and the clamps turn into 0 or 100.
                if ((percent = (int)(elapsed / total * 100.0)) < 0) {
                    percent = 0;
                }
                if (percent > 100) {
                    percent = 100;
                }
                generalGovernorTabView.trainingPercentText.setText(LocaleManager.format("%d", percent).concat("%"));
                generalGovernorTabView.trainingSeekBar.setProgress((int)elapsed);
                // The count is lowered after the display is updated, so starting with 3 left the
                // task runs four times and stops once the count reaches -1.
                --generalGovernorTabView.trainingTimeLeft;
                if (generalGovernorTabView.trainingTimeLeft >= 0) {
                    ((Handler)payload).postDelayed((Runnable) this, 1000L);
                }
                return;
            }
        }
    }
}
