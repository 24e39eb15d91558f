/*
 * Passes a service result to the controller's updateListener, together with a Bundle holding the
 * userId given at construction.
 */
package app.callbacks.messages;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserMessagesCallback extends AbstractAsyncServiceCallback {
    public final MessagesPrivateController controller;
    public final int userId;

    public UserMessagesCallback(MessagesPrivateController controller, ControllerCallbacks callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // Each result gets its own Bundle keyed userId. This matches
            // PrivateConversationCallback, but the result goes to the listener instead of to
            // navigation.
            Bundle args = new Bundle();
            args.putInt("userId", userId);
            controller.updateListener.onHoldingResult(args, entity);
        }
    }
}
