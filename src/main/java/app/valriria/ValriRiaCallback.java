package app.valriria;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import valriria.ValriRiaFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.ValriRiaEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * On a result, navigates to ValriRiaFragment and passes the response as its entity.
 */
public final class ValriRiaCallback extends AbstractAsyncServiceCallback {
    public ValriRiaCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The cast fails with a ClassCastException if the service delivers any type other than
        // ValriRiaEntity.
        NavigationRequest rq = new NavigationRequest(ValriRiaFragment.class, (ValriRiaEntity) e, null);
        callback.onNavigate(rq);
    }
}
