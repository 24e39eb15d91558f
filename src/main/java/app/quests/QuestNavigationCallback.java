/*
 * Handles the result of a quest navigation request by storing the quest data for glow display,
 * then either handing a navigation message to the owner's update listener or returning to the
 * village. The app-wide current type decides how the village is reached, and results of any other
 * type are ignored.
 */
package app.quests;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.quest.QuestGlowHelper;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class QuestNavigationCallback extends AbstractAsyncServiceCallback {

    public final QuestsFragment owner;

    public QuestNavigationCallback(QuestsFragment owner, ControllerCallbacks callback, int questId) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (result instanceof QuestNavigationEntity) {
            new ArrayList<>();
            QuestNavigationEntity navEntity = (QuestNavigationEntity) result;
            // Quest data is saved before any branch, so it is stored even when a message stops the
            // village return.
            QuestGlowHelper.saveQuestData(navEntity);
            String navMessage = navEntity.getNavMessage();
            // Any non-null message, even an empty one, ends the handling here, and the village is
            // neither updated nor opened.
            if (navMessage != null) {
                owner.updateListener.onHoldingResult(null, navEntity);
                return;
            }
            // For any currentType other than 1 the village is refreshed through updateVillage with
            // the global session counter. When it is 1 the village is opened with
            // skip_village_reload set, so no reload happens.
            if (PelriRelV6App.currentType != 1) {
                owner.updateVillage(PelriRelV6App.sessionCounter, 1, true, owner.callback);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("skip_village_reload", true);
                owner.openVillage(bundle);
            }
        }
    }
}
