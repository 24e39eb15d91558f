/*
 * Missions screen that hosts up to two tabs. The personal tab is always built, and an alliance tab
 * is added when the parameters say the player has an alliance. Both are replaced by a single ally
 * tab when missionType is 3. A refresh without the "fromAllianceMembers" or
 * "close_from_back_button" parameter does not reload this screen. It restores an earlier screen,
 * if one is open, and then shows the empty state.
 */
package missions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;

import app.callbacks.missions.HotOffersController;
import app.callbacks.missions.MissionsLoader;
import app.mvc.controller.Controller;
import app.depotstation.DepotStationFragment;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;
import org.pelrirel.android.v6.mvc.view.map.search.BarbarianFastSearchView;
import org.pelrirel.android.v6.mvc.view.map.search.ResourceDepotsFragment;

public class MissionsViewFragment extends TabHostFragment
{
    @Override
    public final String getTitleText() {
        return this.getLabel(R.string.missions_view_title);
    }
    
    /**
     * Each tab loads through the missions loader: the personal (707) and the alliance missions
     * (7073); an ally's missions, the only tab, are the ones the screen opens with.
     */
    @Override
    public final Controller createController() {
        // With no params or a missing key, getInt yields 0, so a MissionsLoader is created. Only
        // missionType 3 gets no controller.
        return params != null && params.getInt("missionType") == 3 ? null : new MissionsLoader();
    }

    @Override
    public final void refresh() {
        // Either of the two keys sends the refresh to the normal tab-host refresh. Null params, or
        // neither key present, take the redirect branch.
        if (this.params == null || (!this.params.containsKey("fromAllianceMembers") && !this.params.containsKey("close_from_back_button"))) {
            final FragmentActivity activity = this.getActivity();
            // The screens are checked in a fixed order, and the first one found wins. For example,
            // with both a depot station and a move-army screen open, only the depot station is
            // restored.
            if (activity != null && activity instanceof MainGameActivity) {
                final MainGameActivity mainGameActivity = (MainGameActivity)activity;
                if (mainGameActivity.hasScreen(BarbarianFastSearchView.class)) {
                    // The restored barbarian search receives a flag telling it to refresh all
                    // barbarians.
                    mainGameActivity.restoreView(android.support.v4.media.SharedHelpers.booleanBundle("refresh_all_barbarians", true), BarbarianFastSearchView.class.getCanonicalName());
                    return;
                }
                if (mainGameActivity.hasScreen(DepotStationFragment.class)) {
                    mainGameActivity.restoreView(null, DepotStationFragment.class.getCanonicalName());
                    return;
                }
                if (mainGameActivity.hasScreen(ResourceDepotsFragment.class)) {
                    mainGameActivity.restoreView(null, ResourceDepotsFragment.class.getCanonicalName());
                    return;
                }
                if (mainGameActivity.hasScreen(MoveArmyTabsView.class)) {
                    // Unlike the three checks above, this restore does not return, so showEmpty
                    // still runs afterwards.
                    mainGameActivity.restoreView(android.support.v4.media.SharedHelpers.booleanBundle("refresh_current_tab", true), MoveArmyTabsView.class.getCanonicalName());
                }
            }
            // Also reached when there is no MainGameActivity or none of the four screens is open.
            this.showEmpty();
            return;
        }
        super.refresh();
    }
    
    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        // Capacity 2 covers the most tabs built here: personal plus alliance.
        final ArrayList list = new ArrayList<>(2);
        final AbstractView tabContent = new PersonalMissionsFragment<>();
        // Each tab gets the screen's params through onSaveState before it is added.
        tabContent.onSaveState(this.params);
        list.add(tabContent);
        if (this.params != null) {
            // The containsKey guard means only an explicit missionType 3 selects the ally view.
            // The clear then drops the personal tab already added.
            if (this.params.containsKey("missionType") && this.params.getInt("missionType") == 3) {
                final AbstractView<MissionsAllyEntity, HotOffersController> tabContent2 = new AllyMissionsFragment();
                tabContent2.onSaveState(this.params);
                list.clear();
                list.add(tabContent2);
            }
            else if (this.params.getBoolean("hasAlliance")) {
                final AbstractView tabContent3 = new AllianceMissionsFragment<>();
                tabContent3.onSaveState(this.params);
                list.add(tabContent3);
            }
        }
        return new TabHostFragment.TabAdapter(list) {
            @Override
            public final View createTabView(final TabContent<? extends Serializable, ? extends Controller> tabContent) {
                // Personal and alliance tabs get their own labels. The ally tab falls through to
                // the screen title.
                return MissionsViewFragment.this.createTabButton((tabContent instanceof PersonalMissionsFragment) ? MissionsViewFragment.this.getLabel(R.string.missions_personal_mission_tab_title) : ((tabContent instanceof AllianceMissionsFragment) ? MissionsViewFragment.this.getLabel(R.string.missions_alliance_mission_tab_title) : MissionsViewFragment.this.getLabel(R.string.missions_view_title)));
            }
        };
    }
}
