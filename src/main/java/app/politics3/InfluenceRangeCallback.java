/*
 * Navigates to PoliticsInfluenceRangeFragment with the influence-range result as its entity and no
 * extra arguments, and does nothing while the inherited callback is null.
 */
package app.politics3;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import politics.PoliticsInfluenceRangeFragment;

public final class InfluenceRangeCallback extends AbstractAsyncServiceCallback {
    public InfluenceRangeCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }

        // The cast to PoliticsInfluenceRangeEntity throws ClassCastException for any other result
        // type, while a null entity passes through unchanged.
        NavigationRequest nav = new NavigationRequest<>(PoliticsInfluenceRangeFragment.class, (PoliticsInfluenceRangeEntity) entity, null);
        callback.onNavigate(nav);
    }
}
