/*
 * On a click, opens the current village popup's header action URL in a Custom Tab. It uses the
 * context of the VillageView registered as VillagePopupDialog.listener.
 */
package app.village2;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class PopupLinkClickListener implements View.OnClickListener {
    public PopupLinkClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String scheme;
        VillagePopupDialog.VillagePopupCallback villagePopupCallback = VillagePopupDialog.listener;
        // Nothing happens while no popup callback is registered.
        if (villagePopupCallback != null) {
            VillageEntity.Popup popup = VillagePopupDialog.popup;
            VillageView villageView = (VillageView) villagePopupCallback;
            if (popup != null) {
                scheme = popup.getHeaderActionUrl();
            } else {
                scheme = null;
            }
            // If there is no popup or no header URL, nothing is opened.
            if (scheme != null) {
                // Uri.parse does not validate its input, so the header URL string is launched as
                // given.
                new CustomTabsIntent.Builder().build().launchUrl(villageView.requireContext(), Uri.parse(scheme));
            }
        }
    }
}
