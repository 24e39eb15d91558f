/*
 * Turns a service result into navigation to the block list screen, passing the result on as a
 * BlockListEntity.
 */
package blocklist;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import ui.blocklist.BlockListFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * The Class BlockListCallback.
 */
public final class BlockListCallback extends AbstractAsyncServiceCallback {

    /**
     * Instantiates a new block list callback.
     *
     * @param callbacks
     *            the callbacks
     */
    public BlockListCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // With no callback set, the result is dropped; the entity must be a BlockListEntity, or
        // the cast throws.
        if (callback != null) {
            NavigationRequest<BlockListEntity> request = new NavigationRequest<BlockListEntity>(BlockListFragment.class, (BlockListEntity) entity, null);
            callback.onNavigate(request);
        }
    }

}
