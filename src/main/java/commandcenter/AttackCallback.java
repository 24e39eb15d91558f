/*
 * Opens the attack fragment for a service result. It adds a bundle of fixed flags and the target
 * id given to the constructor. Nothing happens without an attached controller callback.
 */
package commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackCallback extends AbstractAsyncServiceCallback {
    /**
     * The target id is set once at construction and copied into every bundle under
     * attack_target_id. It may be null.
     */
    public final String attackTargetId;

    public AttackCallback(Controller.ControllerCallbacks controllerCallbacks, String s) {
        super(controllerCallbacks);
        attackTargetId = s;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A fresh bundle is built on each result, so the flags never carry over between
            // navigations.
            Bundle bundle = new Bundle();
            bundle.putBoolean("attack_from_global_map", false);
            bundle.putBoolean("from_zennolor", true);
            bundle.putString("attack_target_id", attackTargetId);
            bundle.putBoolean("go_to_zennolor", true);

            Class fragmentClass = AttackFragment.class;
            // The result must be an AttackEntity, or null, or the cast throws ClassCastException.
            callback.onNavigate(new NavigationRequest<>(fragmentClass, (AttackEntity) result, bundle));
        }
    }
}
