/*
 * Turns the result of the async YouTube messages service into navigation. The result is cast to
 * YoutubeMessagesEntity and sent to YoutubeMessagesView as its model.
 */
package app.youtube;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.youtube.ui.YoutubeMessagesView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;

public final class YoutubeMessagesCallback extends AbstractAsyncServiceCallback {
    public YoutubeMessagesCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no callback attached, the result is dropped.
        if (callback != null) {
            YoutubeMessagesEntity youtubeMessagesEntity = (YoutubeMessagesEntity) result;
            NavigationRequest request = new NavigationRequest<>(YoutubeMessagesView.class,
                    youtubeMessagesEntity, null);
            callback.onNavigate(request);
        }
    }
}
