/*
 * Shows a member's groups by navigating to MemberGroupsView, passing the service result and no
 * bundle.
 */
package alliancemembers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.armies.MemberGroupsView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

public final class GroupsCallback extends AbstractAsyncServiceCallback {
    public GroupsCallback(ControllerCallbacks parent) {
        super(parent);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The cast throws ClassCastException when the result is not an AllianceMemberGroupsEntity;
        // the null bundle means the view gets no extra arguments.
        NavigationRequest navigationRequest = new NavigationRequest(MemberGroupsView.class, (AllianceMemberGroupsEntity) e, null);
        this.callback.onNavigate(navigationRequest);
    }
}
