/*
 * Controls the tavern view and loads one tab's data on request: each tab index starts a different
 * tavern service load, with a ServiceCallback tagged by that same index.
 */
package app.tavern2;

import app.mvc.controller.ViewBaseController;
import app.tavern.TavernView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;

public final class TavernTicketsFragment extends ViewBaseController<TavernView> {

	public TavernTicketsFragment() {
		super(TavernView.class);
	}

	@Override
	public void loadTab(int tabType) {
		// Only indexes 0, 1 and 2 start a load; any other value falls through and does nothing.
		switch (tabType) {
		case 0:
			AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
					new ViewBaseController.ServiceCallback(0))
					.loadBuyTickets(2);
			break;
		case 1:
			AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
					new ViewBaseController.ServiceCallback(1))
					.loadCurrentTickets(0);
			break;
		case 2:
			AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
					new ViewBaseController.ServiceCallback(2))
					.loadOldTickets(0);
			break;
		}
	}
}
