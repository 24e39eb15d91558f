/*
 * Replaces the members list refresh with a request to the alliance members async service for a
 * fresh member list. The result goes to a MembersListCallback built from the controller's
 * listener, and automatic loading is switched off in the constructor.
 */
package app.alliance.armies;

import alliancemembers.MembersListCallback;
import alliancemembers.ProfileHandler;
import app.mvc.controller.BaseController;
import forkedviews.AllianceMembersLegacyView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

@ViewForked(AllianceMembersLegacyView.class)
public class AllianceMembersRefreshView extends AllianceMembersView {

	public AllianceMembersRefreshView() {
		// With automatic loading off, the list is fetched through onRefresh.
		autoLoad = false;
	}

	@Override
	public final void onRefresh() {
		// The cast needs the controller to be a ProfileHandler and throws ClassCastException for
		// any other type.
		BaseController controller = (ProfileHandler) this.controller;
		AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new MembersListCallback(controller.listener))
				.loadMembers();
	}
}
