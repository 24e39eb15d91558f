package app.tribune;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.rallenex.RalleNexFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Behaves exactly like RalleNexCallback: it sets the generals-tab flag when the result type
 * allows, then navigates to the report screen.
 */
public final class RalleNexRelayCallback extends AbstractAsyncServiceCallback {
	public final Bundle extras;

	public RalleNexRelayCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		if (callback == null) {
			return;
		}

		// A result of any other type skips the flag but still navigates.
		if (result instanceof RalleNexResultEntity) {
			RalleNexResultEntity ralleNexResultEntity = (RalleNexResultEntity) result;
			extras.putBoolean("has_generals_tab",
					ralleNexResultEntity.isShowGeneralsTab()
			);
		}

		NavigationRequest request = new NavigationRequest<>(RalleNexFragment.class, result, extras);
		callback.onNavigate(request);
	}
}
