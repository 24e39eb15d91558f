/*
 * Records which mission, tab and type were requested. When the result arrives, it writes
 * missionId, missionTab and missionType into the caller's extras and opens MissionDetailsFragment
 * with a MissionDetailsEntity.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import missions.MissionDetailsFragment;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MissionTabCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;
	public final int missionId;
	public final String missionTab;
	public final int missionType;

	public MissionTabCallback(Controller.ControllerCallbacks callback, Bundle extras, int missionId, String missionTab,
							  int missionType) {
		super(callback);
		this.extras = extras;
		this.missionId = missionId;
		this.missionTab = missionTab;
		this.missionType = missionType;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// Null extras skip navigation altogether, whereas MissionUserTabCallback has no such
			// check. The keys are added to the caller's own bundle, replacing earlier values
			// stored under the same keys.
			if (extras != null) {
				extras.putInt("missionId", missionId);
				extras.putString("missionTab", missionTab);
				extras.putString("missionTab", missionTab);
				extras.putInt("missionType", missionType);
				NavigationRequest r = new NavigationRequest(MissionDetailsFragment.class,
					(MissionDetailsEntity) result, extras);
				callback.onNavigate(r);
			}
		}
	}
}
