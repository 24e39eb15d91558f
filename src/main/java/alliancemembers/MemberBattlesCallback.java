/*
 * Opens a member's battle list. The service result becomes the data of MemberBattlesView. The user
 * name and user id captured at construction go into the bundle.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.armies.MemberBattlesView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

public final class MemberBattlesCallback extends AbstractAsyncServiceCallback {
    public final String userName;
    public final String userId;

    /**
     * Both strings are stored as given; null is not rejected and would reach the bundle unchanged.
     */
    public MemberBattlesCallback(ControllerCallbacks parent, String userName2, String userId2) {
        super(parent);
        this.userName = userName2;
        this.userId = userId2;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", this.userName);
        bundle.putString("userId", this.userId);
        // The cast throws ClassCastException when the result is not an
        // AllianceMemberBattlesEntity.
        NavigationRequest navigationRequest = new NavigationRequest(MemberBattlesView.class, (AllianceMemberBattlesEntity) e, bundle);
        this.callback.onNavigate(navigationRequest);
    }
}
