/*
 * Opens TribuneFragment with the loaded tribune page as its entity, using the same entity type as
 * the announcements screen.
 */
package app.tribune;

import announcements.TribuneFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TribuneLoadCallback extends AbstractAsyncServiceCallback {
	public TribuneLoadCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// A null result still navigates when callbacks exist; a non-null result must be a
		// TribuneAnnouncementsEntity for the cast.
		if (callback != null) {
			NavigationRequest request = new NavigationRequest<>(
					TribuneFragment.class,
					(TribuneAnnouncementsEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
