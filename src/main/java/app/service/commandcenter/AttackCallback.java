/*
 * Opens AttackFragment with the service result cast to AttackEntity, plus a bundle of two boolean
 * flags describing where the attack was started.
 */
package app.service.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.attack.dialog.AttackFragment;

public final class AttackCallback extends AbstractAsyncServiceCallback {

    public AttackCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        if (callback != null) {
            // The bundle is created per result, so the flags belong to this navigation alone.
            final Bundle bundle = new Bundle();
            // Both keys are always written, true for from_command_center and false for
            // attack_from_global_map, so the destination gets an explicit value for each.
            bundle.putBoolean("from_command_center", true);
            bundle.putBoolean("attack_from_global_map", false);

            // A model of any type other than AttackEntity makes this cast throw
            // ClassCastException.
            callback.onNavigate(new NavigationRequest<>(AttackFragment.class,
                (AttackEntity) model, bundle));
        }
    }
}
