/*
 * Navigates to the block list screen with the service result, behaving the same way as
 * BlockListCallback.
 */
package blocklist;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import ui.blocklist.BlockListFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * The Class BlockListCallbackAlt.
 */
public final class BlockListCallbackAlt extends AbstractAsyncServiceCallback {


    /**
     * Instantiates a new block list callback alt.
     *
     * @param callbacks
     *            the callbacks
     */
    public BlockListCallbackAlt(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // A result that arrives with no callback set is dropped; any entity that is not a
        // BlockListEntity fails the cast.
        if (callback != null) {
            NavigationRequest<BlockListEntity> request = new NavigationRequest<BlockListEntity>(BlockListFragment.class, (BlockListEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
