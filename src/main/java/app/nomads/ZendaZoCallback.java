package app.nomads;

import java.io.Serializable;

import app.zendazo.ZendaZoFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ZendaZoCallback extends AbstractAsyncServiceCallback {
    public ZendaZoCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The callback may already be cleared when the dialog goes away; in that case the result
        // is dropped.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(ZendaZoFragment.class, (ZendaZoEntity) result, null));
        }
    }
}
