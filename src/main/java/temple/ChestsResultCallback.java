/*
 * Service callback that copies an imperial-items result into the chests entity it was given, then
 * shows that entity in the temple tabs view.
 */
package temple;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.temple.TempleTabsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ChestsResultCallback extends AbstractAsyncServiceCallback
{
    /**
     * This entity is changed in place, so whoever passed it in also sees the copied messages,
     * items and diamonds.
     */
    public final TempleChestsEntity chests;

    public ChestsResultCallback(Controller.ControllerCallbacks callback, TempleChestsEntity chestsEntity)
    {
        super(callback);
        chests = chestsEntity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <E extends Serializable> void onServiceResult(E t)
    {
        if (callback != null)
        {
            // The cast runs only when a callback exists; a result of any other type throws
            // ClassCastException here.
            ImperialItemsBaseEntity baseEntity = (ImperialItemsBaseEntity) t;
            Message[] messages = baseEntity.getMessages();
            chests.setMessages(messages);
            chests.setIoItems(baseEntity.getImperialItems());
            chests.setAvailableDiamonds(baseEntity.getAvailableDiamonds());

            // Navigation uses the updated chests entity, not the raw result, and no extras bundle.
            callback.onNavigate(new NavigationRequest<TempleChestsEntity>(
                    TempleTabsView.class, chests, null));
        }
    }
}
