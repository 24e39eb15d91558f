package alliance;

import java.io.Serializable;

import alliancetreasury.TreasuryFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards any result unchanged to the treasury fragment in alliancetreasury, with no bundle.
 */
public final class AllianceRawForwardCallback extends AbstractAsyncServiceCallback {
    public AllianceRawForwardCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // This is a different TreasuryFragment from the one used by the diamond
            // treasury callback.
            Class fragmentClass = TreasuryFragment.class;
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, null));
        }
    }
}
