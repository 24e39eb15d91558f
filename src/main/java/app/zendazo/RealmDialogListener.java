package app.zendazo;

import android.os.Bundle;

import app.session.callbacks.GdprController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.util.PreferencesHelper;

/**
 * Listener for the terms dialog. Only button id 113 counts as agreement. It records that terms
 * were shown and updates the GDPR setting, flagging whether the flow concerns a new realm.
 */
public final class RealmDialogListener implements MessageDialog.ButtonListener {

    public final Object callbackData;
    public final ZendaZoFragment owner;

    public RealmDialogListener(ZendaZoFragment parent, Object data) {
        owner = parent;
        callbackData = data;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle params, int buttonId) {
        // Other button ids are ignored, so the preference and the setting stay unchanged.
        if (buttonId == 113) {
            PreferencesHelper.setBooleanPref("terms_dialog_showed", true);
            ((GdprController) ZendaZoFragment.getControllerForAccept(owner))
                    .updateGdprSetting(callbackData instanceof ZendaZoEntity.NewRealmsItem);
        }
    }
}
