/*
 * Removes one babysat account when its row is clicked. After playing the owner's click sound, it
 * reads the account id and passes it to a new babysitting async service. The result goes to a
 * BabysitterInviteCallback built from the adapter's controller listener.
 */
package app.babysitting.views;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.babysitting.BabysittingAsyncService;

import app.babysitting.BabysitterInviteCallback;

public final class RemoveBabysatAccountClickListener implements View.OnClickListener {
    public final BabysittingSettingsView.BabysittingAdapter adapter;
    public final BabysittingEntity.BabysatAccountsItem account;

    public RemoveBabysatAccountClickListener(BabysittingSettingsView.BabysittingAdapter adapter, BabysittingEntity.BabysatAccountsItem account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        adapter.owner.playSoundFx();
        int babysatAccountId = account.getId();
        // Unlike babysitter removal, the result here goes through the invite callback, not the
        // settings callback.
        AsyncServiceFactory.<BabysittingAsyncService>createAsyncService(BabysittingAsyncService.class,
                new BabysitterInviteCallback(adapter.controller.listener)).removeBabysatAcc(babysatAccountId);
    }
}
