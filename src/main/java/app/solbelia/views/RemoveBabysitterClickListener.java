package app.solbelia.views;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaAsyncService;

import app.solbelia.BabysitterSettingsCallback;

/**
 * Removes one of my solbelia by id; the result goes to BabysitterSettingsCallback.
 */
public final class RemoveBabysitterClickListener implements View.OnClickListener {
    public final SolbeliaSettingsView.SolbeliaAdapter adapter;
    public final SolbeliaEntity.SolbeliaItem babysitter;

    public RemoveBabysitterClickListener(SolbeliaSettingsView.SolbeliaAdapter adapter, SolbeliaEntity.SolbeliaItem babysitter) {
        this.adapter = adapter;
        this.babysitter = babysitter;
    }

    @Override
    public final void onClick(View v) {
        // Plays the click sound on the owning fragment before the request.
        adapter.owner.playSoundFx();
        int babysitterId = babysitter.getId();
        // The id is read at click time from the item bound to this row.
        AsyncServiceFactory.<SolbeliaAsyncService>createAsyncService(SolbeliaAsyncService.class,
                new BabysitterSettingsCallback(adapter.controller.listener)).removeMyBabysitter(babysitterId);
    }
}
