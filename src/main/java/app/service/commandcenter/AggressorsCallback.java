/*
 * Navigates to AggressorsFragment when the service result arrives, passing the model as an
 * AggressorsEntity together with a bundle holding one boolean flag.
 */
package app.service.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import commandcenter.aggressors.AggressorsFragment;

public final class AggressorsCallback extends AbstractAsyncServiceCallback {
    public AggressorsCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        if (callback != null) {
            // A new Bundle is built for each result, so flags never carry over from one navigation
            // to the next.
            final Bundle bundle = new Bundle();
            // The key is a string literal, so renaming it here changes what the destination
            // receives.
            bundle.putBoolean("go_to_zennolor", true);
            // The cast fails with ClassCastException for any model that is not an
            // AggressorsEntity.
            callback.onNavigate(new NavigationRequest<>(AggressorsFragment.class,
                (AggressorsEntity) model, bundle));
        }
    }
}
