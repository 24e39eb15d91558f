/*
 * Reports the outcome of ignoring a player to the owner's holding-result listener, with a bundle
 * that names the ignored user only on success.
 */
package servicecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.entity.profile.PlayerIgnoredEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class IgnoredPlayerCallback extends
        AbstractAsyncServiceCallback {

    public final CallbackOwner controller;
    public final int ignoredUserId;

    public IgnoredPlayerCallback(CallbackOwner controller,
                                 Controller.ControllerCallbacks callback, int ignoredUserId) {
        super(callback);
        this.controller = controller;
        this.ignoredUserId = ignoredUserId;
    }

    public <E extends Serializable> void onServiceResult(
            E entity) {
        Bundle bundle = new Bundle();
        // The result must be a non-null PlayerIgnoredEntity; on failure the listener still
        // receives the entity with an empty bundle, so ignoredUserId is present only when
        // getSuccess is true.
        if (((PlayerIgnoredEntity) entity).getSuccess()) {
            bundle.putInt("ignoredUserId", this.ignoredUserId);
        }
        controller.updateListener.onHoldingResult(bundle, entity);
    }
}
