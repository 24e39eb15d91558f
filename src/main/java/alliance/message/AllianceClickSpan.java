/*
 * Clickable text span that AllianceInvitationFragment uses to open an alliance's ranking profile.
 * A tap builds a RankingAsyncService whose AllianceIdForwardCallback is bound to the fragment's
 * ProfileController and this alliance id, then requests that alliance.
 */
package alliance.message;

import android.text.style.ClickableSpan;
import android.view.View;

import app.callback.AllianceIdForwardCallback;
import app.callback.ProfileController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class AllianceClickSpan extends ClickableSpan {
    public final AllianceInvitationFragment owner;
    public final int allianceId;

    public AllianceClickSpan(AllianceInvitationFragment owner, int allianceId) {
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final void onClick(View widget) {
        // Ids of zero or below count as no alliance, so the tap sends no request.
        if (allianceId > 0) {
            // This cast holds only when the fragment's controller is a ProfileController; any
            // other controller type throws ClassCastException here.
            ProfileController controller = (ProfileController) AllianceInvitationFragment.getController(owner);
            Class<RankingAsyncService> rankingAsyncServiceClass = RankingAsyncService.class;
            RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                    rankingAsyncServiceClass, new AllianceIdForwardCallback(controller, controller.listener,
                            allianceId));
            rankingAsyncService.openAlliance(allianceId);
        }
    }
}
