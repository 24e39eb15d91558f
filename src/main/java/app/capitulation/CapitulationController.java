/*
 * Starts a capitulation through the async service and passes the result to a bundle-carrying
 * callback that wraps the inherited listener.
 */
package app.capitulation;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.capitulation.CapitulationAsyncService;

public final class CapitulationController extends BaseController {
	public final void capitulate2(int i) {
		// Builds a bundle from the value 1 and the key arg_change_tab. The callback carries this
		// bundle along with the service result.
		Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_change_tab");
		CapitulationAsyncService capitulationAsyncService = AsyncServiceFactory.createAsyncService(CapitulationAsyncService.class, new CapitulationBundleCallback(bundle, listener));
		capitulationAsyncService.capitulate(i);
	}
}
