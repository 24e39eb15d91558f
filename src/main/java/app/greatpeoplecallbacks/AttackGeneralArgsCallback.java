/*
 * Turns the result of an asynchronous service call into a navigation to the attack generals view,
 * along with the Bundle given at construction.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.attack.dialog.AttackGeneralsView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the attack generals view with the caller's bundle passed on unchanged.
 */
public final class AttackGeneralArgsCallback extends AbstractAsyncServiceCallback {
    /**
     * Holds the caller's Bundle object itself, not a copy, so keys the caller adds before the
     * result arrives still reach the view.
     */
    public final Bundle arguments;

    public AttackGeneralArgsCallback(Bundle args, ControllerCallbacks listener) {
        super(listener);
        arguments = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without an attached callback the result is dropped; a result that is not an
        // AttackGeneralEntity fails the cast with ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(
                    AttackGeneralsView.class, (AttackGeneralEntity) result, arguments);
            callback.onNavigate(request);
        }
    }
}
