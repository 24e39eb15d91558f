/*
 * Builds the village's military report tabs: the result view and the hospital tab always, then a
 * generals tab only when the params bundle has has_generals_tab set to true.
 */
package app.village;

import app.fragments.TabContent;
import app.mvc.controller.Controller;
import app.militaryreport.GeneralsReportFragment;
import app.militaryreport.MilitaryReportFragment;
import app.militaryreport.MilitaryReportResultView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VillageTabsFragment extends MilitaryReportFragment
{
	@Override
	public final List<TabContent<? extends Serializable, ? extends Controller>> createTabs()
	{
		List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();
		tabs.add(new MilitaryReportResultView());
		tabs.add(new HospitalTabFragment());
		// List order sets tab order, so the generals tab, when added, is always third.
		if (params != null && params.containsKey("has_generals_tab") && params.getBoolean("has_generals_tab"))
		{
			tabs.add(new GeneralsReportFragment());
		}
		return tabs;
	}
}
