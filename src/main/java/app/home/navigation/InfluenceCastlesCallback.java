/*
 * Navigates to AllianceCastlesFragment with the influence-castles result cast to
 * InfluenceCastlesEntity. It attaches the bundle that HomeNavigationPresenter.showInfluenceCastles
 * supplied at construction.
 */
package app.home.navigation;

import android.os.Bundle;

import app.globalmap.AllianceCastlesFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class InfluenceCastlesCallback extends AbstractAsyncServiceCallback {

	public final Bundle bundle;

	public InfluenceCastlesCallback(Bundle bundle, Controller.ControllerCallbacks listener) {
		super(listener);
		this.bundle = bundle;
	}

	@Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Nothing happens without a callback, and any result type other than
        // InfluenceCastlesEntity throws ClassCastException.
        if (callback != null) {
			NavigationRequest request =
					new NavigationRequest(AllianceCastlesFragment.class, (InfluenceCastlesEntity) result, this.bundle);
            callback.onNavigate(request);
        }
    }
}
