/*
 * Hosts four evolution tabs, economic, military, trade and people, each an EvolutionChartFragment
 * page with its own titled tab button. createTabAdapter sets the tab order, and onResult keeps the
 * current model when a result arrives empty.
 */
package app.throne.evolution;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class EvolutionScreen extends TabHostFragment {

    @Override
    public final void onResult(Serializable result, int id) {
        // A null result is replaced with the model already held, so the base class gets the
        // current model instead of null.
        if (result == null) {
            result = model;
        }
        super.onResult(result, id);
    }


    @Override
    public final TabAdapter createTabAdapter() {
        // List order is the tab order.
        ArrayList<EvolutionChartFragment> tabs = new ArrayList<>(4);
        tabs.add(new EconomicEvolutionFragment());
        tabs.add(new MilitaryEvolutionFragment());
        tabs.add(new TradeEvolutionFragment());
        tabs.add(new PeopleEvolutionFragment());
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
                // The title is chosen by the content's class; content of any other class gets a
                // null title.
                String text = null;
                if (tabContent instanceof EconomicEvolutionFragment) {
                    text = getLabel(R.string.evolution_economic_tab_title);
                }
                if (tabContent instanceof MilitaryEvolutionFragment) {
                    text = getLabel(R.string.evolution_military_tab_title);
                }
                if (tabContent instanceof TradeEvolutionFragment) {
                    text = getLabel(R.string.evolution_trade_tab_title);
                }
                if (tabContent instanceof PeopleEvolutionFragment) {
                    text = getLabel(R.string.evolution_other_tab_title);

                }
                return EvolutionScreen.this.createTabButton(text);
            }
        };
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.evolution);
    }


}
