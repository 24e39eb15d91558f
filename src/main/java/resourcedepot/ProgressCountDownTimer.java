/*
 * Counts down a depot action in one-second ticks. On each tick it updates the host's timer text
 * and moves two progress values by the same amount, the first up and the second down. When the
 * countdown ends, the host switches to its empty state.
 */
package resourcedepot;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import app.task.AppUtils;

public final class ProgressCountDownTimer extends CountDownTimer {

	@NonNull
    public final ResourceDepotPreviewView owner;
    public final long totalMillis;
	public final long ratePerSecond;
	public final float firstId;
	public final float firstStart;
	public final float secondId;
	public final float secondStart;


    public ProgressCountDownTimer(@NonNull ResourceDepotPreviewView owner, long differenceMillis, long totalMillis, long ratePerSecond, float firstStart,
                                  float firstId, float secondStart, float secondId) {
        // differenceMillis is how long the timer runs; totalMillis is the full span that elapsed
        // time is measured against.
        super(differenceMillis, 1000);
        this.owner = owner;
        this.totalMillis = totalMillis;
        this.ratePerSecond = ratePerSecond;
		this.firstId = firstId;
		this.firstStart = firstStart;
		this.secondId = secondId;
		this.secondStart = secondStart;
    }

    @Override
    public final void onFinish() {
        owner.showEmpty();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        owner.timerText.setText(AppUtils.formatDuration(millisUntilFinished, true, true));
        // With totalMillis 60000 and 45500 left, the elapsed time truncates to 14 seconds; at a
        // rate of 2 that gives 28, which is added to firstStart and subtracted from secondStart.
        long seconds = (totalMillis - millisUntilFinished) / 1000;
        float progress = seconds * ratePerSecond;
        owner.updateGatherProgress(firstId, firstStart + progress);
        owner.updateRemainingProgress(secondId, secondStart - progress);
    }
}
