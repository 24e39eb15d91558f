/*
 * Navigates to VillageView with the async result as its data and no bundle, provided controller
 * callbacks are present.
 */
package destruction;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.village2.VillageView;

public final class VillageCallback extends AbstractAsyncServiceCallback {

	public VillageCallback(ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// Without callbacks the result is dropped. Otherwise the cast accepts a VillageEntity or
		// null and throws for any other type.
		if (callback != null) {
			final NavigationRequest<?> request = new NavigationRequest<>(
					VillageView.class, (VillageEntity) result, null);
			callback.onNavigate(request);
		}
	}

}
