/*
 * When an attack service call returns, asks the controller callback to navigate to AttackFragment.
 * The returned AttackEntity is the data and the Bundle given at construction is the arguments.
 */
package app.service.callbacks4;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class AttackReportCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public AttackReportCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);

        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // Without a controller callback the result is dropped and no navigation happens.
        if (callback == null) {
            return;
        }
        // The cast throws ClassCastException if the service returns anything but an AttackEntity.
        NavigationRequest<AttackEntity> nr = new NavigationRequest<>(AttackFragment.class, (AttackEntity) entity, bundle);
        callback.onNavigate(nr);
    }
}
