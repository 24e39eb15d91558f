/*
 * Turns the create-alliance service reply into navigation. The result is cast to
 * CreateAllianceEntity and sent in a request for CreateAllianceFragment, with no extra arguments,
 * to the controller callbacks given at construction.
 */
package app.alliance3;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import createalliance.CreateAllianceFragment;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CreateAllianceCallback extends AbstractAsyncServiceCallback {
    public CreateAllianceCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // With no callbacks the result is dropped. A result of another type fails the cast.
        if (callback != null) {
            NavigationRequest<CreateAllianceEntity> request =
                    new NavigationRequest<>(CreateAllianceFragment.class,
                            (CreateAllianceEntity) entity, null);
            callback.onNavigate(request);
        }
    }

}
