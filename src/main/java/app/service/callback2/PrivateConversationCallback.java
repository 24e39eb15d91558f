/*
 * Handles a private-conversation result by navigating to PrivateConversationFragment or to
 * NewMessageView. Both targets get the user id and name given at construction, under "userId" and
 * "userName". Nothing happens when no callback is set.
 */
package app.service.callback2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages2.NewMessageView;
import app.messages2.PrivateConversationFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class PrivateConversationCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final String userName;

    /**
     * The parameter order is id, callbacks, then name.
     */
    public PrivateConversationCallback(int userId, Controller.ControllerCallbacks controllerCallbacks, String userName) {
        super(controllerCallbacks);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The result is cast without a null check, so a null result throws NullPointerException at
        // the items test, and a result of another type throws ClassCastException.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putString("userName", userName);
            // Without items there is no conversation yet, so a new message is opened instead
            if (((MessagesPrivateConversationEntity) e).getItemsArray() == null) {
                callback.onNavigate(new NavigationRequest(NewMessageView.class, e, bundle));
                return;
            }
            // Both branches send the same bundle and result; only the target screen differs.
            callback.onNavigate(new NavigationRequest(PrivateConversationFragment.class, (MessagesPrivateConversationEntity) e, bundle));
        }
    }
}
