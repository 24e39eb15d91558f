/*
 * Turns an unsuccessful dynasty espionage message into navigation to BreakDynastyPeaceView. The
 * result is cast to MessagesSystemUnsuccessfulDynastyEspionageEntity, and the message id is
 * carried under "message" in the extras, the same key the alliance invitation callback uses.
 */
package app.callback;

import android.os.Bundle;

import java.io.Serializable;

import alliance.message.BreakDynastyPeaceView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DynastyEspionageCallback extends AbstractAsyncServiceCallback {
    public final int messageId;
    public DynastyEspionageCallback(int messageId,
                                    Controller.ControllerCallbacks listener) {
        super(listener);
        this.messageId = messageId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E data) {
        // With no callbacks, neither the Bundle nor the request is built.
        if (callback == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("message", messageId);
        // A result of any other type throws ClassCastException here.
        NavigationRequest message = new NavigationRequest<>(BreakDynastyPeaceView.class, (MessagesSystemUnsuccessfulDynastyEspionageEntity) data, bundle);
        callback.onNavigate(message);
    }
}
