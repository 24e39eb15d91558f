/*
 * A progress dialog whose owner feeds it byte counts through updateProgress. It shows the
 * percentage, and a CountdownTask scheduled when the view is created shows an estimated time left.
 * total, downloaded and progressTracker are shared with that task, which reads the counts and
 * updates the smoothing state from the timer's thread.
 */
package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.util.RatioSettings;

public class SimpleDownloadDialog extends DialogScreen {
    public long total = 0;
    public long downloaded = 0;
    public ProgressBar progressBar;
    public TextView timeLeftText;
    public TextView percentText;
    public RatioSettings progressTracker;

    public final void updateProgress(int alreadyDownloaded) {
        downloaded = alreadyDownloaded;

        // total must be non-zero before the first call, since long division by zero throws
        // ArithmeticException. Multiplying before dividing keeps the fraction: 250 of 1000 gives
        // 25.
        int progress = (int) (downloaded * 100 / total);
        //Populate progress bar.
        if (progressBar != null) {
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        }

        if (percentText != null) {
            percentText.setText(progress + "%");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.simple_download_dialog, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.dialog_download_progress_bar);
        percentText = (TextView) view.findViewById(R.id.dialog_download_progress_percent);
        timeLeftText = (TextView) view.findViewById(R.id.dialog_download_progress_timeLeft);

        // Created before the timer starts, so the task's first run, one second later, finds it
        // set.
        progressTracker = new RatioSettings();
        Timer timer = new Timer();
        // The Timer is not kept in a field; the repeating task stops itself through cancel() in
        // CountdownTask.
        timer.scheduleAtFixedRate(new CountdownTask(this), 1000, 1000);

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.getDialog() != null) {
            this.getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
