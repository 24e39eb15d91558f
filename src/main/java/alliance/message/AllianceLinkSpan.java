/*
 * Clickable text span that AllianceRelationsView places over the alliance name. A tap builds a
 * RankingAsyncService whose AllianceMessageIdCallback is bound to the view's ArmyController and
 * this alliance id, then asks that service to open the alliance.
 */
package alliance.message;

import android.text.style.ClickableSpan;
import android.view.View;

import app.callback.AllianceMessageIdCallback;
import app.callback.ArmyController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class AllianceLinkSpan extends ClickableSpan {
    public final AllianceRelationsView owner;
    public final int allianceId;

    public AllianceLinkSpan(AllianceRelationsView owner, int allianceId) {
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final void onClick(View widget) {
        // An id of zero or below means there is no alliance to open, so no request is made.
        if (allianceId > 0) {
            // This cast needs the view's controller to be an ArmyController; any other controller
            // type throws ClassCastException.
            ArmyController controller = (ArmyController) AllianceRelationsView.getController(owner);
            Class<RankingAsyncService> rankingAsyncServiceClass = RankingAsyncService.class;
            RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                    rankingAsyncServiceClass, new AllianceMessageIdCallback(controller, controller.listener,
                            allianceId));
            rankingAsyncService.openAlliance(allianceId);
        }
    }
}
