/*
 * A dialog that shows download progress with message, percent and time-left texts, two progress
 * bars and an OK button. onCreateView inflates the layout and binds every view to the public
 * fields. showOkButton and showIntermediateProgress therefore work only after onCreateView has
 * run. The first leaves only the OK button visible, the second only the intermediate progress bar;
 * neither touches the message text.
 */
package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogScreen;

public class DownloadProgressDialog extends DialogScreen {
    public TextView messageText;
    public TextView percentText;
    public TextView timeLeftText;
    public ProgressBar progressBar;
    public ProgressBar intermediateProgressBar;
    public Button okButton;

    public Callback callback;

    public interface Callback {
    }

    public final void showOkButton() {
        percentText.setVisibility(View.INVISIBLE);
        timeLeftText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        intermediateProgressBar.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.VISIBLE);
    }

    public final void showIntermediateProgress() {
        okButton.setVisibility(View.INVISIBLE);
        percentText.setVisibility(View.INVISIBLE);
        timeLeftText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        intermediateProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_download_progress, container, false);
        messageText = (TextView) view.findViewById(R.id.dialog_download_progress_message);
        timeLeftText = (TextView) view.findViewById(R.id.dialog_download_progress_timeLeft);
        percentText = (TextView) view.findViewById(R.id.dialog_download_progress_percent);

        progressBar = (ProgressBar) view.findViewById(R.id.dialog_download_progress_bar);
        intermediateProgressBar = (ProgressBar) view.findViewById(R.id.dialog_download_intermediate_progress_bar);

        okButton = (Button) view.findViewById(R.id.dialog_download_progress_ok_button);
        // The OK button gets a DismissClickListener holding this dialog.
        okButton.setOnClickListener(new DismissClickListener(this));

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog() may be null, so the call is guarded. Once it is set, touches outside the
        // window do not cancel the dialog.
        if (this.getDialog() != null) {
            this.getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
