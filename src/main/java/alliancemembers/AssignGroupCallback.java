/*
 * Answers an assign-to-group load by navigating to AssignToGroupView. It passes the service result
 * and a bundle holding the numeric user id fixed at construction.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.armies.AssignToGroupView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

public final class AssignGroupCallback extends AbstractAsyncServiceCallback {
    public final int userId;

    /**
     * The int comes first in this constructor's parameter list and becomes userId.
     */
    public AssignGroupCallback(int i, ControllerCallbacks parent) {
        super(parent);
        this.userId = i;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", this.userId);
        // The cast throws ClassCastException when the service returns anything other than an
        // AllianceMemberAssignToGroupEntity.
        NavigationRequest navigationRequest = new NavigationRequest(AssignToGroupView.class, (AllianceMemberAssignToGroupEntity) e, bundle);
        this.callback.onNavigate(navigationRequest);
    }
}
