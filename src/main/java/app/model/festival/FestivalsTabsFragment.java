/*
 * Hosts the four festival tabs in one screen. FestivalsIndexLoader is its controller, and each
 * model update is handed to the tab currently shown. createTabAdapter builds the tabs in a fixed
 * order (small instant, small gradual, big instant, big gradual) and gives each one an icon button
 * chosen by its type.
 */
package app.model.festival;

import app.festivals.FestivalsIndexLoader;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class FestivalsTabsFragment extends TabHostFragment {

    @Override
    public final Controller createController() {
        return new FestivalsIndexLoader();
    }

    /** A reply that opens this screen again (a festival started) reaches the tab on screen. */
    @Override
    public void updateContent() {
        // With no current tab the update is dropped.
        if (currentTab != null) {
            currentTab.updateModel(model, params);
        }
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.festivals);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        // The order of this list sets the order of the tabs.
        List<TabContent<? extends Serializable, ? extends Controller>> tabContents = new ArrayList<>(4);
        tabContents.add(new InstantFestivalsFragment());
        tabContents.add(new GradualFestivalsFragment());
        tabContents.add(new BigInstantFragment());
        tabContents.add(new BigGradualFragment());

        return new TabAdapter(tabContents) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends Controller> item) {
                // Stays 0 for a tab of any type not checked below.
                int resid = 0;
                if (item instanceof InstantFestivalsFragment) {
                    resid = R.drawable.tab_smal_instant_festival_selector;
                }
                if (item instanceof GradualFestivalsFragment) {
                    resid = R.drawable.tab_small_gradual_festival_selector;
                }
                if (item instanceof BigInstantFragment) {
                    resid = R.drawable.tab_big_instant_festival_selector;
                }
                if (item instanceof BigGradualFragment) {
                    resid = R.drawable.tab_big_gradual_festival_selector;
                }

                return FestivalsTabsFragment.this.createIconButton(resid);
            }
        };
    }
}
