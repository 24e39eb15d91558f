/*
 * Forwards every global layout pass to the dialog's viewListener, passing missionsFragment. The
 * dialog attaches this listener only when viewListener is non-null.
 */
package org.pelrirel.android.v6.dialog;

import android.view.ViewTreeObserver;

public final class MissionsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final MissionsDialog dialog;

	public MissionsLayoutListener(MissionsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onGlobalLayout() {
		dialog.viewListener.onViewReady(dialog.missionsFragment);
	}
}
