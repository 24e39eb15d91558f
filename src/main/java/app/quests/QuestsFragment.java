/*
 * Quests controller whose callback field sends any navigation request to the village, opened with
 * skip_village_reload set. Start, finish, message and failure events do nothing.
 */
package app.quests;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

public final class QuestsFragment extends BaseController {

	public final ControllerCallbacks callback = new ControllerCallbacks() {

		@Override
		public void onStart() {}

		@Override
		public void onFinish() {}

		@Override
		public <EE extends Serializable> void onNavigate(NavigationRequest<EE> navRequest) {
			// The navRequest contents are never read, so every navigation ends in the same village
			// open.
			Bundle bundle = new Bundle();
			bundle.putBoolean("skip_village_reload", true);
			openVillage(bundle);
		}

		@Override
		public void onMessage(Bundle bundle, String message) {}

		@Override
		public void onFailure() {}
	};
}
