/*
 * Controller bound to the alliance boss tab host fragment that starts an asynchronous alliance
 * boss load for the chosen sub-tab.
 */
package app.service.callbacks3;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService;

import alliance.boss.tabs.AllianceBossTabHostFragment;
import app.mvc.controller.ViewBaseController;

public final class AllianceBossLoader extends ViewBaseController
		<AllianceBossTabHostFragment> {
	public AllianceBossLoader() {
		super(AllianceBossTabHostFragment.class);
	}

	@Override
	public final void loadTab(int currentSubTabIndex) {
		// The service receives the sub-tab index plus one, so sub-tab 0 requests 1 and sub-tab 2
		// requests 3.
		AsyncServiceFactory.createAsyncService(
				AllianceBossAsyncService.class,
				new ServiceCallback(currentSubTabIndex)).loadAllianceBoss(
				currentSubTabIndex + 1);
	}
}
