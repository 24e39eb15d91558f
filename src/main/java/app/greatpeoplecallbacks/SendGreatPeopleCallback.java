/*
 * Turns a send-great-people result into navigation: when a callback is attached it opens
 * DonateTabFragment with the result in the NavigationRequest, and otherwise the result is dropped.
 */
package app.greatpeoplecallbacks;

import java.io.Serializable;

import app.greatpeople.select.DonateTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SendGreatPeopleCallback extends AbstractAsyncServiceCallback {
    public SendGreatPeopleCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The result must be a SendGreatPeopleEntity or the cast throws.
            NavigationRequest<?> request = new NavigationRequest<>(DonateTabFragment.class, (SendGreatPeopleEntity) result, null);
            this.callback.onNavigate(request);
        }
    }
}
