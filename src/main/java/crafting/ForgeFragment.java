/*
 * Hosts the forge screen as a tab host with crafting, relics and scrap tabs, using CraftingLoader
 * as its controller. createTabAdapter builds the tab contents in that order and labels each tab
 * button according to the type of its content.
 */
package crafting;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.crafting.RelicsTabView;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import crafting2.CraftingLoader;

public class ForgeFragment extends TabHostFragment {
    @Override
    public final String getTitleText() {
        return getString(R.string.forge_title);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>(2);

        tabs.add(new CraftingFragment());
        tabs.add(new RelicsTabView());
        tabs.add(new ScrapFragment());

        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
                String title;

                // Content that is neither a CraftingFragment nor a RelicsTabView falls back to the
                // scrap title.
                if (tabContent instanceof CraftingFragment) {
                    title = getString(R.string.crafting_tab_title);
                } else if (tabContent instanceof RelicsTabView) {
                    title = getString(R.string.relics_tab_title);
                } else {
                    title = getString(R.string.scrap_tab_title);
                }

                return createTabButton(title);
            }
        };
    }

    /** Each tab loads its relics through the controller that names this screen. */
    @Override
    public final Controller createController() {
        return new CraftingLoader();
    }
}
