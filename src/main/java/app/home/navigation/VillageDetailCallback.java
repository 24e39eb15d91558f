/*
 * Async service callback that opens VillageView with the loaded village as its data;
 * ViewNavigator.openCurrentVillage uses it.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.village2.VillageView;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageDetailCallback extends AbstractAsyncServiceCallback {

    public VillageDetailCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A missing callback drops the result. A result that is not a VillageEntity makes the cast
        // throw ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(VillageView.class,
                    (VillageEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
