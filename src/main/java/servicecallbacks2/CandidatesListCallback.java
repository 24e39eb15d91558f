/*
 * Converts a service result into a navigation request for AllianceCandidatesView, with the result
 * as its CandidatesEntity model.
 */
package servicecallbacks2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import alliance.ui.AllianceCandidatesView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

public final class CandidatesListCallback extends AbstractAsyncServiceCallback {
    public CandidatesListCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A null callbacks field means the result is ignored. Any result type other than
        // CandidatesEntity throws ClassCastException at the cast.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(AllianceCandidatesView.class, (CandidatesEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
