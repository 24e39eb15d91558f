package taldarel;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.taldarel.TaldarelLoader;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

/**
 * Tab host with two tabs: taldarel details first, then history.
 */
public class TaldarelTabFragment extends TabHostFragment
{
  @Override
  public final Controller createController()
  {
    return new TaldarelLoader();
  }

  @Override
  public final TabHostFragment.TabAdapter createTabAdapter()
  {
    // The order in which tabs are added is the order they are shown.
    ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList(2);
    
    TaldarelDetailsFragment detailsFragment = new TaldarelDetailsFragment();
    tabs.add(detailsFragment);
    TaldarelHistoryFragment historyFragment = new TaldarelHistoryFragment();
    tabs.add(historyFragment);
    
    TabHostFragment.TabAdapter tabAdapter = new TabHostFragment.TabAdapter(tabs)
    {
      @Override
      public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent)
      {
          // The label is chosen by fragment type; a tab of any other type gets a null label.
          String label = null;
          if ((tabContent instanceof TaldarelDetailsFragment)) {
            label = getLabel(R.string.capitulate);
          }

          boolean isHistory = tabContent instanceof TaldarelHistoryFragment;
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
    // Title shown above the tab host.
    return getLabel(R.string.taldarel);
  }
}
