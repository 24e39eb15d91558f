/*
 * Listens to the use-items dialog opened from the deployment screen. Using an item adds it to, or
 * removes it from, the items adapter's selected set and shows a toast, without any service call.
 * Buying an item follows the same diamond check and fast-buy request as the purchase dialog. With
 * too few diamonds it closes the dialog and shows the not-enough-diamonds dialog instead.
 */
package commandcenter.deployment;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

import app.deployment.DeploymentPresenter;
import app.deployment.DeploymentTypedCallback;
import inventory.UseItemsDialog;

public final class ImperialItemListener implements UseItemsDialog.Listener {
    public final DeploymentView fragment;
    public final UseItemsDialog dialog;

    public ImperialItemListener(DeploymentView deploymentView, UseItemsDialog useItemsDialog) {
        fragment = deploymentView;
        dialog = useItemsDialog;
    }

    @Override
    public final void onItemUse(ImperialItem imperialItem, boolean z) {
        // A true flag removes the item from the selection and shows the removed message. A false
        // flag adds it and shows the equipped message.
        if (z) {
            fragment.itemsAdapter.selectedItems.remove(imperialItem);
            fragment.showStyledToast(R.drawable.img_system_messages_positive, fragment.getString(R.string.item_successfully_removed_msg));
            return;
        }
        fragment.itemsAdapter.selectedItems.add(imperialItem);
        fragment.showStyledToast(R.drawable.img_system_messages_positive, fragment.getString(R.string.item_successfully_equipped_msg));
    }

    @Override
    public final void onItemBuy(ImperialItem imperialItem) {
        // The balance covers the cost when the two are equal, so an item costing 20 can be bought
        // with exactly 20 diamonds.
        if (((DeploymentEntity) DeploymentView.getModel(fragment)).getAvailableDiamonds() >= imperialItem.getDiamondsCost()) {
            // Collects the type of every imperial item in the model and passes the list to fastBuy
            // with the purchase.
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (ImperialItem imperialItem2 : ((DeploymentEntity) DeploymentView.getModel(fragment)).getImperialItems()) {
                arrayList.add(Integer.valueOf(imperialItem2.getType()));
            }
            DeploymentPresenter presenter = (DeploymentPresenter) DeploymentView.getController(fragment);
            int type = imperialItem.getType();
            int quantity = imperialItem.getItemQuantity();
            DeploymentEntity entity = (DeploymentEntity) DeploymentView.getModel(fragment);
            // The dialog stays open after a purchase starts and closes only on the
            // insufficient-diamonds path below.
            AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new DeploymentTypedCallback(presenter, presenter.listener, type)).fastBuy(type, 1, quantity, arrayList);
            return;
        }
        // The use-items dialog is closed first, so the not-enough-diamonds dialog is not shown on
        // top of it.
        dialog.dismiss();
        fragment.showNotEnoughDiamondsDialog(imperialItem.getDiamondsCost(), ((DeploymentEntity) DeploymentView.getModel(fragment)).getAvailableDiamonds());
    }

    @Override
    public final void onConfirm() {
    }
}
