/*
 * Loads one tab of acts of ruling for an ActsOfRulingModel view controller.
 */
package app.service.callbacks2;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.actsofruling.ActsOfRulingService;

import actsofruling.ActsOfRulingModel;

public final class ActsOfRulingLoader extends ViewBaseController<ActsOfRulingModel> {
	public ActsOfRulingLoader() {
		super(ActsOfRulingModel.class);
	}

	@Override
	public final void loadTab(final int id) {
		// The callback keeps the zero-based id while the service gets id+1, so tab 0 asks for page
		// 1.
		final ActsOfRulingService service = AsyncServiceFactory.createAsyncService(
				ActsOfRulingService.class, new ViewBaseController.ServiceCallback(id));
		// the service expects a one-based page
		service.loadActsOfRuling(id+1);
	}
}
