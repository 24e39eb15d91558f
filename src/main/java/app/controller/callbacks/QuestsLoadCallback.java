/*
 * Starts from the quests load result and decides how the quests tab is opened. In a special store
 * it chains a second service call, whose AchievementsCallback merges achievements into the same
 * quests entity before opening the tab. Otherwise it opens the tab straight away with the loaded
 * quests and the stored arguments.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;
import org.pelrirel.android.v6.util.StoreChecks;

import app.mvc.controller.Controller;

public final class QuestsLoadCallback extends AbstractAsyncServiceCallback {

    public final VillageViewLoader owner;
    public final Bundle args;

    public QuestsLoadCallback(VillageViewLoader owner, Controller.ControllerCallbacks listener, int mission, Bundle args) {
        super(listener);
        this.owner = owner;
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no inherited callback neither branch runs, so no achievements request is made and
        // no tab opens.
        if (this.callback == null) return;
        VillageViewLoader owner = this.owner;

        // Achievements are loaded first and merged into the quests before opening the tab
        if (StoreChecks.isSpecialStore()) {
            // The new callback is bound to the owner's listener, not to this callback's own. The
            // result is cast to QuestsEntity here, so a result of another type fails before the
            // service is created.
            AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new AchievementsCallback(owner, owner.listener, (QuestsEntity) result, args)).loadAchievments();
        } else {
            owner.openQuestsTab((QuestsEntity) result, args);
        }
    }
}
