/*
 * Receives the download outcome, stores the returned view config on the fragment, rebuilds its
 * supported views, then sends them to the controller's updateRealmViews.
 */
package org.pelrirel.android.v6.mvc.view;

import android.content.DialogInterface;

import app.mvc.controller.BaseController;
import app.download.ObbDownloadTask;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public final class DownloadResultListener implements ObbDownloadTask.Listener {

	public final AbstractView fragment;

	public DownloadResultListener(AbstractView fragment) {
		this.fragment = fragment;
	}

	public void onDownloadFailure(ChooseRealmEntity.ViewConfig viewConfig) {
		fragment.viewConfig = viewConfig;
		fragment.initSupportedViews();
		// On failure the controller update waits until the error dialog is dismissed, so the error
		// is seen before the realm views change.
		fragment.showErrorDialogWithListener(fragment.getStringById(R.string.confirm_download_error),
				new MessageDialog.DismissListener() {
                    @Override
                    public void onDismissed(DialogInterface dialog) {
                        ((BaseController) fragment.controller).updateRealmViews(fragment.supportedViews);
                    }
                });
	}

	public void onDownloadSuccess(ChooseRealmEntity.ViewConfig viewConfig) {
		fragment.viewConfig = viewConfig;
		// On success the controller update follows at once, with no dialog.
		fragment.initSupportedViews();
		((BaseController) fragment.controller).updateRealmViews(fragment.supportedViews);
	}

}
