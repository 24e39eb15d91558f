/*
 * Send tab: the picked realm is the destination, so the grid shows the model's top-level items and
 * available diamonds rather than the realm's own. Item types that this realm lists as hidden are
 * left out. The chosen amounts go to the service's sendDiamonds call with the selected realm id.
 */
package org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer;

import android.view.View;

import java.util.ArrayList;

import diamonds.transfer.DiamondsSendCallback;
import diamonds.transfer.DiamondsSendHolder;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;

public class SendDiamondsView extends DiamondsTransferAbstractView<DiamondsSendHolder> {

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        transferTitle.setText(R.string.transfer_to);
    }

    @Override
    public final void setRealm(int realmId, String name) {
        super.setRealm(realmId, name);
        // The realm is resolved again because the base may have swapped an unknown id for the
        // first realm's.
        DiamondsTransferEntity.PlayerRealmsItem item = findRealmById(selectedRealmId);
        loadItems(item);
        updateEmptyView();
    }

    @Override
    public final void submitTransfer(int diamonds, ArrayList<DiamondsTransferAsyncService.Items> items) {
        AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class,
                new DiamondsSendCallback(controller.listener))
                .sendDiamonds(selectedRealmId, diamonds, items);
    }

    @Override
    public final void onRealmSelected(DiamondsTransferEntity.PlayerRealmsItem item) {
        // updateContent has already set the realm text, so only the grid is reloaded.
        loadItems(item);
    }

    /**
     * Keeps the model items whose type is not among the realm's hidden types. With no hidden types
     * every item is kept, and with no model items only the diamond card can appear. Example: item
     * types 1, 2 and 3 with hidden type 2 leave the items of types 1 and 3.
     */
    public final void loadItems(DiamondsTransferEntity.PlayerRealmsItem item) {
        ArrayList<ImperialItem> items = new ArrayList<>();
        if (model.getIoItems() != null) {
            int[] hiddenTypes = item.getHiddenItemTypes();
            if (hiddenTypes != null) {
                for (ImperialItem imperialItem : model.getIoItems()) {
                    boolean isHidden = false;
                    for (int hiddenType : hiddenTypes) {
                        if (imperialItem.getType() == hiddenType) {
                            isHidden = true;
                            break;
                        }
                    }
                    if (!isHidden) {
                        items.add(imperialItem);
                    }
                }
            } else {
                items.addAll(model.getIoItems());
            }
        }

        // The diamonds come from the model's available total, not from the realm.
        itemAdapter.setItems(model.getAvailableDiamonds(), items);
    }
}
