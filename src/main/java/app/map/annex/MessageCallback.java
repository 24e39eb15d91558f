/*
 * Sends a map message result back to GlobalMapFragment: the result is cast to MessageEntity and
 * sent with the caller's Bundle as a navigation request, without setting clearBackStack as
 * MessageDetailsCallback does, unless the inherited callback is null.
 */
package app.map.annex;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import app.ui.map.GlobalMapFragment;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MessageCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public MessageCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(GlobalMapFragment.class, (MessageEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
