package app.solbelia.views;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaAsyncService;

import app.solbelia.BabysitterInviteCallback;

public final class RemoveBabysatAccountClickListener implements View.OnClickListener {
    public final SolbeliaSettingsView.SolbeliaAdapter adapter;
    public final SolbeliaEntity.BabysatAccountsItem account;

    public RemoveBabysatAccountClickListener(SolbeliaSettingsView.SolbeliaAdapter adapter, SolbeliaEntity.BabysatAccountsItem account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        adapter.owner.playSoundFx();
        int babysatAccountId = account.getId();
        AsyncServiceFactory.<SolbeliaAsyncService>createAsyncService(SolbeliaAsyncService.class,
                new BabysitterInviteCallback(adapter.controller.listener)).removeBabysatAcc(babysatAccountId);
    }
}
