/*
 * On a service result, navigates to the capitulation tab screen with the result and the Bundle
 * given at construction, then starts a capitulation history load whose result goes to a
 * FirstTabCallback built on the report holder's listener.
 */
package app.commandcenter;

import android.os.Bundle;

import capitulation.CapitulationTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.capitulation.CapitulationAsyncService;

public final class CapitulationHistoryCallback extends AbstractAsyncServiceCallback {
	public final ReportFragmentHolder reportHolder;
	public final Bundle bundle;

	public CapitulationHistoryCallback(ReportFragmentHolder holder,Controller.ControllerCallbacks callback, Bundle b) {
		super(callback);
		reportHolder = holder;
		bundle = b;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			NavigationRequest<Serializable> request = new NavigationRequest<>(CapitulationTabFragment.class, result, bundle);
			callback.onNavigate(request);
			// This second request starts only after navigation has been issued; its result later
			// navigates again to the same screen, this time with tab value 1.
			AsyncServiceFactory.createAsyncService(CapitulationAsyncService.class, new FirstTabCallback(reportHolder.listener)).capitulateHistoryLoad();
		}
	}
}
