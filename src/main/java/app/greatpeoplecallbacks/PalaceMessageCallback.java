/*
 * Handles a message result before the family tree opens. A blocking message goes to the loader's
 * update listener. Otherwise FamilyTreeLoader reloads the tree and marks the navigation with
 * fromPalace.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class PalaceMessageCallback extends AbstractAsyncServiceCallback {
    public final FamilyTreeLoader familyTreeLoader;

    public PalaceMessageCallback(FamilyTreeLoader familyTreeLoader, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.familyTreeLoader = familyTreeLoader;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Only a MessageEntity is handled; null, any other type, or absent controller callbacks
        // all end with no action.
        if (this.callback != null && (result instanceof MessageEntity)) {
            MessageEntity messageEntity = (MessageEntity) result;
            if (AbstractView.hasBlockingMessage(messageEntity)) {
                // The tree is not loaded in this case, so the user stays on the current screen
                // with the message.
                this.familyTreeLoader.updateListener.handleResult(null, messageEntity);
            } else {
                // The Bundle becomes the FamilyTreeFragment arguments through
                // FamilyTreeLoaderCallback.
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromPalace", true);
                this.familyTreeLoader.loadFamilyTree2(bundle);
            }
        }
    }
}
