/*
 * Controller for MissionsViewFragment that loads a tab's missions asynchronously. Tab 0 requests
 * personal missions and tab 1 alliance missions, each through a MissionsPersonalService whose
 * ServiceCallback is tagged with that tab index.
 */
package app.callbacks.missions;

import app.mvc.controller.ViewBaseController;
import missions.MissionsViewFragment;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public final class MissionsLoader extends ViewBaseController<MissionsViewFragment> {
	public MissionsLoader() {
		super(MissionsViewFragment.class);
	}

	@Override
	public final void loadTab(int tabIndex) {
		switch (tabIndex) {
			case 0:
				AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new ServiceCallback(
						0)).loadPersonalMissions();
				break;
			case 1:
				AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new ServiceCallback(
						1)).loadAllianceMissions();
				break;
			// Any other tab index loads nothing.
			default:
				break;
		}
	}
}
