package app.dialog;

import android.widget.Button;
import android.widget.CompoundButton;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * The check box of a message dialog enables its first button while it is checked.
 */
public final class CheckedEnableListener implements CompoundButton.OnCheckedChangeListener {
	public final MessageDialog dialog;

	public CheckedEnableListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((Button) dialog.buttons.get(0)).setEnabled(isChecked);
	}
}
