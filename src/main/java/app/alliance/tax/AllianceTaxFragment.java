/*
 * Hosts the alliance tax tabs: a log tab always, and a change tab only when the screen's params
 * carry hasRights as true. createController supplies an AllianceTaxLoader as the host's
 * controller. The change tab gets this fragment as its listener3 so it can switch back to the log
 * after a submit.
 */
package app.alliance.tax;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import app.alliance.tax2.AllianceTaxLoader;

public class AllianceTaxFragment extends TabHostFragment implements AllianceTaxChangeFragment.TaxChangeListener {
    /** The tabs load their data through AllianceTaxLoader. */
    @Override
    public final Controller createController() {
        return new AllianceTaxLoader();
    }

    public boolean hasRights;
    @Override
    public final TabAdapter createTabAdapter() {
        // Without params, hasRights keeps its current value, false unless set earlier, so only the
        // log tab is built.
        if(params != null) {
            hasRights = params.getBoolean("hasRights");
        }
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> contentList = 
                new ArrayList<TabContent<? extends Serializable,? extends Controller>>(2);
        // The log tab is added first, so it is always tab 0, the index onHoldingResult selects.
        contentList.add(new AllianceTaxLogFragment());
        if(hasRights) {
            AllianceTaxChangeFragment tabContent = new AllianceTaxChangeFragment();
            tabContent.listener3 = this;
            contentList.add(tabContent);
        }
        TabAdapter allianceTaxAdapter = new TabAdapter(contentList) {

            @Override
            public final View createTabView(
                    TabContent<? extends Serializable, ? extends Controller> tabContent) {
                // Labels by type: the log fragment gets the log label, and any other tab gets the
                // change label.
                return createTabButton(tabContent instanceof AllianceTaxLogFragment ? 
                        getLabel(R.string.alliance_tax_log) : getLabel(R.string.alliance_tax_change));
            }
        };
        return allianceTaxAdapter;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_tax);
    }

}
