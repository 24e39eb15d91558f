/*
 * Handles the buttons of the purchase dialog for one imperial item on the deployment screen.
 * Button code 111 flags the view for a reload and asks the presenter for hot offers. The buy
 * button closes the dialog and then either starts an async fast-buy or shows the
 * not-enough-diamonds dialog. Any other button code does nothing.
 */
package commandcenter.deployment;

import android.os.Bundle;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

import app.deployment.DeploymentPresenter;
import app.deployment.DeploymentTypedCallback;

public final class BuyItemDialogListener implements MessageDialog.ButtonListener {
    public final DeploymentView fragment;
    public final ImperialItem item;

    public BuyItemDialogListener(DeploymentView deploymentView, ImperialItem imperialItem) {
        fragment = deploymentView;
        item = imperialItem;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i) {
        // The reload flag is set before the presenter call, so the view is already marked when the
        // hot offers come back.
        if (i == 111) {
            fragment.needsReload = true;
            ((DeploymentPresenter) DeploymentView.getController(fragment)).loadHotOffers2();
        } else if (i == R.id.buy_button) {
            // The dialog is dismissed before the balance check, so it closes in both the purchase
            // branch and the not-enough-diamonds branch.
            messageDialog.dismiss();
            // An exact balance is enough: 50 diamonds against a cost of 50 passes and buys.
            if (((DeploymentEntity) DeploymentView.getModel(fragment)).getAvailableDiamonds() >= item.getDiamondsCost()) {
                // Collects the type of every imperial item in the model, duplicates included, and
                // passes the list to fastBuy with the purchase.
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (ImperialItem imperialItem : ((DeploymentEntity) DeploymentView.getModel(fragment)).getImperialItems()) {
                    arrayList.add(Integer.valueOf(imperialItem.getType()));
                }
                DeploymentPresenter presenter = (DeploymentPresenter) DeploymentView.getController(fragment);
                int type = item.getType();
                int quantity = item.getItemQuantity();
                DeploymentEntity entity = (DeploymentEntity) DeploymentView.getModel(fragment);
                // The callback is handed the bought item's type, so the presenter's listener can
                // tell which purchase the result belongs to.
                AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new DeploymentTypedCallback(presenter, presenter.listener, type)).fastBuy(type, 1, quantity, arrayList);
                return;
            }
            fragment.showNotEnoughDiamondsDialog(item.getDiamondsCost(), ((DeploymentEntity) DeploymentView.getModel(fragment)).getAvailableDiamonds());
        }
    }
}
