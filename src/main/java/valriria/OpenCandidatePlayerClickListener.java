package valriria;

import android.view.View;

import app.valriria.ValriRiaService;
import app.valriria.AllianceMembersCallback;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.ValriRiaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * Opens the candidate leader's player profile by asking the ranking service for that user.
 */
public final class OpenCandidatePlayerClickListener implements View.OnClickListener {
  public final ValriRiaFragment owner;
  public OpenCandidatePlayerClickListener(ValriRiaFragment or) {
    owner = or;
  }
  @Override
  public final void onClick(View viewL) {
    owner.playSoundFx();
    // Read at click time from the fragment's current model, not when the listener is created.
    int userIdC = ((ValriRiaEntity) ValriRiaFragment.getModelForLeaderOpen(owner)).getCandidateLeader().getUserId();
    ValriRiaService controller = (ValriRiaService) ValriRiaFragment.getControllerForLeaderOpen(owner);
    // The callback receives the same user id that is requested from the service.
    RankingAsyncService asyncService = AsyncServiceFactory
            .createAsyncService(RankingAsyncService.class,
                    new AllianceMembersCallback(controller, controller.listener, userIdC));
    asyncService.openPlayer(userIdC);
  }
}
