/*
 * Declares a single parameterless asynchronous call, bound to service id 7830, whose result is the
 * entity holding the video message list.
 */
package org.pelrirel.android.v6.mvcfork.service.youtubemessages;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;

public interface YoutubeMessagesAsyncService extends AsyncService {

    @ServiceMethod("7830")
    YoutubeMessagesEntity loadYoutubeMessages();
}
