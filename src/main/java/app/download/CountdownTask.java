/*
 * Estimates the remaining download time on each timer tick for a SimpleDownloadDialog and shows it
 * in the dialog's time-left text. Each run reads the dialog's downloaded and total counts. It
 * smooths the bytes gained since the previous tick with a moving average kept in the dialog's
 * progressTracker, then posts the formatted time to the UI thread.
 */
package app.download;

import java.util.TimerTask;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.RatioSettings;

public final class CountdownTask extends TimerTask {
    public final SimpleDownloadDialog dialog;

    public int tickCount = 0;
    public long lastDownloaded = 0;
    public final String timeLeftFormat;

    public CountdownTask(SimpleDownloadDialog dialog) {
        this.dialog = dialog;
        timeLeftFormat = this.dialog.getString(R.string.asset_download_time_remaining);
    }

    @Override
    public final void run() {
        final long downloaded = dialog.downloaded;
        // Until the first bytes arrive, runs return here and do not advance tickCount.
        if (downloaded <= 0)
            return;

        // From the fifth tick on, the speed estimate uses a smoothing ratio of 0.01
        if (tickCount == 4) {
            dialog.progressTracker.ratio = 0.01f;
        }
        ++tickCount;

        final long remaining = dialog.total - downloaded;
        final long speed = downloaded - lastDownloaded;
        lastDownloaded = downloaded;

        // Moving average of the download speed
        RatioSettings tracker = dialog.progressTracker;
        double estimate = speed;
        if (tracker.ratioOverride == null) {
            tracker.ratioOverride = estimate;
        } else {
            // Each tick moves the average toward the new sample by the fraction ratio. With
            // average 200000, sample 100000 and ratio 0.01, the new value is 199000.
            estimate = (estimate - tracker.ratioOverride) * tracker.ratio + tracker.ratioOverride;
            tracker.ratioOverride = estimate;
        }

        final long rate = (long) estimate;
        // With 5970000 bytes left at 199000 per tick, this gives 30. A zero result cancels the
        // task, so no later tick runs. That happens when the rate is not positive or fewer bytes
        // remain than one tick's worth.
        final long seconds = rate <= 0 ? 0 : remaining / rate;
        if (seconds <= 0) {
            cancel();
            return;
        }

        if(dialog.getActivity() != null) {
            // Timer tasks run on the timer's own thread, and Android views may only be changed on
            // the UI thread.
            dialog.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // DurationFormatter takes milliseconds.
                    final long updated = seconds * 1000; // ms
                    if (dialog.timeLeftText != null) {
                        dialog.timeLeftText.setText(String.format(timeLeftFormat, DurationFormatter.formatDuration(updated)));
                        }
                    }
            });
        }
    }
}
