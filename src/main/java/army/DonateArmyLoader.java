/*
 * Controller for HoldingArmyTabFragment that starts an async load for the selected tab and pairs
 * each service with a ServiceCallback tagged with that tab's position.
 */
package army;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.DonateArmyAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.army.ThroneHallArmyAsyncService;

import app.alliance.armydonations.HoldingArmyTabFragment;

public final class DonateArmyLoader extends ViewBaseController<HoldingArmyTabFragment> {

	/**
	 * Read at the moment loadTab(1) runs and passed as is to the donate service, so set it
	 * beforehand; tab 0 does not use it.
	 */
	public String donationTarget;

	public DonateArmyLoader() {
		super(HoldingArmyTabFragment.class);
	}

	@Override
	public void loadTab(int position) {
		switch (position) {
		case 0:
			ThroneHallArmyAsyncService holdingArmyService = AsyncServiceFactory
					.createAsyncService(ThroneHallArmyAsyncService.class, new ServiceCallback(0));
			holdingArmyService.loadTabs();
			break;
		case 1:
			DonateArmyAsyncService donateService = AsyncServiceFactory
					.createAsyncService(DonateArmyAsyncService.class, new ServiceCallback(1));
			donateService.load(donationTarget);
			break;
		default:
			break;
		}
	}
}
