/*
 * Closes the missions dialog when a touch lands on its missions_root view and reports that touch
 * as handled. Touches on any other view return false and go on to normal handling.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MissionsDialog;

public final class MissionsDismissListener implements View.OnTouchListener {

	public final MissionsDialog dialog;

	public MissionsDismissListener(MissionsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Any action, including the first down, dismisses the dialog, so a single touch on the
		// root closes it.
		if (v.getId() == R.id.missions_root) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
