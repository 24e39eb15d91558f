/*
 * Shows a member's economy by navigating to MemberEconomyView, passing the service result and no
 * bundle.
 */
package alliancemembers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.armies.MemberEconomyView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

public final class EconomyCallback extends AbstractAsyncServiceCallback {
    public EconomyCallback(ControllerCallbacks parent) {
        super(parent);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The cast throws ClassCastException when the result is not an
        // AllianceMemberEconomyEntity; the null bundle means the view gets no extra arguments.
        NavigationRequest navigationRequest = new NavigationRequest(MemberEconomyView.class, (AllianceMemberEconomyEntity) e, null);
        this.callback.onNavigate(navigationRequest);
    }
}
