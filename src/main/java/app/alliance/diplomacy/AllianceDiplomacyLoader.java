/*
 * Loads the data for one tab of the diplomacy fragment by picking a service by tab index. Tab 0
 * uses the current-diplomacy service. Tabs 1 and 2 share the received/sent service and pass true
 * and false to loadReceivedSend. Each request gets its own ServiceCallback built with the tab
 * index.
 */
package app.alliance.diplomacy;

import app.mvc.controller.ViewBaseController;
import app.alliance.diplomacy3.AllianceDiplomacyFragment;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyReceivedSentAsyncService;

public final class AllianceDiplomacyLoader extends ViewBaseController<AllianceDiplomacyFragment> {

	public AllianceDiplomacyLoader() {
		super(AllianceDiplomacyFragment.class);
	}

	@Override
	public final void loadTab(int tab) {

		switch (tab) {
		case 0: {
			AllianceDiplomacyCurrentAsyncService service = AsyncServiceFactory
					.createAsyncService(
							AllianceDiplomacyCurrentAsyncService.class,
							new ServiceCallback(tab));
			service.load();
			break;

		}
		case 1: {
			AllianceDiplomacyReceivedSentAsyncService service = AsyncServiceFactory
					.createAsyncService(AllianceDiplomacyReceivedSentAsyncService.class, new ServiceCallback(tab));
			service.loadReceivedSend(true);
			break;
		}
		case 2: {
			AllianceDiplomacyReceivedSentAsyncService service = AsyncServiceFactory
					.createAsyncService(AllianceDiplomacyReceivedSentAsyncService.class, new ServiceCallback(tab));
			service.loadReceivedSend(false);
			break;
		}
		// Any other index, such as 3 or -1, starts no load, so no result is ever delivered for it.
		default: {
			break;
		}
		}

	}

}
