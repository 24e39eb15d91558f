package app.taldarel;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;

/**
 * Controller that sends a taldarel request and, on its result, navigates to the taldarel
 * tab screen.
 */
public final class TaldarelController extends BaseController {
	public final void capitulate2(int i) {
		// The bundle built here travels with the navigation request, so the opened screen receives
		// the "arg_change_tab" argument.
		Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_change_tab");
		TaldarelAsyncService taldarelAsyncService = AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class, new TaldarelBundleCallback(bundle, listener));
		taldarelAsyncService.capitulate(i);
	}
}
