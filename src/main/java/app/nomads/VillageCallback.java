/*
 * Opens the village screen for a freshly loaded village without clearing the back stack, then
 * passes the same result to a weakly held listener such as RealmSelectDialog.
 */
package app.nomads;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.village2.VillageView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageCallback extends AbstractAsyncServiceCallback {
    public final WeakReference targetRef;

    public VillageCallback(Controller.ControllerCallbacks callback, WeakReference targetRef) {
        super(callback);
        this.targetRef = targetRef;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(VillageView.class, (VillageEntity) result, null);
            // This keeps the back stack, so earlier screens remain reachable.
            request.clearBackStack = false;
            callback.onNavigate(request);
        }
        // The listener is called even when the callbacks are null. Nothing happens if it has
        // already been collected.
        MapHoldingsController.HoldingResultListener target = (MapHoldingsController.HoldingResultListener) targetRef.get();
        if (target != null) {
            target.onHoldingResult(null, result);
        }
    }
}
