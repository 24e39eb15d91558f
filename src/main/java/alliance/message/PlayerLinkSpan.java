/*
 * A ClickableSpan that opens a player's profile when tapped, routing the reply through the owning
 * BabysitInvitationFragment's controller.
 */
package alliance.message;

import android.text.style.ClickableSpan;
import android.view.View;

import app.callback.ProfileController;
import app.callback.UserIdForwardCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class PlayerLinkSpan extends ClickableSpan {
	public final int playerId;
	public final BabysitInvitationFragment owner;

	public PlayerLinkSpan(BabysitInvitationFragment owner, int playerId) {
		this.owner = owner;
		this.playerId = playerId;
	}

	@Override
	public void onClick(View widget) {
		// The controller must be a ProfileController. Unlike AllianceLinkSpan2, any player id is
		// sent, with no range check, to both the callback and openPlayer.
		ProfileController controller = (ProfileController) BabysitInvitationFragment.getPlayerController(owner);
		AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserIdForwardCallback(controller, controller.listener, playerId)).openPlayer(playerId);
	}
}
