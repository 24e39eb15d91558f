/*
 * Controller for SimulatorTabsFragment that answers tab-load requests by reporting the tab index
 * to resultListener.
 */
package app.servicecallbacks;

import app.mvc.controller.ViewBaseController;

import simulator.SimulatorTabsFragment;

public final class TabSelectorCallback extends ViewBaseController<SimulatorTabsFragment> {
	public TabSelectorCallback() {
		super(SimulatorTabsFragment.class);
	}
	@Override
	public void loadTab(int tabIndex) {
		// Indexes 0 to 2 are echoed as the result with null data, so loadTab(1) calls
		// onResult(null, 1). Any other index, or a null listener, produces nothing.
		switch (tabIndex) {
			case 0:
				if (resultListener != null) resultListener.onResult(null, 0);
				break;
			case 1:
				if (resultListener != null) resultListener.onResult(null, 1);
				break;
			case 2:
				if (resultListener != null) resultListener.onResult(null, 2);
				break;
		}
	}
}
