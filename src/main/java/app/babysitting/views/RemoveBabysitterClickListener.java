/*
 * Removes a babysitter from the user's own list when its row is clicked, using the id read from
 * the item at click time. Each click creates a new babysitting async service, which reports back
 * through a BabysitterSettingsCallback that wraps the adapter's controller listener.
 */
package app.babysitting.views;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.babysitting.BabysittingAsyncService;

import app.babysitting.BabysitterSettingsCallback;

/**
 * Removes one of my babysitting by id; the result goes to BabysitterSettingsCallback.
 */
public final class RemoveBabysitterClickListener implements View.OnClickListener {
    public final BabysittingSettingsView.BabysittingAdapter adapter;
    public final BabysittingEntity.BabysittingItem babysitter;

    public RemoveBabysitterClickListener(BabysittingSettingsView.BabysittingAdapter adapter, BabysittingEntity.BabysittingItem babysitter) {
        this.adapter = adapter;
        this.babysitter = babysitter;
    }

    @Override
    public final void onClick(View v) {
        // The click sound plays before the request is sent, so it is heard even if the removal
        // later fails.
        adapter.owner.playSoundFx();
        int babysitterId = babysitter.getId();
        AsyncServiceFactory.<BabysittingAsyncService>createAsyncService(BabysittingAsyncService.class,
                new BabysitterSettingsCallback(adapter.controller.listener)).removeMyBabysitter(babysitterId);
    }
}
