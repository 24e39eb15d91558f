/*
 * Chains two service calls. The first result is treated as a MessageEntity. If AbstractView
 * reports it as blocking, it goes straight to the page's update listener. Otherwise the alliance
 * missions are loaded, and AllianceMissionsCallback navigates with them and carries the message
 * along.
 */
package app.alliance.missions;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class AllianceMessageCallback extends AbstractAsyncServiceCallback {
    public final AllianceMessagesPage page;

    public AllianceMessageCallback(AllianceMessagesPage page, ControllerCallbacks listener) {
        super(listener);
        this.page = page;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A non-null result that is not a MessageEntity throws ClassCastException here, before the
        // blocking check runs.
        MessageEntity message = (MessageEntity) result;
        boolean blocked = AbstractView.hasBlockingMessage(message);
        if (blocked) {
            page.updateListener.update(null, result);
            return;
        }
        // The follow-up callback gets the page's listener and keeps the message, so the message
        // reaches the missions navigation.
        MissionsPersonalService allianceMissionsService = AsyncServiceFactory.createAsyncService(
                MissionsPersonalService.class,
                new AllianceMissionsCallback(page.listener, message)
        );
        allianceMissionsService.loadAllianceMissions();
    }
}
