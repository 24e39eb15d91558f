/*
 * Opens the current leader's player profile when the leader name is tapped. It plays the click
 * sound, reads the leader's user id from the fragment's current model and asks a new ranking async
 * service to open that player, with an AllianceMembersCallback built from the controller, its
 * listener and that id.
 */
package allianceelections;

import android.view.View;

import app.allianceelections.AllianceElectionsService;
import app.allianceelections.AllianceMembersCallback;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class OpenLeaderPlayerClickListener implements View.OnClickListener {
  public final AllianceElectionsFragment owner;

  public OpenLeaderPlayerClickListener(AllianceElectionsFragment or) {
    owner = or;
  }

  @Override
  public final void onClick(View viewL) {
    owner.playSoundFx();
    // The id is read from the model at tap time, so the model must already be loaded.
    int userIdL = ((AllianceElectionsEntity) AllianceElectionsFragment.getModelForLeader(owner)).getCurrentLeader().getUserId();
    AllianceElectionsService controller = (AllianceElectionsService) AllianceElectionsFragment.getControllerForLeader(owner);
    RankingAsyncService asyncService = AsyncServiceFactory
            .createAsyncService(RankingAsyncService.class,
                    new AllianceMembersCallback(controller,controller.listener,
                            userIdL)
            );
    asyncService.openPlayer(userIdL);
  }
}
