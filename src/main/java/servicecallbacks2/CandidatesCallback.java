/*
 * Turns a service result into navigation to AllianceCandidatesView, passing the result as that
 * view's CandidatesEntity model.
 */
package servicecallbacks2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import alliance.ui.AllianceCandidatesView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

public final class CandidatesCallback extends AbstractAsyncServiceCallback {
    public CandidatesCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no controller callbacks the result is dropped. A result that is not a
        // CandidatesEntity throws ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(AllianceCandidatesView.class, (CandidatesEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
