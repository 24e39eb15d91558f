/*
 * Navigates to PrivateConversationFragment with the conversation result and a Bundle holding the
 * userId this callback was made for.
 */
package app.callbacks.messages;

import android.os.Bundle;

import app.messages2.PrivateConversationFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PrivateConversationCallback extends AbstractAsyncServiceCallback {
    /**
     * Put into the navigation arguments under the key userId on every result.
     */
    public final int userId;

    public PrivateConversationCallback(int userId, ControllerCallbacks callback) {
        super(callback);
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // A new Bundle is built for each result, so separate results never share one arguments
            // object.
            Bundle args = new Bundle();
            args.putInt("userId", userId);
            // The cast throws ClassCastException for any other non-null result type.
            NavigationRequest request = new NavigationRequest<>(PrivateConversationFragment.class,
                    (MessagesPrivateConversationEntity) entity,
                    args);
            callback.onNavigate(request);
        }
    }
}
