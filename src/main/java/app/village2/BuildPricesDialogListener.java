/*
 * Handles a price-dialog button press for one building. On button 113 it fills the owning village
 * view's parameter bundles with a price-impact label, a capacity flag and an alliance flag. It
 * then asks the build-screen service for the prices of the building's next level. The request's
 * callback is built from the view's prices loader, that loader's listener and the view's request
 * bundle, so the result returns through that loader.
 */
package app.village2;

import android.os.Bundle;

import app.controller.callbacks.QuestsDispatchCallback;
import app.controller.callbacks.VillageViewLoader;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;

public final class BuildPricesDialogListener implements MessageDialog.ButtonListener {
    public final BuildingInfoEntity building;
    public final VillageView owner;

    public BuildPricesDialogListener(VillageView villageView, BuildingInfoEntity buildingInfoEntity) {
        this.owner = villageView;
        this.building = buildingInfoEntity;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener
    public final void onButtonClicked(MessageDialog dialog, Bundle buttonBundle, int buttonId) {
        if (buttonId == 113) {
            // Removing the dialog's dismiss listeners here means none of them runs when the dialog
            // is later dismissed.
            dialog.dismissListeners.clear();
            BuildingInfoEntity buildingInfoEntity = this.building;
            int buildingId = buildingInfoEntity.getId2();
            // Prices are requested for one level above the current one, so a building at level 4
            // asks for level 5.
            int level = buildingInfoEntity.getLevel() + 1;
            VillageView villageView = this.owner;
            boolean science = false;
            // Creates the view's params bundle when it is missing, before the keys below are
            // written through the view's accessors.
            if (VillageView.getParams(villageView) == null) {
                VillageView.setParams(villageView, new Bundle());
            }
            String affectedLabel = villageView.getLabel(R.string.build_screen_dialog_price_affected_architecture);
            // Science buildings replace the architecture label with the university one.
            if (buildingInfoEntity.getScience()) {
                affectedLabel = villageView.getLabel(R.string.build_screen_dialog_price_affected_university);
            }
            VillageView.getScienceParams(villageView).putString("is_science", affectedLabel);
            VillageView.getCapacityParams(villageView).putBoolean("has_capacity", false);
            int i = PelriRelV6App.currentType;
            // Only current types 21 and 22 count as alliance.
            boolean isAlliance = i == 22 || i == 21;
            VillageView.getAllianceParams(villageView).putBoolean("is_alliance", isAlliance);
            VillageViewLoader villageViewLoader = (VillageViewLoader) VillageView.getPricesController(villageView);
            if (buildingInfoEntity.getScience()) {
                science = true;
            }
            Bundle requestParams = VillageView.getRequestParams(villageView);
            ((BuildScreenAsyncService) AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class, new QuestsDispatchCallback(villageViewLoader, villageViewLoader.listener, requestParams))).loadPricesDialog(level, buildingId, science);
        }
    }
}
