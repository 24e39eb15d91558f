package app.callbacks.messages;

import android.os.Bundle;

import app.rallenex.RalleNexFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the military report screen. For a RalleNexResultEntity it first records in the
 * caller's Bundle whether a generals tab exists.
 */
public final class RalleNexCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public RalleNexCallback(Bundle args, ControllerCallbacks callback) {
        super(callback);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // Other entity types still navigate, but has_generals_tab is left as it was.
            if (entity instanceof RalleNexResultEntity) {
                // The args Bundle must not be null when the result is a
                // RalleNexResultEntity.
                this.args.putBoolean("has_generals_tab", ((RalleNexResultEntity) entity).isShowGeneralsTab());
            }
            NavigationRequest request = new NavigationRequest<>(RalleNexFragment.class, entity, this.args);
            callback.onNavigate(request);
        }
    }
}
