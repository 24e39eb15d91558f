/*
 * Button handler for the image download prompt. Action 0 starts an ObbDownloadTask for the given
 * urls and names, with a DownloadResultListener that receives the result; action 1 refreshes the
 * village through the controller; action 2 first turns off the show_download_images preference and
 * then refreshes. The dialog is dismissed after every action, including unknown codes.
 */
package org.pelrirel.android.v6.mvc.view;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.download.ObbDownloadTask;
import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class DownloadChoiceListener implements MessageDialog.ButtonListener {

	public final AbstractView fragment;
	public final String[] urls;
	public final String[] names;
	public final long realmId;

	public DownloadChoiceListener(AbstractView fragment, String[] urls, String[] names, long realmId) {
		this.fragment = fragment;
		this.urls = urls;
		this.names = names;
		this.realmId = realmId;
	}

	@Override
	public void onButtonClicked(MessageDialog dialog, Bundle bundle, int action) {
		switch (action) {
		case 0:
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            DownloadResultListener listener = new DownloadResultListener(fragment);
            ChooseRealmEntity.ViewConfig viewConfig = fragment.viewConfig;
            // The task gets the fragment's current viewConfig; DownloadResultListener later stores
            // the one the task hands back.
            new ObbDownloadTask(activity, listener, names, realmId, viewConfig).execute(urls);
			break;
		case 1:
            ((BaseController) fragment.controller).refreshVillage(fragment.params);
			break;
		case 2:
            PreferencesHelper.setBooleanPref("show_download_images", false);
            ((BaseController) fragment.controller).refreshVillage(fragment.params);
			break;
		}
        dialog.dismiss();
	}

}
