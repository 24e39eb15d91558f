/*
 * Works like MissionTabCallback but also carries userId. On a result, it writes the mission id,
 * tab, type and user id into the caller's extras and navigates to MissionDetailsFragment.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import missions.MissionDetailsFragment;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionUserTabCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;
	public final int missionId;
	public final String missionTab;
	public final int missionType;
	public final int userId;

	public MissionUserTabCallback(Controller.ControllerCallbacks callback, Bundle extras, int missionId, String missionTab,
								  int missionType, int userId) {
		super(callback);
		this.extras = extras;
		this.missionId = missionId;
		this.missionTab = missionTab;
		this.missionType = missionType;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// extras must be non-null here, because nothing checks it before the puts. Existing
		// entries are replaced; for example, an earlier missionId of 5 becomes this callback's
		// missionId.
		if (callback != null) {
			extras.putInt("missionId", missionId);
			extras.putString("missionTab", missionTab);
			extras.putString("missionTab", missionTab);
			extras.putInt("missionType", missionType);
			extras.putInt("userId", userId);
			NavigationRequest r = new NavigationRequest(MissionDetailsFragment.class,
				(MissionDetailsEntity) result, extras);
			callback.onNavigate(r);
		}
	}
}
