/*
 * Forwards a finished service result to the owning quests fragment's update listener, tagged with
 * the id of the quest that was just completed.
 */
package app.quests;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CompletedQuestCallback extends AbstractAsyncServiceCallback {

    public final QuestsFragment owner;
    public final int completedQuestId;

    public CompletedQuestCallback(QuestsFragment owner, ControllerCallbacks callback, int completedQuestId) {
        super(callback);
        this.owner = owner;
        this.completedQuestId = completedQuestId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        // The id travels under the key curr_completed_quest_id, so the listener can tell which
        // quest the result belongs to.
        bundle.putInt("curr_completed_quest_id", completedQuestId);
        owner.updateListener.onHoldingResult(bundle, result);
    }
}
