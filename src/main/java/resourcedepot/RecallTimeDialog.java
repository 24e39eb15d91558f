/*
 * Shows a live countdown of a recall's duration with a single OK button. newInstance converts
 * seconds to milliseconds and stores the value both in the arguments and in the field.
 * onContentCreated takes the argument copy when present, so the value still holds if the fragment
 * is rebuilt from its arguments. The countdown is stopped and dropped in onDestroyView. An error
 * code or any click dismisses the dialog, allowing state loss.
 */
package resourcedepot;

import app.ui.helpers.AppHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

import app.task.AppUtils;

import ui.countdown.CountdownTimer;

public class RecallTimeDialog extends MessageDialog implements CountdownTimer.CountdownListener {

	public long durationMillis;
	public CountdownTimer countdown;

	public static RecallTimeDialog newInstance(long durationSeconds) {
		Bundle args = AppHelper.buildBundle("layout_r_id", R.layout.recall_time_dialog, "positive_bnt", true);
		args.putInt("positive_bnt_txt_id", R.string.ok);
		args.putInt("btn_background_res", R.drawable.button_default_selector_small);
		// The seconds are converted to milliseconds; for example, 90 seconds is stored as 90000.
		args.putLong("duration_millis", durationSeconds * 1000);
		RecallTimeDialog dialog = DialogFactory.instantiate(RecallTimeDialog.class, args, null);
		dialog.durationMillis = durationSeconds * 1000;
		return dialog;
	}

	@Override
	public final void onErrorCode(int errorCode) {
		dismissAllowingStateLoss();
	}

	@Override
	public final void onContentCreated(View contentView) {
		if (dialogContent != null) {
			dialogContent.setPadding(dialogContent.getPaddingLeft() / 2, dialogContent.getPaddingTop() / 2, dialogContent.getPaddingRight() / 2,
					dialogContent.getPaddingBottom() / 2);
		}
		if (getArguments() != null && getArguments().containsKey("duration_millis")) {
			durationMillis = getArguments().getLong("duration_millis");
		}
		TextView couVuTitle = (TextView) contentView.findViewById(R.id.time);
		// The starting time is shown before the task is scheduled, so the text is right before the
		// first tick.
		couVuTitle.setText(AppUtils.formatDuration(durationMillis, true, true));
		countdown = new CountdownTimer(this);
		countdown.schedule(new CountdownTimer.CountdownTask(durationMillis, R.id.time, couVuTitle));
	}

	@Override
	public final void onClick(View v) {
		dismissAllowingStateLoss();
	}

	@Override
	public final void onDestroyView() {
		if (countdown != null) {
			countdown.stop();
			countdown = null;
		}
		super.onDestroyView();
	}
}
