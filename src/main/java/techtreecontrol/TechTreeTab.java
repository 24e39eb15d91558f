/*
 * Tab controller for TechTreeBaseFragment. When a tab is chosen, it starts an async tech tree
 * service load for that tab's tree.
 */
package techtreecontrol;

import android.util.Log;

import app.mvc.controller.ViewBaseController;
import techtree.TechTreeBaseFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;

public final class TechTreeTab extends ViewBaseController<TechTreeBaseFragment> {
	/**
	 * economyTab stores 1 and militaryTab stores 2; loadTab passes it as the first load argument.
	 */
	public final int villageId;

	public static TechTreeTab economyTab() {
		return new TechTreeTab(1);
	}

	public static TechTreeTab militaryTab() {
		return new TechTreeTab(2);
	}

	public TechTreeTab(int villageId) {
		super(TechTreeBaseFragment.class);
		this.villageId = villageId;
	}

	@Override
	public void loadTab(int index) {
		Log.d("test", "changeTab() targetIndex = " + index);
		int id = villageId;
		// Index 0 loads with second argument 1 and ServiceCallback(0), index 1 loads with 2 and
		// ServiceCallback(1), and any other index loads nothing.
		switch (index) {
			case 0:
				Log.d("test", "loadEconomyTree()");
				AsyncServiceFactory.createAsyncService(TechTreeAsyncService.class, new ServiceCallback(0))
						.loadDevelopmentAndResearchTree(id, 1);
				break;
			case 1:
				Log.d("test", "loadMilitaryTree()");
				AsyncServiceFactory.createAsyncService(TechTreeAsyncService.class, new ServiceCallback(1))
						.loadDevelopmentAndResearchTree(id, 2);
				break;
		}
	}
}
