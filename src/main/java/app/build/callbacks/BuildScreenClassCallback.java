/*
 * Navigates to a screen class chosen by the caller, using the service's BuildScreenEntity result
 * and the caller's argument bundle, both fixed at construction.
 */
package app.build.callbacks;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BuildScreenClassCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed to NavigationRequest as it is; no copy is made here.
     */
    public final Bundle arguments;
    public final Class targetClass;

    public BuildScreenClassCallback(ControllerCallbacks listener, Class targetClass, Bundle args) {
        super(listener);
        arguments = args;
        this.targetClass = targetClass;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result of another type throws ClassCastException here. With a null listener the
            // method returns before this cast.
            BuildScreenEntity entity = (BuildScreenEntity) result;
            NavigationRequest request = new NavigationRequest<>(targetClass, entity, arguments);
            callback.onNavigate(request);
        }
    }
}
