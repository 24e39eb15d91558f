package app.taldarel;

import app.mvc.controller.ViewBaseController;
import taldarel.TaldarelTabFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;

/**
 * Loads the taldarel tab screen's data; each tab index picks its own service call.
 */
public final class TaldarelLoader extends ViewBaseController<TaldarelTabFragment> {
	public TaldarelLoader() {
		super(TaldarelTabFragment.class);
	}

	@Override
	public final void loadTab(int i) {
		// Tab 0 loads taldarel data and tab 1 loads history. Any other index sends no request.
		if (i == 0) {
			AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class, new ServiceCallback(0)).capitulateLoad();
		} else if (i == 1) {
			AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class, new ServiceCallback(1)).capitulateHistoryLoad();
		}
	}
}
