package quests;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.quests.QuestsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Passes the friends a quest can be challenged with to the quests controller's update listener,
 * tagged with the quest id under "questId".
 */
public final class ChallengeFriendsCallback extends AbstractAsyncServiceCallback {
    public final QuestsFragment owner;
    public final int questId;

    public ChallengeFriendsCallback(QuestsFragment owner, ControllerCallbacks callbacks, int questId) {
        super(callbacks);
        this.owner = owner;
        this.questId = questId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("questId", questId);
            owner.updateListener.onHoldingResult(bundle, result);
        }
    }
}
