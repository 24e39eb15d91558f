package app.commandcenter;

import android.os.Bundle;

import taldarel.TaldarelTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;

/**
 * Opens the taldarel screen, then starts loading the taldarel history.
 */
public final class TaldarelHistoryCallback extends AbstractAsyncServiceCallback {
	public final ReportFragmentHolder reportHolder;
	public final Bundle bundle;

	public TaldarelHistoryCallback(ReportFragmentHolder holder,Controller.ControllerCallbacks callback, Bundle b) {
		super(callback);
		reportHolder = holder;
		bundle = b;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The stored bundle is passed as the screen arguments.
			NavigationRequest<Serializable> request = new NavigationRequest<>(TaldarelTabFragment.class, result, bundle);
			callback.onNavigate(request);
			// Runs only after the navigation request, and only when a callback exists; the history
			// result goes through the holder's listener, not this callback.
			AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class, new FirstTabCallback(reportHolder.listener)).capitulateHistoryLoad();
		}
	}
}
