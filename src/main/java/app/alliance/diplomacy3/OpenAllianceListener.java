/*
 * Opens the ranking details of one alliance when its name is tapped. The click plays the view's
 * sound, then builds a RankingAsyncService whose callback carries the view's AllianceGroupPage2
 * controller, that controller's listener and the alliance id, and asks the service to open that
 * alliance.
 */
package app.alliance.diplomacy3;

import android.view.View;

import app.alliance.diplomacy.AllianceGroupPage2;
import app.alliance.diplomacy.AllianceIdGroupPageCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class OpenAllianceListener implements View.OnClickListener {
    public final SetStandingView view;
    public final int allianceId;

    public OpenAllianceListener(SetStandingView view, int allianceId) {
        this.view = view;
        this.allianceId = allianceId;
    }

    @Override
    public final void onClick(View v) {
        view.playSoundFx();
        int allianceId1 = allianceId;
        AllianceGroupPage2 controller1 = view.getStandingController();
        // The id passed to openAlliance and the one in the callback both come from the same field,
        // so they always match.
        AsyncServiceFactory.createAsyncService(
                RankingAsyncService.class, new AllianceIdGroupPageCallback(controller1,
                        controller1.listener, allianceId)).openAlliance(allianceId1);
    }
}
