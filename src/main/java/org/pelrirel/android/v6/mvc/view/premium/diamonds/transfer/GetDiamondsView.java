/*
 * Get tab: the picked realm is the source, so that realm's own diamond balance and items fill the
 * grid. The chosen amounts go to the service's getDiamonds call together with that realm's id.
 */
package org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer;

import android.view.View;

import java.util.ArrayList;

import diamonds.transfer.DiamondsTransferCallback;
import diamonds.transfer.DiamondsTransferHolder;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;

public class GetDiamondsView extends DiamondsTransferAbstractView<DiamondsTransferHolder> {
    @Override
    public final void initViews(View view) {
        super.initViews(view);
        transferTitle.setText(R.string.transfer_from);
    }

    @Override
    public final void setRealm(int realmId, String name) {
        super.setRealm(realmId, name);
        // Looks the realm up again after the base stores the id, because findRealmById may replace
        // an unknown id with the first realm's. The adapter then shows that realm's own diamonds
        // and items.
        DiamondsTransferEntity.PlayerRealmsItem item = findRealmById(selectedRealmId);
        itemAdapter.setItems(item.getDiamonds(), item.getIoItems());
        updateEmptyView();
    }

    @Override
    public final void submitTransfer(int diamonds, ArrayList<DiamondsTransferAsyncService.Items> items) {
        AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class,
                new DiamondsTransferCallback(controller.listener))
                .getDiamonds(selectedRealmId, diamonds, items);
    }

    @Override
    public final void onRealmSelected(DiamondsTransferEntity.PlayerRealmsItem item) {
        // Going through setRealm updates the text field and the grid together.
        setRealm(item.getId(), item.getName());
    }
}
