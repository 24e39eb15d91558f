/*
 * Hosts the simulator as three tabs (army, parameters, generals) and supplies the screen title and
 * a labelled button for each tab. A result passed back with a null object is replaced by the
 * host's current model before the normal result handling runs.
 */
package simulator;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class SimulatorTabsFragment extends TabHostFragment {

    @Override
    public final String getTitleText() {
        return getString(R.string.simulator_title);
    }

    @Override
    public final void onResult(Serializable object, int requestCode) {
        // Falling back to the model field means super.onResult receives the model instead of a
        // null coming from here.
        if (object == null) {
            object = model;
        }
        super.onResult(object, requestCode);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs =
                new ArrayList<>();
        // The tab order set here is the display order. createTabView picks labels by fragment
        // type, and any type other than the first two gets the generals label.
        tabs.add(new SimulatorFragment());
        tabs.add(new ParametersFragment());
        tabs.add(new SimulatorArmyFragment());

        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable,? extends Controller> tab) {
                String tabLabel;
                if (tab instanceof SimulatorFragment) {
                    tabLabel = getLabel(R.string.simulator_army);
                } else if (tab instanceof ParametersFragment) {
                    tabLabel = getLabel(R.string.simulator_parameters);
                } else {
                    tabLabel = getLabel(R.string.simulator_generals);
                }
                return createTabButton(tabLabel);
            }
        };
    }
}
