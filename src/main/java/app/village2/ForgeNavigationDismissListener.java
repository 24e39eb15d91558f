/*
 * On dismissal, sets to true the boolean preference whose key RelicClaimKeys.claimKey builds from
 * a format pattern. It then scrolls the village map to building 156.
 */
package app.village2;

import android.content.DialogInterface;

import crafting.RelicClaimKeys;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class ForgeNavigationDismissListener implements MessageDialog.DismissListener {
    public final VillageView owner;

    public ForgeNavigationDismissListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.DismissListener
    public final void onDismissed(DialogInterface dialogInterface) {
        String str = RelicClaimKeys.claimKey("has_been_navigated_to_forge_%d");
        PreferencesHelper.setBooleanPref(str, true);
        this.owner.villageMapView.scrollToBuilding(156);
    }
}
