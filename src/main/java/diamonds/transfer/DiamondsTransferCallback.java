/*
 * Shows the service result in DiamondsTransferFragment, passing no arguments.
 */
package diamonds.transfer;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.DiamondsTransferFragment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class DiamondsTransferCallback extends AbstractAsyncServiceCallback {

    public DiamondsTransferCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Returns early when the inherited callback is null; otherwise any Serializable result,
        // null included, is forwarded without a cast.
        if (this.callback == null) {
            return;
        }
        this.callback.onNavigate(new NavigationRequest<>(DiamondsTransferFragment.class, result, null));
    }
}
