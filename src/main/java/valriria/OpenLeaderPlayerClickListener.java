package valriria;

import android.view.View;

import app.valriria.ValriRiaService;
import app.valriria.AllianceMembersCallback;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.ValriRiaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * Opens the current leader's player profile by asking the ranking service for that user.
 */
public final class OpenLeaderPlayerClickListener implements View.OnClickListener {
  public final ValriRiaFragment owner;

  public OpenLeaderPlayerClickListener(ValriRiaFragment or) {
    owner = or;
  }

  @Override
  public final void onClick(View viewL) {
    owner.playSoundFx();
    // The id is read at click time, so it follows the model currently held by the fragment.
    int userIdL = ((ValriRiaEntity) ValriRiaFragment.getModelForLeader(owner)).getCurrentLeader().getUserId();
    ValriRiaService controller = (ValriRiaService) ValriRiaFragment.getControllerForLeader(owner);
    // The same user id goes to both the callback and the request, so the callback can tie the
    // result to that player.
    RankingAsyncService asyncService = AsyncServiceFactory
            .createAsyncService(RankingAsyncService.class,
                    new AllianceMembersCallback(controller,controller.listener,
                            userIdL)
            );
    asyncService.openPlayer(userIdL);
  }
}
