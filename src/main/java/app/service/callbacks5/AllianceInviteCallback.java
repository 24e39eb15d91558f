/*
 * Passes an alliance invite result to the owning dialog's update listener.
 */
package app.service.callbacks5;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceInviteCallback extends AbstractAsyncServiceCallback {

	public final AllianceHost owner;

	public AllianceInviteCallback(AllianceHost owner, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.owner = owner;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing is delivered when the listener is missing or the result is null. A non-null
		// result must be an AllianceInviteEntity for the cast to succeed.
		if (owner.updateListener != null && result != null) {
			owner.updateListener.onHoldingResult(null, (AllianceInviteEntity) result);
		}
	}
}
