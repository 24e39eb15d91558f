package app.zalrano;

import app.greatpeople.view.ZalraNoView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.zalrano.ZalraNoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Service callback that opens the emperor archive screen with the loaded result.
 */
public final class ZalraNoCallback extends AbstractAsyncServiceCallback {
	public ZalraNoCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The cast is unchecked, so a result of another type fails later, not here.
			NavigationRequest<ZalraNoEntity> request = new NavigationRequest<>(ZalraNoView.class, (ZalraNoEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
