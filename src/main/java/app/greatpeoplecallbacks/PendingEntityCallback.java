/*
 * Handles a PendingEntity result in the same way as PalaceMessageCallback handles a MessageEntity.
 * A blocking message goes to the owner's update listener. Otherwise the owner reloads the family
 * tree with a fromPalace flag.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class PendingEntityCallback extends AbstractAsyncServiceCallback {
    public final FamilyTreeLoader owner;

    public PendingEntityCallback(FamilyTreeLoader owner, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Results that are not a PendingEntity, including null, are ignored, as is everything when
        // no controller callbacks were supplied.
        if (this.callback != null && (result instanceof PendingEntity)) {
            PendingEntity pendingEntity = (PendingEntity) result;
            // The return stops the reload, so only the message reaches the listener.
            if (AbstractView.hasBlockingMessage(pendingEntity)) {
                this.owner.updateListener.handleResult(null, pendingEntity);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromPalace", true);
            // loadFamilyTree2 starts a new request, and its result navigates through
            // FamilyTreeLoaderCallback with this Bundle as the arguments.
            this.owner.loadFamilyTree2(bundle);
        }
    }
}
