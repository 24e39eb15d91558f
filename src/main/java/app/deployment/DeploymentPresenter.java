/*
 * Controller for the deployment screen that starts loads at lifecycle hooks. Creation requests the
 * previous deployment data, restoring state requests the next, and a separate method loads hot
 * offers. Each call builds a fresh service through AsyncServiceFactory tied to the inherited
 * listener, so results come back through callbacks.
 */
package app.deployment;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.shop.ImperialShopFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public final class DeploymentPresenter extends BaseController {

	@Override
	public final void onCreate2(final Bundle savedInstanceState) {
		// Results go through DeploymentResultCallbackSix, which navigates to DeploymentView with
		// the loaded entity.
		final DeploymentAsyncService service =
			AsyncServiceFactory.createAsyncService(
					DeploymentAsyncService.class,
					new DeploymentResultCallbackSix(listener));
		service.loadPrevious("prev");
	}

	@Override
	public final void onRestoreState(final Bundle inState) {
		// The restored Bundle is not read; the load runs whatever it contains.
		DeploymentAsyncService service = AsyncServiceFactory.createAsyncService(
				DeploymentAsyncService.class,
				new DeploymentResultCallbackSix(listener));
		service.loadNext();
	}
	
	@Override
	public final void loadHotOffers2() {
        // AsyncServiceCallbackForView is given ImperialShopFragment as the view class for the
        // loaded offers.
        final ImperialItemsAsyncService service =
            AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                new AsyncServiceCallbackForView(listener, ImperialShopFragment.class));
        service.loadHotOffers();
    }
}
