/*
 * Click handler that opens a player's ranking profile from a ticket view. It parses the stored
 * player id and builds a RankingAsyncService with a UserTicketsCallback bound to the view's
 * TicketController and that id. It then requests that player.
 */
package help;

import org.pelrirel.android.v6.mvc.view.AbstractView;

import android.view.View;

import app.help.TicketController;
import app.help.UserTicketsCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class PlayerOpenClickListener implements View.OnClickListener{
    public final TicketAnswerView outer;
    public final String playerId;

    public PlayerOpenClickListener(TicketAnswerView outer, String playerId) {
        this.outer = outer;
        this.playerId = playerId;
    }

    @Override
    public final void onClick(View v) {
        TicketController controller = (TicketController) AbstractView.getController(outer);
        Class<RankingAsyncService> rankingAsyncServiceClass = RankingAsyncService.class;
        // The id is parsed on every click; a null or non-numeric string throws
        // NumberFormatException, and ids of zero or below are not filtered out.
        int playerId = Integer.parseInt(this.playerId);
        RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                rankingAsyncServiceClass, new UserTicketsCallback(controller, controller.listener,
                        playerId));
        rankingAsyncService.openPlayer(playerId);
    }
}
