/*
 * Reacts to a completed service call by asking the controller callbacks to show
 * CommandCenterFragment, with the result typed as CommandCenterEntity.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.commandcenter3.CommandCenterFragment;

public final class CommandCenterCallback extends AbstractAsyncServiceCallback {

    public CommandCenterCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        // Results that arrive with no callback attached are dropped without navigating.
        if (callback != null) {
            // The bundle argument is null, so the fragment gets only the model; a model of the
            // wrong type throws ClassCastException here.
            callback.onNavigate(new NavigationRequest<>(
                    CommandCenterFragment.class, (CommandCenterEntity) model, null));
        }
    }
}
