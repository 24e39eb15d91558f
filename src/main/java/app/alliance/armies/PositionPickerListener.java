/*
 * Button listener for the position picker of the alliance members view. On a click it takes the
 * selected member's id and the picked label, and maps the label to a position id through the map
 * it was given. It then asks the async service to change that member's position, through a
 * callback built from the view's ProfileHandler, and dismisses the dialog.
 */
package app.alliance.armies;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import alliancemembers.ChangeMemberPositionCallback;
import alliancemembers.ProfileHandler;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

public final class PositionPickerListener implements MessageDialog.ButtonListener {
	public final AllianceMembersView membersView;
	/**
	 * Maps each position label shown in the picker to its numeric position id.
	 */
	public final Map positionIds;

	public PositionPickerListener(AllianceMembersView membersView, HashMap positionIds1) {
		this.membersView = membersView;
		this.positionIds = positionIds1;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle data, int id) {
		AllianceMembersView membersView1 = membersView;
		String userId = membersView1.selectedItem.getId();
		// The picker's choice is read from the "result" entry of the button's data bundle.
		PickerDialogValue pickerDialogValue = data.getParcelable("result");
		String positionName = pickerDialogValue.label;
		// Unboxing needs the picked label to be a key in the map; a missing label gives null and
		// throws NullPointerException.
		int positionId = (Integer) positionIds.get(positionName);
		ProfileHandler handler = (ProfileHandler) AllianceMembersView.getController(membersView1);
		AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new ChangeMemberPositionCallback(handler, handler.listener))
				.changePosition(userId, positionId);
		// The dialog closes after the request has been started.
		dialog.dismiss();
	}
}
