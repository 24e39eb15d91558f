package app.caldevex;

import java.io.Serializable;

import app.meldenor.select.DonateTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.evlavia.SendMeldeNorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the donate tab with the send-great-people data loaded for the eternal castle.
 */
public final class SendMeldeNorCallback extends AbstractAsyncServiceCallback {
    public SendMeldeNorCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The cast fails with ClassCastException unless the result is a SendMeldeNorEntity.
            NavigationRequest<?> request = new NavigationRequest<>(DonateTabFragment.class, (SendMeldeNorEntity) result, null);
            this.callback.onNavigate(request);
        }
    }
}
