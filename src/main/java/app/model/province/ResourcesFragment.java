/*
 * Builds the resources screen as a tab host with a current-province tab, plus an all-provinces tab
 * only when PelriRelV6App.hasMultipleDefaultEntries() is true. The tab lock manager links the
 * MASS_HIRE reward to the index of that second tab.
 */
package app.model.province;

import app.resources.ProvinceIndexLoader;
import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.LevelsReward;

public class ResourcesFragment extends TabHostFragment {

    @Override
    public final Controller createController() {
        return new ProvinceIndexLoader();
    }

    /**
     * Stays -1 when the all-provinces tab is not added, so getTabIndex then returns -1 for
     * MASS_HIRE as well.
     */
    public int massHireTabIndex = -1;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.resources_title);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList tabs = new ArrayList<>(2);
        tabs.add(new CurrentResourcesFragment());
        if (PelriRelV6App.hasMultipleDefaultEntries()) {
            tabs.add(new AllResourcesFragment());
            // With the current tab at 0, this index is 1.
            massHireTabIndex = tabs.size() - 1;
        }
        return new TabAdapter(tabs) {

            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                // Titles are chosen by type: the current-province tab gets its own label, any
                // other tab the all-provinces label.
                String title = tab instanceof CurrentResourcesFragment ? getLabel(R.string.resources_tab_current) : getLabel(R.string.resources_tab_all);
                return createTabButton(title);
            }

        };
    }

    @Override
    public final TabLockListener createFeatureLockManager() {
        return new MassHireReward();
    }

    public final class MassHireReward extends TabLockListener {

        public MassHireReward() {
            super();
        }

        @Override
        public final LevelsReward[] getRewards() {
            return new LevelsReward[]{LevelsReward.MASS_HIRE};
        }

        @Override
        public final int getTabIndex(LevelsReward reward) {
            // Any reward other than MASS_HIRE maps to -1.
            int tabIndex = -1;
            if (reward == LevelsReward.MASS_HIRE) {
                tabIndex = massHireTabIndex;
            }
            return tabIndex;
        }

    }
}
