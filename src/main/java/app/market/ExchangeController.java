/*
 * Starts an exchange load: exchange creates an ExchangeAsyncService whose result goes to an
 * ExchangeLoadCallback bound to this controller's listener, then asks that service to load the
 * given tab.
 */
package app.market;

import androidx.annotation.NonNull;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.ExchangeAsyncService;

public final class ExchangeController extends BaseController{

	public final void exchange(@NonNull String tab) {
		ExchangeAsyncService service=AsyncServiceFactory.createAsyncService(ExchangeAsyncService.class, new ExchangeLoadCallback(listener));
		service.loadExchange(tab);
	}
	
}
