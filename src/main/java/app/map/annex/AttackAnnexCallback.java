/*
 * Receives the answer to the annex-with-attack call from AnnexController: the result is cast to
 * AttackEntity and AttackFragment opens with it and the attack Bundle built there, unless the
 * inherited callback is null.
 */
package app.map.annex;

import android.os.Bundle;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackAnnexCallback extends AbstractAsyncServiceCallback {

    /**
     * Carries the attack settings, such as attack_type and attack_target_id, that
     * startVassalAttackAnnex puts in.
     */
    public final Bundle args;

    public AttackAnnexCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(AttackFragment.class, (AttackEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
