/*
 * Chooses the messaging screen for one user once the conversation service answers. The user id and
 * name given at construction go into a new Bundle under userId and userName. The result then
 * decides the target. A null entity navigates nowhere, and an entity with a null items array opens
 * NewMessageView. Any other entity opens PrivateConversationFragment.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.messages2.NewMessageView;
import app.messages2.PrivateConversationFragment;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PrivateConversationCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final String userName;

    public PrivateConversationCallback(int userId, Controller.ControllerCallbacks callbacks, String userName) {
        super(callbacks);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A new Bundle is built for each result, so the stored id and name reach whichever
            // screen is chosen.
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putString("userName", userName);
            MessagesPrivateConversationEntity entity = (MessagesPrivateConversationEntity) result;
            if (entity != null) {
                // No existing conversation: open the new message screen instead
                if(entity.getItemsArray() == null) {
                    // The raw result, not the cast entity variable, is what goes to
                    // NewMessageView.
                    NavigationRequest navigationRequest = new NavigationRequest<>(NewMessageView.class,
                            result, bundle);
                    callback.onNavigate(navigationRequest);
                } else {
                    NavigationRequest navigationRequest = new NavigationRequest<>(PrivateConversationFragment.class,
                            (MessagesPrivateConversationEntity)result, bundle);
                    callback.onNavigate(navigationRequest);
                }
            }
        }
    }
}
