/*
 * Opens a private conversation with a user, and the conversation result decides whether the
 * conversation fragment or a new-message view is shown. Both screens receive a bundle with the
 * user's id and name.
 */
package app.service.callbacks5;

import android.os.Bundle;

import java.io.Serializable;

import app.messages2.NewMessageView;
import app.messages2.PrivateConversationFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PrivateConversationCallback extends AbstractAsyncServiceCallback {

    public final int userId;
    public final String userName;

    public PrivateConversationCallback(int userId, ControllerCallbacks callback, String userName) {
        super(callback);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putString("userName", userName);
            // The result is cast without a check, so it must be a
            // MessagesPrivateConversationEntity.
            MessagesPrivateConversationEntity data = (MessagesPrivateConversationEntity) result;
            NavigationRequest<E> request;
            // A null items array opens the new-message view. An empty but non-null array still
            // opens the conversation fragment.
            if (data.getItemsArray() == null) {
                request = new NavigationRequest<>(NewMessageView.class, result, bundle);
                callback.onNavigate(request);
            } else {
                // This is the same result object, and the cast only restores the generic type E.
                request = new NavigationRequest<>(PrivateConversationFragment.class, (E) data, bundle);
                callback.onNavigate(request);
            }
        }
    }
}
