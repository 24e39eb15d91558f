/*
 * Hosts three ticket tabs for the tavern: buy, current and old, in that order. The tab adapter
 * labels each tab by its type, and createController supplies the controller the tabs share.
 */
package app.tavern;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.tavern2.TavernTicketsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

/**
 * View class for the tavern.
 */
public class TavernView extends TabHostFragment {


    @Override
    public String getTitleText() {
        return getLabel(R.string.tavern);
    }

    /** Each tab loads its tickets through the tavern's tab loader. */
    @Override
    public Controller createController() {
        return new TavernTicketsFragment();
    }

    @Override
    public TabHostFragment.TabAdapter createTabAdapter() {
        // The capacity matches the three tabs added below.
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>(3);
        tabs.add(new BuyTicketsFragment());
        tabs.add(new CurrentTicketsFragment());
        tabs.add(new TavernOldTicketsView());
        TabAdapter tabAdapter = new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                String tabName;
                if (tab instanceof BuyTicketsFragment) {
                    tabName = getLabel(R.string.tavern_buy_tickets);
                } else if (tab instanceof CurrentTicketsFragment) {
                    tabName = getLabel(R.string.tavern_current_tickets);
                } else {
                    // Any tab that is neither buy nor current, here TavernOldTicketsView, gets the
                    // old tickets label.
                    tabName = getLabel(R.string.tavern_old_tickets);
                }
                // The chosen label becomes a tab button built by the host.
                return createTabButton(tabName);
            }
        };
        return tabAdapter;
    }



}
