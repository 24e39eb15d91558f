/*
 * Opens an alliance's details when its name is tapped in the influence table. The alliance id
 * captured at construction is sent through a ranking service request, which is built against the
 * fragment's controller.
 */
package politics;

import android.view.View;

import app.alliance6.AllianceCallback;
import app.alliance6.AllianceController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class AllianceClickListener implements View.OnClickListener {
    public final PoliticsInfluenceRangeFragment fragment;
    public final int allianceId;

    public AllianceClickListener(PoliticsInfluenceRangeFragment politicsInfluenceRangeFragment, int allianceId) {
        this.fragment = politicsInfluenceRangeFragment;
        this.allianceId = allianceId;
    }

    @Override
    public final void onClick(View view) {
        AllianceController allianceController = (AllianceController) PoliticsInfluenceRangeFragment.controllerOf(this.fragment);
        int allianceId = this.allianceId;
        // The callback is built from the controller, its listener and the id before the request is
        // sent. openAlliance gets the same id, and the fragment only attaches this listener for
        // ids above zero.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceCallback(allianceController, allianceController.listener, allianceId))
                .openAlliance(allianceId);
    }
}
