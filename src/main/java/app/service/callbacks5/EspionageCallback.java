/*
 * Chooses the spy-sending screen from the espionage result type and navigates there with the
 * stored argument bundle. A castle espionage result opens the castle view, and any other result is
 * treated as ISendSpies and opens the general send-spies view.
 */
package app.service.callbacks5;

import android.os.Bundle;

import app.espionage.SendSpiesCastleView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class EspionageCallback extends AbstractAsyncServiceCallback {

	public final Bundle args;

	public EspionageCallback(Bundle args, ControllerCallbacks callback) {
		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// No navigation happens when the controller callbacks are absent.
		if (callback != null) {
			NavigationRequest<? extends Serializable> request;
			// A null result is not an instance of EspionageCastleEntity, so it takes the else
			// branch and reaches SendSpiesView as a null payload.
			if (result instanceof EspionageCastleEntity) {
				request = new NavigationRequest<>(SendSpiesCastleView.class, (EspionageCastleEntity) result, args);
				callback.onNavigate(request);
			} else {
				request = new NavigationRequest<>(SendSpiesView.class, (ISendSpies) result, args);
				callback.onNavigate(request);
			}
		}
	}
}
