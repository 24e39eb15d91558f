/*
 * Handles the MessageEntity that comes back after great people are sent. A blocking message is
 * handed to the family tree loader's update listener. Otherwise the code either starts a request
 * to send great people to the eternal castle, whose result SendGreatPeopleCallback turns into
 * navigation, or reloads the family tree with fromPalace set. Results of any other type, and
 * results that arrive with no callback attached, are ignored.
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

public final class SendGreatPeopleMessageCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;
    public final FamilyTreeLoader familyTreeLoader;

    public SendGreatPeopleMessageCallback(FamilyTreeLoader familyTreeLoader, Controller.ControllerCallbacks callbacks, Bundle arguments) {
        super(callbacks);
        this.familyTreeLoader = familyTreeLoader;
        this.arguments = arguments;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null && (result instanceof MessageEntity)) {
            MessageEntity messageEntity = (MessageEntity) result;
            // handleResult gets null in place of an entity, together with the message.
            if (AbstractView.hasBlockingMessage(messageEntity)) {
                this.familyTreeLoader.updateListener.handleResult(null, messageEntity);
            } else {
                // Built before the branch but only used when the family tree is reloaded.
                Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("fromPalace", true);
                // arguments is read without a null check, so it must be non-null whenever a
                // non-blocking message arrives.
                Bundle arguments = this.arguments;
                // Coming from the mission screen goes back to sending great people to the castle
                if (arguments.getBoolean("isFromSendMeldeNorToMissionScreen", false)) {
                    int i = arguments.getInt("TARGET_TYPE", 0);
                    // The follow-up request reports to the loader's listener rather than to this
                    // callback's own controller callbacks.
                    SendGreatPeopleCallback sendGreatPeopleCallback = new SendGreatPeopleCallback(this.familyTreeLoader.listener);
                    WorldBossAsyncService sendGreatPeopleAsyncService = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, sendGreatPeopleCallback);
                    sendGreatPeopleAsyncService.loadSendGreatPeopleToEternalCastle(i);
                } else {
                    this.familyTreeLoader.loadFamilyTree2(bundle);
                }
            }
        }
    }
}
