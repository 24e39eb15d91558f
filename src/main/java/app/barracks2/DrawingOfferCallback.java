/*
 * Turns an asynchronous service result into navigation to the drawing-down offer view, handing the
 * result to that view as its entity.
 */
package app.barracks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.specialOffers.DrawingDownOfferView;

public final class DrawingOfferCallback extends AbstractAsyncServiceCallback {
    public DrawingOfferCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A null result causes no navigation; a non-null one must be a DrawingDownOfferEntity, or
        // the cast below throws ClassCastException.
        if (result != null) {
            // The third argument is null, so the view receives no extra arguments bundle.
            NavigationRequest request = new NavigationRequest<DrawingDownOfferEntity>(
                    DrawingDownOfferView.class,
                    (DrawingDownOfferEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
