package app.service.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.zennolor.ZennolorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import commandcenter.zennolor.ZennolorFragment;

/**
 * Opens the zennolor fragment with the entity the service returns.
 */
public final class ZennolorCallback extends AbstractAsyncServiceCallback {
    public ZennolorCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        // Results that arrive while no callback is set are ignored.
        if (callback != null) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("go_to_zennolor", true);
            // The model must be an ZennolorEntity, or the cast throws ClassCastException.
            callback.onNavigate(new NavigationRequest<>(ZennolorFragment.class,
                (ZennolorEntity) model, bundle));
        }
    }
}
