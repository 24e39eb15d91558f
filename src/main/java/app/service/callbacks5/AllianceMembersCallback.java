/*
 * Builds a navigation request to the alliance members tabs from a members result. Its bundle
 * carries the alliance id and, when the result allows, the alliance name and the isAlly flag.
 */
package app.service.callbacks5;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {

	public final int allianceId;

	public AllianceMembersCallback(int allianceId, ControllerCallbacks callbacks) {
		super(callbacks);
		this.allianceId = allianceId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// With no controller callbacks, nothing is built or sent.
		if (callback != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("alliance_id", allianceId);
			// A null or other-typed result still navigates, but the bundle then holds only
			// alliance_id.
			if (result != null && result instanceof AllianceMembersEntity) {
				AllianceMembersEntity entity = (AllianceMembersEntity) result;
				bundle.putString("alliance_name", entity.getAllianceName());
				bundle.putBoolean("isAlly", entity.getIsMyAlliance());
			}
			NavigationRequest<E> request = new NavigationRequest<>(AllianceMembersTabs.class, result, bundle);
			callback.onNavigate(request);
		}
	}
}
