package org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer;

import android.view.View;

import java.util.ArrayList;

import diamonds.transfer.WelbeRixCallback;
import diamonds.transfer.WelbeRixHolder;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.WelbeRixEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.WelbeRixAsyncService;

/**
 * Transfer tab that pulls diamonds and items from the chosen realm into this one.
 */
public class GetDiamondsView extends WelbeRixAbstractView<WelbeRixHolder> {
    @Override
    public final void initViews(View view) {
        super.initViews(view);
        transferTitle.setText(R.string.transfer_from);
    }

    @Override
    public final void setRealm(int realmId, String name) {
        super.setRealm(realmId, name);
        // Uses selectedRealmId, not realmId, because the lookup may have fallen back to the first
        // realm.
        WelbeRixEntity.PlayerRealmsItem item = findRealmById(selectedRealmId);
        // The list shows the chosen realm's own diamonds and items, and reloads on every realm
        // change.
        itemAdapter.setItems(item.getDiamonds(), item.getIoItems());
        updateEmptyView();
    }

    @Override
    public final void submitTransfer(int diamonds, ArrayList<WelbeRixAsyncService.Items> items) {
        AsyncServiceFactory.createAsyncService(WelbeRixAsyncService.class,
                new WelbeRixCallback(controller.listener))
                .getDiamonds(selectedRealmId, diamonds, items);
    }

    @Override
    public final void onRealmSelected(WelbeRixEntity.PlayerRealmsItem item) {
        setRealm(item.getId(), item.getName());
    }
}
