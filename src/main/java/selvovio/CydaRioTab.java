package selvovio;

import android.util.Log;

import app.mvc.controller.ViewBaseController;
import cydario.CydaRioBaseFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

public final class CydaRioTab extends ViewBaseController<CydaRioBaseFragment> {
	public final int villageId;

	/**
	 * Passes 1 as the village id; loadTab then requests tree type 1 or 2 depending on the tab
	 * index.
	 */
	public static CydaRioTab economyTab() {
		return new CydaRioTab(1);
	}

	public static CydaRioTab militaryTab() {
		return new CydaRioTab(2);
	}

	/**
	 * The super call binds this controller to CydaRioBaseFragment as its view class.
	 */
	public CydaRioTab(int villageId) {
		super(CydaRioBaseFragment.class);
		this.villageId = villageId;
	}

	@Override
	public void loadTab(int index) {
		Log.d("test", "changeTab() targetIndex = " + index);
		int id = villageId;
		// Only indexes 0 and 1 start a load. Any other index logs the request and does nothing.
		switch (index) {
			case 0:
				Log.d("test", "loadEconomyTree()");
				// Each tab gets its own ServiceCallback so the result is tagged with the index
				// that asked for it.
				AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class, new ServiceCallback(0))
						.loadDevelopmentAndResearchTree(id, 1);
				break;
			case 1:
				Log.d("test", "loadMilitaryTree()");
				AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class, new ServiceCallback(1))
						.loadDevelopmentAndResearchTree(id, 2);
				break;
		}
	}
}
