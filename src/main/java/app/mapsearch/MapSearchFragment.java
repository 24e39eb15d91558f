/*
 * Hosts four map search tabs (players, details, alliance, scouting), loads them through a
 * MapSearchTabsController, and shows or hides the alliance and scouting tab buttons from flags in
 * each loaded entity. Tab indexes are mirrored for right-to-left locales: the alliance button is
 * index 2, or 1 when rtl, and scouting is 3, or 0. When scouting reports become ready,
 * onReportsReady reloads tab 3 and sets needsRefresh. The next onResult for the scouting index
 * then calls updateContent once and clears the flag.
 */
package app.mapsearch;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.view.map.search.ScoutingTabFragment;
import org.pelrirel.android.v6.util.LocaleManager;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

public class MapSearchFragment extends TabHostFragment implements ScoutingTabFragment.ScoutingTabListener {

    /**
     * Set by onReportsReady and cleared by onResult once a scouting-tab result has been applied.
     */
    public boolean needsRefresh;

    /** Its tabs load through the controller the screen it forks names for it (ControllerForked). */
    @Override
    public final Controller createController() {
        return new ui.map.search.MapSearchTabsController();
    }

    @Override
    public final void showData(Serializable data) {
        super.showData(data);
        // Runs after the base class has applied the data, so the tab buttons follow the flags in
        // the same entity.
        updateTabVisibility(data);
    }


    public final void setTabVisibility(int tabIndex, boolean isVisible) {
        // tabIndex is a position among tabBar's children. An index with no child gives null from
        // getChildAt, and the setVisibility call then throws.
        View view = tabBar.getChildAt(tabIndex);
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRefreshTab() {
        // Skips the reload while the fragment is detached or hidden.
        if (isAdded() && isVisible()) {
            ((ViewBaseController) controller).loadTab(3);
        }
    }

    @Override
    public final void setupKeyboardWorkaround() {
    }

    public final void updateTabVisibility(Serializable result) {
        if (result == null)
            return;

        // The three checks are independent. The details entity drives both buttons, while the
        // alliance and scouting entities each drive only the other tab's button. With rtl false,
        // the details entity sets indexes 2 and 3; with rtl true, it sets 1 and 0.
        if (result instanceof MapSearchTabDetailsEntity) {
            MapSearchTabDetailsEntity entity = (MapSearchTabDetailsEntity) result;
            setTabVisibility(LocaleManager.rtl ? 1 : 2, entity.isHasAlliance());
            setTabVisibility(LocaleManager.rtl ? 0 : 3, entity.isHasScouting());
        }

        if (result instanceof MapSearchTabMyAllianceEntity) {
            MapSearchTabMyAllianceEntity entity = (MapSearchTabMyAllianceEntity) result;
            setTabVisibility(LocaleManager.rtl ? 0 : 3, entity.isHasScouting());
        }

        if (result instanceof MapSearchTabScoutingEntity) {
            MapSearchTabScoutingEntity entity = (MapSearchTabScoutingEntity) result;
            setTabVisibility(LocaleManager.rtl ? 1 : 2, entity.isHasAlliance());
        }
    }

    @Override
    public final TabAdapter createTabAdapter() {
        // The list order is the order handed to TabAdapter.
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> fragments = new ArrayList<>(4);
        fragments.add(new MapSearchPlayersFragment());
        fragments.add(new MapSearchDetailsFragment());
        fragments.add(new AllianceSearchFragment());
        fragments.add(new ScoutingSearchFragment());
        return new TabAdapter(fragments) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabFragment) {
                // Stays 0 for a fragment of none of the four classes, which then passes 0 as the
                // icon.
                int drawable = 0;
                if (tabFragment instanceof MapSearchPlayersFragment)
                    drawable = R.drawable.global_map_search_players;
                if (tabFragment instanceof MapSearchDetailsFragment)
                    drawable = R.drawable.global_map_search_details;
                if (tabFragment instanceof AllianceSearchFragment)
                    drawable = R.drawable.global_map_search_alliance;
                if (tabFragment instanceof ScoutingSearchFragment)
                    drawable = R.drawable.global_map_search_scouting;
                return createTabButtonWithIcon(drawable, null);
            }
        };
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.map_search);
    }

    @Override
    public final void onResult(Serializable data, int tabIndex) {
        // Visibility is updated before the base class handles the result.
        updateTabVisibility(data);
        super.onResult(data, tabIndex);
        // Only a result for the scouting index consumes the flag, so results for other tabs leave
        // it set.
        if (tabIndex == (LocaleManager.rtl ? 0 : 3) && needsRefresh) {
            updateContent();
            needsRefresh = false;
        }
    }

    @Override
    public final void onReportsReady() {
        ((ViewBaseController) controller).loadTab(3);
        needsRefresh = true;
    }
}
