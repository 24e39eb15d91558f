/*
 * Tab host for the tech tree calculator, with a building calculator tab followed by a research
 * calculator tab, each labelled by its type.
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

public class TechTreeCalculatorFragment extends TabHostFragment
{
	@Override
	public final String getTitleText()
	{
		return getString(R.string.tech_tree_calculator_title);
	}

	@Override
	public final void onResult(Serializable result, int id)
	{
		// A null result is replaced by the current model before the base class handles it.
		super.onResult(result == null ? model : result, id);
	}

	@Override
	public final TabAdapter createTabAdapter()
	{
		final List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>(
				2);

		tabs.add(new BuildingCalculatorFragment());
		tabs.add(new ResearchCalculatorFragment());

		return new TabAdapter(tabs)
		{
			@Override
			public final View createTabView(final TabContent<? extends Serializable, ? extends Controller> tab)
			{
				// Stays null for any other tab type, so createTabButton then receives null as its
				// label.
				String name = null;
				if (tab instanceof BuildingCalculatorFragment)
				{
					name = getString(R.string.great_temple_title);
				}
				else if (tab instanceof ResearchCalculatorFragment)
				{
					name = getString(R.string.my_alliance_researches);
				}

				return createTabButton(name);
			}
		};
	}
}
