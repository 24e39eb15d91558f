/*
 * Chooses the spy-sending screen from the runtime type of the service result, then navigates there
 * with the stored extras.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.espionage.SendSpiesCastleView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class EspionageCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public EspionageCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// A castle result opens SendSpiesCastleView. Anything else, null included, is cast to
			// ISendSpies and opens SendSpiesView, so a result of any other type fails at that
			// cast.
			if (result instanceof EspionageCastleEntity) {
				NavigationRequest r = new NavigationRequest(SendSpiesCastleView.class,
					(EspionageCastleEntity) result, extras);
				callback.onNavigate(r);
			} else {
				NavigationRequest r = new NavigationRequest(SendSpiesView.class,
					(ISendSpies) result, extras);
				callback.onNavigate(r);
			}
		}
	}
}
