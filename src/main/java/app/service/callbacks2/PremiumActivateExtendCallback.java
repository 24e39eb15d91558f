/*
 * Turns a completed service call into a navigation to PremiumActivateExtendView, carrying the
 * result as a PremiumActivateExtendEntity with no bundle.
 */
package app.service.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import premium2.PremiumActivateExtendView;

public final class PremiumActivateExtendCallback extends AbstractAsyncServiceCallback {
	public PremiumActivateExtendCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// A null callback means nothing is attached to receive navigation, so the result is
		// discarded.
		if (callback != null) {
			// The cast throws ClassCastException if the service delivers any other type, while a
			// null model passes through the cast unchanged.
			callback.onNavigate(new NavigationRequest<>(PremiumActivateExtendView.class,
					(PremiumActivateExtendEntity) model, null));
		}
	}

}
