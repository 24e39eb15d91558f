/*
 * Second step of the quests load. It receives the achievements result, copies its achievement
 * items into the quests entity captured at construction, then asks the owning loader to open the
 * quests tab with the stored arguments. The owner, entity and args are all fixed when the callback
 * is built.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class AchievementsCallback extends AbstractAsyncServiceCallback {

    public final VillageViewLoader owner;
    public final QuestsEntity entity;
    public final Bundle args;

    public AchievementsCallback(VillageViewLoader owner, Controller.ControllerCallbacks listener, QuestsEntity entity, Bundle args) {
        super(listener);
        this.owner = owner;
        this.entity = entity;
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no inherited callback the merge is skipped and the tab is not opened.
        if (this.callback == null) return;

        QuestsEntity entity = this.entity;
        // A null result skips the merge, so the tab still opens with the quests exactly as they
        // were loaded.
        if (result != null) {
            entity.setAchievementItems(((AchievementsEntity) result).getAchievementItems());
        }

        owner.openQuestsTab(entity, args);
    }
}
