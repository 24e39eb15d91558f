package app.alliance.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEditEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import alliancedescription.DalnoToEditView;

/**
 * Opens DalnoToEditView with the loaded entity and no extra arguments. The entity must
 * be an DalnoToEditEntity, or the cast throws ClassCastException.
 */
public final class DescriptionEditCallback extends AbstractAsyncServiceCallback {

    /**
     * Instantiates a new description edit callback.
     *
     * @param callbacks the callbacks
     */
    public DescriptionEditCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // When no controller callbacks are attached, the result is dropped.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest(DalnoToEditView.class,
                    (DalnoToEditEntity) entity, null)
            );
        }
    }
}
