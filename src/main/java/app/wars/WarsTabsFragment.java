/*
 * Hosts the wars screen as two tabs, the alliance wars list and then the war income list. Each
 * call to createTabAdapter builds new fragments, and the adapter labels each tab button by
 * checking which fragment class the tab holds.
 */
package app.wars;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.service.callback.AllianceWarsLoader;

public class WarsTabsFragment extends TabHostFragment {
    /** The tabs load their data through AllianceWarsLoader. */
    @Override
    public final Controller createController() {
        return new AllianceWarsLoader();
    }


  @Override
  public final String getTitleText() {
    return getLabel(R.string.wars);
  }

  @Override
  public final TabAdapter createTabAdapter() {
    ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
    AllianceWarsFragment allianceWarsFragment = new AllianceWarsFragment();
    tabs.add(allianceWarsFragment);
    IncomeFragment incomeFragment = new IncomeFragment();
    tabs.add(incomeFragment);
    return new TabAdapter(tabs) {
      @Override
      public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
        String label;
        // A tab that is neither of the two types gets an empty label rather than failing.
        if (tab instanceof AllianceWarsFragment)
          label = getLabel(R.string.wars_alliances_wars);
        else if (tab instanceof IncomeFragment)
          label = getLabel(R.string.wars_war_income);
        else label = "";
        return createTabButton(label);
      }
    };
  }
}
