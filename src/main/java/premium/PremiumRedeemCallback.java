/*
 * Turns a redeem service result into navigation to the redeem code screen, carrying the result as
 * its RedeemEntity payload.
 */
package premium;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.premium.RedeemCodeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;

public final class PremiumRedeemCallback extends AbstractAsyncServiceCallback {

    public PremiumRedeemCallback(Controller.ControllerCallbacks cb) {
        super(cb);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        // Without controller callbacks the result is dropped; a result that is not a RedeemEntity
        // makes the cast throw ClassCastException.
        if (callback != null) {
            NavigationRequest<RedeemEntity> request = new NavigationRequest<>(RedeemCodeFragment.class, (RedeemEntity) serviceResult, null);
            callback.onNavigate(request);
        }

    }

}
