/*
 * Turns the loaded realm list into navigation: when a result arrives, it asks the controller
 * callbacks to open ChooseRealmFragment with that result as its entity.
 */
package app.nomads;

import java.io.Serializable;

import app.chooserealm.ChooseRealmFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ChooseRealmCallback extends AbstractAsyncServiceCallback {
    public ChooseRealmCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callbacks attached, the result is dropped; a result that is not a
        // ChooseRealmEntity fails the cast.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(ChooseRealmFragment.class, (ChooseRealmEntity) result, null));
        }
    }
}
