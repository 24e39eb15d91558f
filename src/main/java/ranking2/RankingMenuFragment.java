/*
 * Builds the rankings menu and turns each tapped entry into a service request whose result opens
 * the matching ranking screen. loadItems chooses one of two item sets by the b0_2.b flag. The
 * numbers 0 to 6 given to the items line up with the cases that onItemClick3 switches on. Most
 * requests use a callback that is given the destination view class, so the screen opens when the
 * response arrives rather than on tap; the wonders request uses its own callback instead.
 */
package ranking2;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingHomeEntity;
import android.view.View;

import com.google.android.gms.internal.measurement.b0_2;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;

import app.service.results.RankingSectionController;
import app.service.results.WondersViewCallback;
import app.nomads.NomadsMainRankingView;
import app.nomads.NomadsSpecialRankingView;

public class RankingMenuFragment extends ListItemScreen<RankingHomeEntity, RankingSectionController> {
    @Override
    public final String getTitleText() {
        return this.getString(R.string.menu_item_rankings);
    }

    @Override
    public final void onItemClick3(View v, int position, ListItem item) {
        // Base click handling runs first, and each case then returns, so one tap makes at most one
        // request.
        super.onItemClick3(v, position, item);
        // Cases 0 and 5 make the same economy league request into the nomad tab screen. Indices
        // outside 0 to 6 do nothing.
        switch (item.rewardIndex) {
            case 0:
                RankingAsyncService service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AsyncServiceCallbackForView(controller.listener, RankingNomadFragment.class));
                service.loadLeagueRanking("economy");
                return;
            case 1:
                service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AsyncServiceCallbackForView(controller.listener, RankingPlayersFragment.class));
                service.loadPlayers();
                return;
            case 2:
                service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AsyncServiceCallbackForView(controller.listener, RankingAlliancesFragment.class));
                service.loadAlliances();
                return;
            case 3:
                service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new WondersViewCallback(controller.listener));
                // Wonders are requested with the argument 17, and the result is handled by a
                // dedicated view callback instead of a destination class.
                service.loadWonders(17);
                return;
            case 4:
                NomadsAsyncService nomadsAsyncService = AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new AsyncServiceCallbackForView(controller.listener, NomadsMainRankingView.class));
                nomadsAsyncService.loadMainRanking();
                return;
            case 5:
                service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AsyncServiceCallbackForView(controller.listener, RankingNomadFragment.class));
                service.loadLeagueRanking("economy");
                return;
            case 6:
                nomadsAsyncService = AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new AsyncServiceCallbackForView(controller.listener, NomadsSpecialRankingView.class));
                nomadsAsyncService.loadSpecialRanking(1, "raider");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onItemClicked(View v, int position, ListItem item) {
        // Both click entry points run the same switch logic.
        this.onItemClick3(v, position, (ListItem) item);
    }

    @Override
    public final ListItem[] loadItems() {
        ArrayList items = new ArrayList();
        // When b0_2.b is set, only the three nomad entries (indices 4 to 6) are listed; otherwise
        // the four standard entries (0 to 3) are listed. Either way, each menu reaches only its
        // own cases.
        if (b0_2.b) {
            items.add(new ListItem(R.string.nomad_main_ranking, R.drawable.img_home_main_ranking, 0, 4));
            items.add(new ListItem(R.string.nomad_standard_ranking, R.drawable.img_home_ranking_net_points, 0, 5));
            items.add(new ListItem(R.string.nomad_special_ranking, R.drawable.img_home_special_ranking, 0, 6));
        } else {
            items.add(new ListItem(R.string.players, R.drawable.img_home_ranking_players, 0, 0));
            items.add(new ListItem(R.string.ranking_net_points_menu, R.drawable.img_home_ranking_net_points, 0, 1));
            items.add(new ListItem(R.string.alliances, R.drawable.img_home_ranking_alliances, 0, 2));
            items.add(new ListItem(R.string.wonders_title, R.drawable.img_home_ranking_wonders, 0, 3));
        }
        // The raw list is copied into a typed array sized to its three or four items.
        return (ListItem[]) items.toArray(new ListItem[items.size()]);
    }
}
