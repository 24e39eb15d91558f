/*
 * Turns an alliance invitation result into a navigation request. The entity is cast to
 * MessagesSystemAllianceInvitationEntity and sent to AllianceInvitationFragment through the
 * controller callbacks, with the message id under "message" in the extras.
 */
package app.callback;

import android.os.Bundle;

import java.io.Serializable;

import alliance.message.AllianceInvitationFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceInvitationCallback extends AbstractAsyncServiceCallback {
    public final int messageId;

    public AllianceInvitationCallback(int messageId, Controller.ControllerCallbacks listener) {
        super(listener);
        this.messageId = messageId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // Without callbacks there is nowhere to navigate, so the result is dropped before the
        // cast.
        if (callback == null) return;
        Bundle extras = new Bundle();
        extras.putInt("message", messageId);
        // The cast throws ClassCastException if the service delivers any other entity type.
        callback.onNavigate(new NavigationRequest<>(
                AllianceInvitationFragment.class, (MessagesSystemAllianceInvitationEntity) e, extras));
    }
}
