/*
 * Handles the terms dialog's button: only id 113 acts, setting terms_dialog_showed to true and
 * calling the fragment controller's updateGdprSetting, with true when the stored data is a
 * NewRealmsItem.
 */
package app.chooserealm;

import android.os.Bundle;

import app.session.callbacks.GdprController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class RealmDialogListener implements MessageDialog.ButtonListener {

    /**
     * The item the dialog was shown for; only its type is checked.
     */
    public final Object callbackData;
    public final ChooseRealmFragment owner;

    public RealmDialogListener(ChooseRealmFragment parent, Object data) {
        owner = parent;
        callbackData = data;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle params, int buttonId) {
        if (buttonId == 113) {
            PreferencesHelper.setBooleanPref("terms_dialog_showed", true);
            ((GdprController) ChooseRealmFragment.getControllerForAccept(owner))
                    .updateGdprSetting(callbackData instanceof ChooseRealmEntity.NewRealmsItem);
        }
    }
}
