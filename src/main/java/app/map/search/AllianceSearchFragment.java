/*
 * Lists alliance search results. When an alliance is tapped, it stores the alliance's id and name
 * in searchBundle under PLAYER_ID and PLAYER_NAME, then acts on the value of
 * search_alliances_from. Value 1 loads the alliance's ranking by name, 2 opens the attack step
 * with holding type 22, and 3 loads the standing data by alliance id; any other value does
 * nothing. Each search replaces searchBundle with a copy of params, so the source value comes from
 * the fragment's arguments.
 */
package app.map.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.callbacks.MapSearchAlliancesAndPlayersCallback;
import app.callbacks.RankingAlliancesCallback;
import app.callbacks.SetStandingCallback;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersAndAlliancesService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.map.search.MapSearchPlayersAndAlliancesFragment;

public class AllianceSearchFragment extends MapSearchPlayersAndAlliancesFragment
{
    /**
     * Created empty on the first tap if no search with params has run; search_alliances_from then
     * reads as 0 and no action runs.
     */
    public Bundle searchBundle;

    @Override
    public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
        Serializable item = (Serializable) l.getItemAtPosition(position);
        if (item instanceof MapSearchPlayersAndAlliancesEntity.AlliancesItem) {
            MapSearchPlayersAndAlliancesEntity.AlliancesItem alliance = (MapSearchPlayersAndAlliancesEntity.AlliancesItem) item;
            int playerId = alliance.getId();
            String playerName = alliance.getName();
            if(searchBundle == null) {
                searchBundle = new Bundle();
            }
            searchBundle.putInt("PLAYER_ID", playerId);
            searchBundle.putString("PLAYER_NAME", playerName);


            // where the alliance search was opened from decides what a selection does
            int target = searchBundle.getInt("search_alliances_from");
            if(target == 1) {
                RankingAlliancesCallback cb = new RankingAlliancesCallback(controller.listener);
                RankingAsyncService s = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, cb);
                s.loadAlliance(playerName);
            }
            if(target == 2) {
                searchBundle.putInt("attack_holding_type", 22);
                controller.loadAttackStep22(searchBundle);
            }

            if(target == 3) {
                // This callback receives the fragment's params, not searchBundle with the selected
                // alliance.
                SetStandingCallback cb = new SetStandingCallback(params, controller.listener);
                SetStandingAsyncService s = AsyncServiceFactory.createAsyncService(SetStandingAsyncService.class, cb);
                s.load(playerId);
            }
        }
    }

    @Override
    public final void onArgumentsUpdated(Bundle params) {
        super.onArgumentsUpdated(params);
        if(params.containsKey("search_alliances_from")) {
            int target = params.getInt("search_alliances_from");

            // Only the standing source hides the keyboard and refreshes when new arguments arrive.
            if(target == 3) {
                hideKeyboard();
                refresh();
            }
        }
    }

    @Override
    public final void searchPlayersAndAlliances(String searchKey) {
        MapSearchAlliancesAndPlayersCallback cb = new MapSearchAlliancesAndPlayersCallback(controller.listener);
        MapSearchPlayersAndAlliancesService s = AsyncServiceFactory.createAsyncService(MapSearchPlayersAndAlliancesService.class, cb);
        s.searchAllaices(searchKey);
        if(params != null) {
            // A copy is kept so the keys put in on tap do not change params; a null params leaves
            // the previous searchBundle in place.
            searchBundle = (Bundle)params.clone();
        }
    }
}
