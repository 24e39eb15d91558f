/*
 * Receives an async service result and, when controller callbacks are attached, asks them to
 * navigate to CampaignFragment with that result as the attack entity.
 */
package campaign;

import app.commandcenter.campaign.CampaignFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackCampaignCallback extends AbstractAsyncServiceCallback {
	public AttackCampaignCallback(Controller.ControllerCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without callbacks the result is dropped; the cast needs the result to be an AttackEntity
		// or null.
		if (callback != null) {
			NavigationRequest navigationRequest = new NavigationRequest<>(CampaignFragment.class,
					(AttackEntity) result, null);
			callback.onNavigate(navigationRequest);
		}
	}
}
