/*
 * Opens a conversation with one user after a private-messages request returns. It builds a bundle
 * with that user's "userId" and "userName", then picks the screen from the result: NewMessageView
 * when the result has no items array, otherwise PrivateConversationFragment.
 */
package app.service.results;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.messages2.NewMessageView;
import app.messages2.PrivateConversationFragment;

public final class PrivateConversationCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final String userName;

    public PrivateConversationCallback(int userId, Controller.ControllerCallbacks callback, String userName) {
        super(callback);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putString("userName", userName);
            // The cast requires a MessagesPrivateConversationEntity result; it runs before the
            // branch below.
            MessagesPrivateConversationEntity privateConversationEntity = (MessagesPrivateConversationEntity) result;

            // Only a null items array leads to the new-message screen; an empty but non-null array
            // still opens PrivateConversationFragment.
            if (privateConversationEntity.getItemsArray() == null) {
                callback.onNavigate(new NavigationRequest<>(NewMessageView.class, result, bundle));
            } else {
                callback.onNavigate(new NavigationRequest<>(PrivateConversationFragment.class, privateConversationEntity, bundle));
            }
        }
    }
}
