/*
 * Opens the candidate's player profile when the candidate name is tapped. It plays the click
 * sound, reads the candidate's user id from the fragment's current model and asks a new ranking
 * async service to open that player, with an AllianceMembersCallback built from the controller,
 * its listener and the same id.
 */
package allianceelections;

import android.view.View;

import app.allianceelections.AllianceElectionsService;
import app.allianceelections.AllianceMembersCallback;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class OpenCandidatePlayerClickListener implements View.OnClickListener {
  public final AllianceElectionsFragment owner;
  public OpenCandidatePlayerClickListener(AllianceElectionsFragment or) {
    owner = or;
  }
  @Override
  public final void onClick(View viewL) {
    owner.playSoundFx();
    // Needs a loaded model; before updateContent has data the candidate lookup has nothing to
    // read.
    int userIdC = ((AllianceElectionsEntity) AllianceElectionsFragment.getModelForLeaderOpen(owner)).getCandidateLeader().getUserId();
    AllianceElectionsService controller = (AllianceElectionsService) AllianceElectionsFragment.getControllerForLeaderOpen(owner);
    RankingAsyncService asyncService = AsyncServiceFactory
            .createAsyncService(RankingAsyncService.class,
                    new AllianceMembersCallback(controller, controller.listener, userIdC));
    asyncService.openPlayer(userIdC);
  }
}
