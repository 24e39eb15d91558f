/*
 * Closes the holdings dialog when a touch lands on its holdings_root view and reports that touch
 * as handled. Touches on any other view return false and go on to normal handling.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.HoldingsDialog;

public final class HoldingsDismissListener implements View.OnTouchListener {

	public final HoldingsDialog dialog;

	public HoldingsDismissListener(HoldingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Any action, including the first down, dismisses the dialog, so a single touch on the
		// root closes it.
		if (v.getId() == R.id.holdings_root) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
