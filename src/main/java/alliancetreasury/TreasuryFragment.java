/*
 * Hosts the alliance treasury screen as a tab host with two tabs: the donate tab first, then the
 * list of all donations. Its controller is a TreasuryLoader, and each tab button gets its label
 * from a check of the tab's type.
 */
package alliancetreasury;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import app.alliance.treasury2.TreasuryLoader;

/**
 * The fragment which holds alliance treasury tabs loaded, inside the tab host
 */
public class TreasuryFragment extends TabHostFragment {
    /** The tabs load their data through TreasuryLoader. */
    @Override
    public final Controller createController() {
        return new TreasuryLoader();
    }


    @Override
    public String getTitleText() {
        return getLabel(R.string.alliance_treasury_title);
    }

    @Override
    public TabAdapter createTabAdapter() {
        // Tabs appear in the order they are added to this list, so the donate tab comes first.
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();
        tabs.add(new DonateTabFragment());
        tabs.add(new AllDonationsTabFragment());
        return new TabAdapter(tabs) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                // Any tab that is not a DonateTabFragment gets the all-donations title.
                return createTabButton(tab instanceof DonateTabFragment ? getLabel(R.string.alliance_treasury_donate_tab_title) : getLabel(R.string.alliance_treasury_all_donations_tab_title));
            }
        };
    }
}
