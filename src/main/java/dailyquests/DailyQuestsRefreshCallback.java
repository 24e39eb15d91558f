/*
 * Merges a freshly loaded items result into an existing DailyQuestsEntity, then reopens
 * DailyQuestsView with that entity. Messages, items and available diamonds are copied from the
 * ImperialItemsBaseEntity result onto the quests object held since construction. The view receives
 * the updated quests object, not the raw result.
 */
package dailyquests;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;

public final class DailyQuestsRefreshCallback extends AbstractAsyncServiceCallback {
    /**
     * Changed in place by onServiceResult, so any other holder of this reference sees the new
     * messages, items and diamonds.
     */
    public final DailyQuestsEntity quests;

    public DailyQuestsRefreshCallback(Controller.ControllerCallbacks controllerCallbacks, DailyQuestsEntity quests) {
        super(controllerCallbacks);
        this.quests = quests;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Precondition: the result is a non-null ImperialItemsBaseEntity. The cast and the
            // getter calls below depend on it.
            ImperialItemsBaseEntity entity = (ImperialItemsBaseEntity) result;
            Message[] messages = entity.getMessages();
            quests.setMessages(messages);
            quests.setIoItems(entity.getImperialItems());
            quests.setAvailableDiamonds(entity.getAvailableDiamonds());
            // The payload is the quests entity that now holds the copied fields, so the view shows
            // quests together with the refreshed inventory data.
            NavigationRequest navigationRequest = new NavigationRequest<>(DailyQuestsView.class, quests, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
