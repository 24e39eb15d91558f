/*
 * Turns a finished battles request into navigation: the result is cast to ThroneHallBattlesEntity
 * and handed, with ThroneHallBattlesFragment, to the callbacks' onNavigate.
 */
package app.throne4;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.throne2.ThroneHallBattlesFragment;
import org.pelrirel.android.v6.mvc.entity.thronehall.battles.ThroneHallBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ThroneHallBattlesCallback extends AbstractAsyncServiceCallback {
    public ThroneHallBattlesCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        NavigationRequest nav = new NavigationRequest<>(ThroneHallBattlesFragment.class, (ThroneHallBattlesEntity) entity, null);
        // There is no null check here, unlike the default callback, so the callbacks passed to the
        // constructor must not be null.
        callback.onNavigate(nav);
    }
}
