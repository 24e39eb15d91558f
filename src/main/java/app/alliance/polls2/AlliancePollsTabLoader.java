/*
 * Starts the asynchronous load for one of two poll tabs. Index 0 asks the current-polls service
 * and index 1 asks the archive service, and each gets a ServiceCallback built with that same
 * index.
 */
package app.alliance.polls2;

import app.alliance.polls.AlliancePollsTabFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsArchiveAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;

public final class AlliancePollsTabLoader extends ViewBaseController<AlliancePollsTabFragment> {

	public AlliancePollsTabLoader() {
		super(AlliancePollsTabFragment.class);
	}

	@Override
	public final void loadTab(int index) {
		final int tab = index;
		// Tab 0 returns right after starting its load, so the archive branch below never runs for
		// it.
		if (tab == 0) {
			final AlliancePollsCurrentAsyncService currentAsyncService = AsyncServiceFactory.createAsyncService(
					AlliancePollsCurrentAsyncService.class, new ServiceCallback(0));
			currentAsyncService.loadCurrentPolls();
			return;
		}
		// Any index other than 0 or 1, negatives included, starts no request at all.
		if (tab != 1) {
			return;
		}
		final AlliancePollsArchiveAsyncService archiveAsyncService = AsyncServiceFactory.createAsyncService(
				AlliancePollsArchiveAsyncService.class, new ServiceCallback(1));
		archiveAsyncService.loadArchivePolls();
	}
}
