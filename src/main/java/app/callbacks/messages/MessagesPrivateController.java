/*
 * Starts loading a private message thread for a user and leaves navigation to
 * PrivateConversationCallback once the result arrives.
 */
package app.callbacks.messages;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;

public final class MessagesPrivateController extends BaseController {

    /**
     * The same userId goes to the service request and into the callback, which later puts it into
     * the navigation arguments.
     */
    public final void openPrivateThread(int userId) {
        MessagesPrivateAsyncService service = AsyncServiceFactory.createAsyncService(
                MessagesPrivateAsyncService.class,
                new PrivateConversationCallback(userId, listener));
        service.openPrivateMessageThread(userId, 1);
    }
}
