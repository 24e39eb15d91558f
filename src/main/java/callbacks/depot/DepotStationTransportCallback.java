/*
 * Navigates to the depot station fragment with a transport service result. It also decides whether
 * the gold transfer option is flagged.
 */
package callbacks.depot;

import android.os.Bundle;

import java.io.Serializable;

import app.depotstation.DepotStationFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * The Class DepotStationTransportCallback.
 */
public final class DepotStationTransportCallback extends
		AbstractAsyncServiceCallback {

	/**
	 * Instantiates a new depot station transport callback.
	 * 
	 * @param callback
	 *            the callback
	 */
	public DepotStationTransportCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E item) {
		Bundle args = new Bundle();
		// For a result of another type, or null, the flag is never put and the bundle stays empty.
		// The item is still passed on.
		if (item instanceof DepotStationTransportEntity) {
			DepotStationTransportEntity e = (DepotStationTransportEntity) item;
			// Both conditions must hold. A transport from the capital by a player outside an
			// alliance gives false.
			boolean hasGoldTransfer = e.isFromCapital() && e.isInAlliance();
			args.putBoolean("has_gold_transfer", hasGoldTransfer);
		}
		NavigationRequest nextRequest = new NavigationRequest<>(
				DepotStationFragment.class, item, args);
		// Navigation happens for every result, whatever its type.
		callback.onNavigate(nextRequest);
	}
}
