/*
 * Loads the content for one tab of the alliance members screen, which is bound to
 * AllianceMembersTabs and forked to AllianceMembersTabsFragment. Tab 0 loads the member list and
 * tab 1 calls openOtherDalnoTo, each for allianceId.
 */
package alliance2;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.DalnoToAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

import alliance3.AllianceMembersTabsFragment;

@ViewForked(AllianceMembersTabsFragment.class)
public class AllianceTabController extends ViewBaseController<AllianceMembersTabs> {

	/**
	 * Alliance that both tabs request; set it before loadTab, since an unset int field is 0.
	 */
	public int allianceId;

	public AllianceTabController() {
		super(AllianceMembersTabs.class);
	}

	@Override
	public final void loadTab(int index) {
		// Each ServiceCallback gets the same index as its tab; any index other than 0 or 1 starts
		// no request.
		switch (index) {
		case 0:
			AsyncServiceFactory.createAsyncService(
					AllianceMembersAsyncService.class,
					new ServiceCallback(0))
					.loadMembers(allianceId);
			break;
		case 1:
			AsyncServiceFactory.createAsyncService(
					DalnoToAsyncService.class,
					new ServiceCallback(1))
					.openOtherDalnoTo(allianceId);
			break;
		}
	}

}
