/*
 * Handles the buttons of the great temple dialog on the village view. Button 0 repairs the temple
 * only if the village's current wood, iron, stone and gold each reach the amounts given at
 * construction; otherwise it closes the dialog and shows a missing-resources error. Button 1
 * closes the dialog and destroys the temple. Both requests go through the village async service,
 * with a callback tied to VillageView and to the listener of the view's repair or destroy
 * controller.
 */
package app.village2;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public final class GreatTempleDialogListener implements MessageDialog.ButtonListener {
    public final int requiredWood;
    public final int requiredIron;
    public final int requiredStone;
    public final int requiredGold;
    public final VillageView screen;

    public GreatTempleDialogListener(VillageView villageView, int wood, int iron, int stone, int gold) {
        this.screen = villageView;
        this.requiredWood = wood;
        this.requiredIron = iron;
        this.requiredStone = stone;
        this.requiredGold = gold;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int which) {
        VillageView villageView = this.screen;
        // Any value other than 0 or 1 returns without dismissing the dialog.
        if (which != 0) {
            if (which == 1) {
                messageDialog.dismiss();
                BaseController baseController = VillageView.getDestroyController(villageView);
                AsyncServiceCallbackForView asyncServiceCallbackForView = new AsyncServiceCallbackForView(baseController.listener, VillageView.class);
                // Both requests use MODE_INKOGNITO_UPDATE and skip the update callback on result.
                asyncServiceCallbackForView.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_UPDATE);
                asyncServiceCallbackForView.setUpdateCallbackOnResult(false);
                AsyncServiceFactory.getVillageAsyncService(asyncServiceCallbackForView).destroyGreatTemple();
                return;
            }
            return;
        }
        VillageEntity.Resources resources = VillageView.getVillageModel(villageView).getResources();
        // All four amounts must suffice, with equality passing. For example, wood 500 against a
        // cost of 600 fails even when iron, stone and gold are covered.
        if (this.requiredWood <= resources.getWood() && this.requiredIron <= resources.getIron() && this.requiredStone <= resources.getStone() && this.requiredGold <= resources.getGold()) {
            messageDialog.dismiss();
            BaseController baseController2 = VillageView.getRepairController(villageView);
            AsyncServiceCallbackForView asyncServiceCallbackForView2 = new AsyncServiceCallbackForView(baseController2.listener, VillageView.class);
            asyncServiceCallbackForView2.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_UPDATE);
            asyncServiceCallbackForView2.setUpdateCallbackOnResult(false);
            AsyncServiceFactory.getVillageAsyncService(asyncServiceCallbackForView2).repairGreatTemple();
            return;
        }
        messageDialog.dismiss();
        villageView.showError(R.string.great_temple_dont_have_resources);
    }
}
