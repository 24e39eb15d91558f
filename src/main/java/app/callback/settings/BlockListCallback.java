/*
 * Turns an asynchronous service result into a navigation request for the block list fragment,
 * passing along the extras captured at construction. Nothing happens when the inherited callback
 * is null.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import ui.blocklist.BlockListFragment;

public final class BlockListCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public BlockListCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class mainMenuClass = BlockListFragment.class;
            // A result of any other type throws ClassCastException; a null result passes the cast
            // and navigates with a null entity.
            BlockListEntity entity = (BlockListEntity) result;
            NavigationRequest request = new NavigationRequest(mainMenuClass, entity, extras);
            callback.onNavigate(request);
        }
    }
}
