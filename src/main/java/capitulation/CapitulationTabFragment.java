/*
 * Tab host for the capitulation screen, with a CapitulationLoader controller, a details tab and a
 * history tab, each labelled by its own tab button.
 */
package capitulation;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.capitulation.CapitulationLoader;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

public class CapitulationTabFragment extends TabHostFragment
{
  @Override
  public final Controller createController()
  {
    return new CapitulationLoader();
  }

  @Override
  public final TabHostFragment.TabAdapter createTabAdapter()
  {
    // Capacity 2 matches the two tabs added below.
    ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList(2);
    
    CapitulationDetailsFragment detailsFragment = new CapitulationDetailsFragment();
    tabs.add(detailsFragment);
    CapitulationHistoryFragment historyFragment = new CapitulationHistoryFragment();
    tabs.add(historyFragment);
    
    TabHostFragment.TabAdapter tabAdapter = new TabHostFragment.TabAdapter(tabs)
    {
      @Override
      public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent)
      {
          // The label is picked by fragment type; a tab of neither type would get a null label.
          String label = null;
          if ((tabContent instanceof CapitulationDetailsFragment)) {
            label = getLabel(R.string.capitulate);
          }

          boolean isHistory = tabContent instanceof CapitulationHistoryFragment;
          if (isHistory)
          {
            label = getLabel(R.string.history);
          }

          return createTabButton(label);
      }
    };

    return tabAdapter;
  }

  @Override
  public final String getTitleText()
  {
    // The screen title comes from the taldarel string resource.
    return getLabel(R.string.taldarel);
  }
}
