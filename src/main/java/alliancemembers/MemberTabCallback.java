/*
 * Hands a service result to the ArmyTabHandler's update listener with no bundle.
 */
package alliancemembers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;

public final class MemberTabCallback extends AbstractAsyncServiceCallback {
    public final ArmyTabHandler parent;

    public MemberTabCallback(ArmyTabHandler armyTabHandler, ControllerCallbacks parent2) {
        super(parent2);
        this.parent = armyTabHandler;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The result is passed through without a cast, so its type is left for the listener to
        // handle.
        this.parent.updateListener.onHoldingResult(null, e);
    }
}
