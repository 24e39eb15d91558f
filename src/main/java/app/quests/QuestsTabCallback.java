/*
 * Turns a finished service result into a navigation request for the quests tab host view and
 * passes it to the controller callbacks with no argument bundle.
 */
package app.quests;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.quests.QuestsTabHostView;

public final class QuestsTabCallback extends AbstractAsyncServiceCallback {

    public QuestsTabCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The result is passed through unchanged as the request payload, whatever its type.
        NavigationRequest<E> request = new NavigationRequest<>(QuestsTabHostView.class, result, null);
        callback.onNavigate(request);
    }
}
