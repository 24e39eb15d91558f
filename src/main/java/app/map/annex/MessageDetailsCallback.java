/*
 * Like MessageCallback, it casts the result to MessageEntity and navigates to GlobalMapFragment
 * with the caller's Bundle, but it marks the request with clearBackStack.
 */
package app.map.annex;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import app.ui.map.GlobalMapFragment;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MessageDetailsCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public MessageDetailsCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(GlobalMapFragment.class, (MessageEntity) result, args);
            // Set before onNavigate, so the flag is already on the request when the callback
            // receives it.
            request.clearBackStack = true;
            callback.onNavigate(request);
        }
    }
}
