/*
 * Forwards a click on the village popup's button to the registered popup callback, calling
 * openButtonLink with the current popup's button info.
 */
package app.village2;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class PopupButtonClickListener implements View.OnClickListener {
    public PopupButtonClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VillageEntity.ButtonInfo buttonInfo;
        VillagePopupDialog.VillagePopupCallback villagePopupCallback = VillagePopupDialog.listener;
        // Does nothing while no callback is registered. The callback is cast to VillageView, and a
        // null popup yields a null button info.
        if (villagePopupCallback != null) {
            VillageEntity.Popup popup = VillagePopupDialog.popup;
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
