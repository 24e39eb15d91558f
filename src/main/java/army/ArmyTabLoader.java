/*
 * Loads the data for one tab of the alliance army screen, as a controller bound to
 * AllianceArmyTabFragment that starts a different async service for each tab position.
 */
package army;

import app.alliance.armydonations.AllianceArmyTabFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.armydonations.AllianceArmyDonationsAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.army.ThroneHallArmyAsyncService;

public final class ArmyTabLoader extends ViewBaseController<AllianceArmyTabFragment> {

    public ArmyTabLoader() {
        super(AllianceArmyTabFragment.class);
    }

	@Override
	public void loadTab(int position) {
		// Position 0 requests the holding-army tabs and position 1 the alliance army donations;
		// each service gets a ServiceCallback carrying that same position, and any other position
		// starts nothing.
		switch (position) {
		case 0:
			ThroneHallArmyAsyncService holdingArmyService = AsyncServiceFactory
					.createAsyncService(ThroneHallArmyAsyncService.class, new ServiceCallback(0));
			holdingArmyService.loadTabs();
			break;
		case 1:
			AllianceArmyDonationsAsyncService armyDonationsService = AsyncServiceFactory
					.createAsyncService(AllianceArmyDonationsAsyncService.class, new ServiceCallback(1));
			armyDonationsService.loadArmyDonations();
			break;
		default:
			break;
		}
	}
}
