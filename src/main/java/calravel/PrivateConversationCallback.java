/*
 * Routes a private-conversation service result to one of two screens: a new-message view when the
 * conversation has no items array, otherwise the conversation screen. In both cases the bundle
 * carries the user id and user name supplied at construction, and nothing happens when no
 * controller callbacks are set.
 */
package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.messages2.NewMessageView;
import app.messages2.PrivateConversationFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PrivateConversationCallback extends AbstractAsyncServiceCallback {

    public final int userId;
    public final String userName;

    public PrivateConversationCallback(int userId, Controller.ControllerCallbacks callback, String userName) {
        super(callback);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {

        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", this.userId);
            bundle.putString("userName", this.userName);

            // The result must be a MessagesPrivateConversationEntity; a null result throws
            // NullPointerException on the next line and any other type fails this cast.
            MessagesPrivateConversationEntity privateConversationEntity = (MessagesPrivateConversationEntity) entity;
            // Only a null items array selects the new-message screen; an empty but non-null array
            // still opens the conversation screen.
            if (privateConversationEntity.getItemsArray() == null) {
                NavigationRequest navigationRequest = new NavigationRequest<>(
                        NewMessageView.class, entity,
                        bundle);
                callback.onNavigate(navigationRequest);
            } else {
                NavigationRequest navigationRequest = new NavigationRequest<>(
                        PrivateConversationFragment.class,
                        privateConversationEntity,
                        bundle);
                callback.onNavigate(navigationRequest);
            }

        }
    }

}
