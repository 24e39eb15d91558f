/*
 * Navigates to MoveArmyTabsView with the service result as the model. Its arguments hold whether
 * the army is in an alliance holding, when the result carries that information.
 */
package app.service.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class MoveArmyCallback extends AbstractAsyncServiceCallback {

    public MoveArmyCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        if (callback != null) {
            // A fresh bundle is made for each result. For a result that is not a
            // MoveArmyCurrentEntity it stays empty, so is_in_alliance_holding is absent rather
            // than false.
            final Bundle bundle = new Bundle();
            if (model instanceof MoveArmyCurrentEntity) {
                boolean inAllianceHolding = ((MoveArmyCurrentEntity) model).isInAllianceHolding();
                bundle.putBoolean("is_in_alliance_holding", inAllianceHolding);
            }
            final NavigationRequest request = new NavigationRequest<>(
                MoveArmyTabsView.class, model, bundle);
            // Any result type still navigates; only the flag depends on the type.
            callback.onNavigate(request);
        }
    }
}
