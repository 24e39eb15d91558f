/*
 * A finished service result becomes a navigation request to the quests tab host view with no
 * argument bundle, the same routing as QuestsTabCallback.
 */
package app.quests;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.quests.QuestsTabHostView;

public final class QuestsTabRefreshCallback extends AbstractAsyncServiceCallback {

    public QuestsTabRefreshCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // AchievementsReloadCallback uses this callback, so a reloaded achievements list reaches
        // the tab host view by this path.
        NavigationRequest<E> request = new NavigationRequest<>(QuestsTabHostView.class, result, null);
        callback.onNavigate(request);
    }
}
