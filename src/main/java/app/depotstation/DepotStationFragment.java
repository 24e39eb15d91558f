/*
 * Tab host for the depot station screen, with a transport tab followed by a gold transfer tab,
 * driven by a DepotStationTabLoader controller. The adapter titles each tab by its fragment type.
 * updateContent can also hide the whole tab bar based on a has_gold_transfer flag in the
 * fragment's params.
 */
package app.depotstation;

import callbacks.depot.DepotStationTabLoader;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import org.pelrirel.android.seasons.R;

import app.fragments.TabContent;

public class DepotStationFragment extends TabHostFragment {

    @Override
    public final Controller createController() {
        return new DepotStationTabLoader();
    }
    @Override
    public final TabHostFragment.TabAdapter createTabAdapter() {
        ArrayList tabs = new ArrayList<>();
        tabs.add(new DepotStationTransportFragment());
        tabs.add(new GoldTransferFragment());
        return new TabHostFragment.TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                // Any tab that is not a DepotStationTransportFragment gets the gold transfer
                // title.
                String tabTitle = DepotStationFragment.this.getLabel(tab instanceof DepotStationTransportFragment ? R.string.depot_station_transport : R.string.depot_station_gold_transfer);
                return DepotStationFragment.this.createTabButton(tabTitle);
            }
        };
    }

    @Override
    public final void updateContent() {
        super.updateContent();

        int visibility;
        if (this.params != null && this.params.containsKey("has_gold_transfer")) {
            boolean hasGold = this.params.getBoolean("has_gold_transfer");
            // 0 and 8 are View.VISIBLE and View.GONE. When the key is absent, or either bar view
            // is null, the bar's visibility stays as it was.
            visibility = hasGold ? 0 : 8;

            if (this.tabBar != null && this.tabBarContainer != null) {
                this.tabBar.setVisibility(visibility);
                this.tabBarContainer.setVisibility(visibility);
            }
        }
    }

    @Override
    public final String getTitleText() {
        return this.getLabel(R.string.depot_station);
    }
}
