/*
 * Dismisses its MissionsDialog when the missions_close view is clicked and ignores clicks on any
 * other view id.
 */
package org.pelrirel.android.v6.dialog;

import android.os.Bundle;

import org.pelrirel.android.seasons.R;

public final class MissionsButtonListener implements MessageDialog.ButtonListener {
	public final MissionsDialog dialog;

	public MissionsButtonListener(MissionsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle args, int viewId) {
		if (viewId == R.id.missions_close) {
			this.dialog.dismiss();
		}
	}
}
