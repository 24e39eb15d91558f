/*
 * Handles a MessageEntity result the same way SendGreatPeopleMessageCallback does. A blocking
 * message goes to the family tree loader's update listener. Otherwise the code either asks
 * WorldBossAsyncService to send great people to the eternal castle for the stored TARGET_TYPE, or
 * reloads the family tree flagged as coming from the palace. Nothing happens for results of
 * another type or when no callback is attached.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class SendGreatPeopleRetryCallback extends AbstractAsyncServiceCallback {
    /**
     * Screen arguments from the caller. They are read without a check, so they must be non-null
     * once a non-blocking message arrives.
     */
    public final Bundle arguments;
    public final FamilyTreeLoader familyTreeLoader;

    public SendGreatPeopleRetryCallback(FamilyTreeLoader familyTreeLoader, Controller.ControllerCallbacks callbacks, Bundle arguments) {
        super(callbacks);
        this.familyTreeLoader = familyTreeLoader;
        this.arguments = arguments;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null && (result instanceof MessageEntity)) {
            MessageEntity messageEntity = (MessageEntity) result;
            if (AbstractView.hasBlockingMessage(messageEntity)) {
                this.familyTreeLoader.updateListener.handleResult(null, messageEntity);
            } else {
                Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("fromPalace", true);
                Bundle arguments = this.arguments;
                // Coming from the mission screen goes back to sending great people to the castle
                if (arguments.getBoolean("isFromSendMeldeNorToMissionScreen", false)) {
                    int i = arguments.getInt("TARGET_TYPE", 0);
                    SendGreatPeopleCallback sendGreatPeopleCallback = new SendGreatPeopleCallback(this.familyTreeLoader.listener);
                    // A fresh SendGreatPeopleCallback on the loader's listener receives this
                    // request's result and navigates to DonateTabFragment.
                    WorldBossAsyncService sendGreatPeopleAsyncService = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, sendGreatPeopleCallback);
                    sendGreatPeopleAsyncService.loadSendGreatPeopleToEternalCastle(i);
                } else {
                    this.familyTreeLoader.loadFamilyTree2(bundle);
                }
            }
        }
    }
}
