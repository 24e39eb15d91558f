/*
 * Handles a click on the village popup's action by passing the popup's button info to the view
 * registered as VillagePopupDialog.listener.
 */
package app.village2;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class PopupActionClickListener implements View.OnClickListener {
    public PopupActionClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VillageEntity.ButtonInfo buttonInfo;
        VillagePopupDialog.VillagePopupCallback villagePopupCallback = VillagePopupDialog.listener;
        if (villagePopupCallback != null) {
            VillageEntity.Popup popup = VillagePopupDialog.popup;
            // The registered listener must be a VillageView. With no popup, openButtonLink
            // receives null.
            VillageView villageView = (VillageView) villagePopupCallback;
            if (popup != null) {
                buttonInfo = popup.getButtonInfo();
            } else {
                buttonInfo = null;
            }
            villageView.openButtonLink(buttonInfo);
        }
    }
}
