/*
 * Converts a commercial-point destroy result into a DestroyCommercialPointDialog descriptor for
 * the DestroyPointsController's update listener. A holding bundle built from the stored origin
 * coordinates and tag is attached to the descriptor and is also passed to the listener alongside
 * it.
 */
package destruction;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.ViewDescriptor;

import app.map.destroy.DestroyCommercialPointDialog;

import app.dialog3.MapHoldingsController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CommercialDestroyCallback extends AbstractAsyncServiceCallback {

	public final DestroyPointsController controller;
	public final String tag;
	public final int originX;
	public final int originY;

	public CommercialDestroyCallback(DestroyPointsController controller,
			ControllerCallbacks callbacks, String tag, int originX, int originY) {
		super(callbacks);
		this.controller = controller;
		this.tag = tag;
		this.originX = originX;
		this.originY = originY;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// The dialog is produced only when a listener is set and the result is non-null; otherwise
		// the result is dropped.
		if (controller.updateListener != null && result != null) {
			final Bundle bundle = MapHoldingsController.createHoldingBundle(originX,
					originY, tag);
			// The cast requires a DestroyCommersialPointEntity, with the name spelled as declared,
			// and any other type throws ClassCastException.
			ViewDescriptor descriptor = new ViewDescriptor<>(
					DestroyCommercialPointDialog.class,
					(DestroyCommersialPointEntity) result, bundle);
			// The listener gets the same bundle object that the descriptor holds, not a copy.
			controller.updateListener.onUpdate(bundle, descriptor);
		}
	}
}
