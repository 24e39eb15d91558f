/*
 * Hosts the alliance calculator as a two-tab screen, with the Great Temple building calculator in
 * the first tab and the alliance research calculator in the second. The tab adapter receives both
 * fragments in that order and labels each tab by checking which fragment type it holds.
 */
package techtree.calc;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;

public class AllianceCalculatorFragment extends TabHostFragment
{
	@Override
	public final String getTitleText()
	{
		return getString(R.string.alliance_calculator_title);
	}

	@Override
	public final void onResult(Serializable result, int id)
	{
		// A null result is replaced by this fragment's own model before it reaches the base class,
		// so the base handler always receives a value.
		super.onResult(result == null ? model : result, id);
	}
	
	@Override
	public final TabAdapter createTabAdapter()
	{
		// Raw-type casts let the concrete fragments be added to a list typed with wildcard
		// generics, which would otherwise reject them.
		final List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(
				2);
		
		((List)tabs).add(new GreatTempleFragment());
		((List)tabs).add(new AllianceResearchFragment());
		
		return new TabAdapter(tabs)
		{
			@Override
			public final View createTabView(final TabContent<? extends Serializable, ? extends Controller> tab)
			{
				String name = null;
				if(tab instanceof GreatTempleFragment)
				{
					name = getString(R.string.great_temple_title);
				}
				else if(tab instanceof AllianceResearchFragment)
				{
					name = getString(R.string.my_alliance_researches);
				}
				
				return createTabButton(name);
			}
		};
	}
}
