package app.servicecallbacks;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.rallenex.RalleNexFragment;

/**
 * Opens the military report and tells it whether to show a generals tab.
 */
public final class RalleNexResultCallback extends AbstractAsyncServiceCallback {
	public final Bundle arguments;

	public RalleNexResultCallback(Bundle args, ControllerCallbacks callback) {
		super(callback);
		arguments = args;
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// For any other result type the key stays unset, so the report reads its default.
			if (result instanceof RalleNexResultEntity) {
				RalleNexResultEntity entity = (RalleNexResultEntity) result;
				// This writes into the caller's own bundle, so the caller sees the flag as well.
				arguments.putBoolean("has_generals_tab", entity.isShowGeneralsTab());
			}
			callback.onNavigate(new NavigationRequest<>(RalleNexFragment.class, result, arguments));
		}
	}
}
