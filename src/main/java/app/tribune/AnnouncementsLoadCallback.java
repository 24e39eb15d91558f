/*
 * Navigates to AnnouncementsFragment with the loaded announcements as its entity, and does nothing
 * when no ControllerCallbacks were supplied.
 */
package app.tribune;

import announcements.AnnouncementsFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AnnouncementsLoadCallback extends AbstractAsyncServiceCallback {
	public AnnouncementsLoadCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// Only the callbacks reference is checked, so a null result still navigates; a non-null
		// result must be a TribuneAnnouncementsEntity for the cast.
		if (callback != null) {
			NavigationRequest request = new NavigationRequest<>(
					AnnouncementsFragment.class,
					(TribuneAnnouncementsEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
