/*
 * Turns a service result into navigation to AllianceRelationsView. The int messageId set at
 * construction is sent in the Bundle under "message_id", and the result is passed on cast to
 * MessagesSystemAllianceRelationsEntity.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.AllianceRelationsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceRelationsCallback extends AbstractAsyncServiceCallback {

    public final int messageId;

    public AllianceRelationsCallback(int messageId, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.messageId = messageId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The result is dropped when callback is null. A null result reaches the view as null, and
        // a mismatched type throws ClassCastException.
        if (callback != null) {
            Bundle args = new Bundle();
            args.putInt("message_id", messageId);
            NavigationRequest request = new NavigationRequest<>(AllianceRelationsView.class,
                    (MessagesSystemAllianceRelationsEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
