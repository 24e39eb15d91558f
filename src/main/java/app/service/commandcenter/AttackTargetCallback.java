/*
 * Sends a completed service result to CampaignFragment as an AttackEntity, with no bundle,
 * whenever a controller callback is attached.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.commandcenter.campaign.CampaignFragment;

public final class AttackTargetCallback extends AbstractAsyncServiceCallback {

    public AttackTargetCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        if (callback != null) {
            // The same AttackEntity type that AttackCallback sends to AttackFragment goes to
            // CampaignFragment here; any other model type fails the cast.
            callback.onNavigate(new NavigationRequest<>(CampaignFragment.class,
                (AttackEntity) model, null));
        }
    }
}
