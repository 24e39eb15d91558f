/*
 * Handles a personal missions service result by building arguments for the missions view and
 * asking the controller callbacks to navigate there. The item itself is the view's data.
 */
package callbacks.depot;

import android.os.Bundle;

import java.io.Serializable;

import missions.MissionsViewFragment;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class MissionsPersonalTabCallback extends AbstractAsyncServiceCallback {

	/**
	 * Always 0 here, so the first tab is opened.
	 */
	public final int selectedTab;

	public MissionsPersonalTabCallback(Controller.ControllerCallbacks callbacks) {
		super(callbacks);

		selectedTab = 0;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E item) {
		if (callback != null) {
			// Defaults to true. A null item or one of another type therefore still counts as being
			// in an alliance.
			boolean hasAlliance = true;
			if (item instanceof MissionsPersonalEntity) {
				hasAlliance = ((MissionsPersonalEntity) item).isInAlliance();
			}
			Bundle args = new Bundle();
			args.putBoolean("hasAlliance", hasAlliance);
			args.putInt("arg_selected_tab", selectedTab);
			// Every request from this class asks for the view to close from the back button.
			args.putBoolean("close_from_back_button", true);
			NavigationRequest nextRequest = new NavigationRequest<>(MissionsViewFragment.class, item, args);
			callback.onNavigate(nextRequest);
		}
	}
}
