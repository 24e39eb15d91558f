/*
 * Builds SimulatorAsyncService instances whose results flow back to this controller's
 * updateListener, tagged with the Bundle given to createSimulatorService.
 */
package app.servicecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;

public final class SimulatorController extends BaseController {

	public final SimulatorAsyncService createSimulatorService(final Bundle bundle) {
		return AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
				new AbstractAsyncServiceCallback(listener) {
			@Override
			public <E extends Serializable> void onServiceResult(E entity){
				if (callback != null) {
					updateListener.onHoldingResult(bundle, entity);
				}
			}
		});
	}
}
