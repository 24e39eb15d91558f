/*
 * When an earlier service call finishes, its result is ignored and a fresh achievements load
 * starts. That load's result reaches the quests tab host view through the owner fragment's
 * listener.
 */
package app.quests;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;

public final class AchievementsReloadCallback extends AbstractAsyncServiceCallback {

    public final QuestsFragment owner;

    public AchievementsReloadCallback(QuestsFragment owner, ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The new service reports to a QuestsTabRefreshCallback built on owner.listener, not on
        // this callback's own controller callbacks.
        QuestsAsyncService service = AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new QuestsTabRefreshCallback(owner.listener));
        service.loadAchievments();
    }
}
