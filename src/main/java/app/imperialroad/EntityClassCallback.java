/*
 * Navigates to a destination class chosen at construction time, passing the service result on as a
 * BuildScreenEntity.
 */
package app.imperialroad;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EntityClassCallback extends AbstractAsyncServiceCallback {

    public final Class entityClass;

    public EntityClassCallback(ControllerCallbacks callback, Class entityClass) {
        super(callback);
        this.entityClass = entityClass;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException for any other result type, so this callback only
            // suits services returning a BuildScreenEntity; a null result passes the cast
            // unchanged.
            BuildScreenEntity res = (BuildScreenEntity) entity;
            NavigationRequest<E> request = new NavigationRequest<E>(entityClass, (E) res, null);
            callback.onNavigate(request);
        }
    }
}
