/*
 * A ClickableSpan that opens an alliance's profile when tapped, using the owning
 * BabysitInvitationFragment's controller to route the reply.
 */
package alliance.message;

import android.text.style.ClickableSpan;
import android.view.View;

import app.callback.AllianceIdForwardCallback;
import app.callback.ProfileController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class AllianceLinkSpan2 extends ClickableSpan {
	public final int allianceId;
	public final BabysitInvitationFragment owner;

	public AllianceLinkSpan2(BabysitInvitationFragment owner, int allianceId) {
		this.owner = owner;
		this.allianceId = allianceId;
	}

	@Override
	public void onClick(View widget) {
		// Ids of zero or below make the tap do nothing.
		if (allianceId > 0) {
			// The owner's controller must be a ProfileController, or this cast throws. The
			// alliance id is given both to the forwarding callback and to openAlliance.
			ProfileController controller = (ProfileController) BabysitInvitationFragment.getAllianceController(owner);
			AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceIdForwardCallback(controller, controller.listener, allianceId)).openAlliance(allianceId);
		}
	}
}
