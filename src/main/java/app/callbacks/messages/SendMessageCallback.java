/*
 * Reports a service result to the updateListener of the MessagesPrivateController given at
 * construction, along with a Bundle whose from_send flag is true.
 */
package app.callbacks.messages;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SendMessageCallback extends AbstractAsyncServiceCallback {
    public final MessagesPrivateController controller;

    public SendMessageCallback(MessagesPrivateController controller, ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // A new Bundle is made for each result, so the flag never leaks between calls.
            Bundle args = SharedHelpers.booleanBundle("from_send", true);
            controller.updateListener.onHoldingResult(args, entity);
        }
    }
}
