/*
 * Opens a picker for changing one alliance's standing from the current-relations list, with the
 * current standing preselected. The chosen value goes to StandingChangeResultListener, and closing
 * the picker calls hideContent through CurrentDismissListener.
 */
package app.alliance.diplomacy3;

import android.view.View;
import android.view.View.OnClickListener;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.util.ViewUtils;
import app.dialog.PickerDialog;

public final class StandingPickerClickListener implements OnClickListener
{
	public final AllianceDiplomacyCurrentFragment fragment;
	public final int allianceId;
	public final String allianceName;
	public final int currentStanding;

	public StandingPickerClickListener(AllianceDiplomacyCurrentFragment fragment,
			int allianceId, String allianceName, int currentStanding)
	{
		this.fragment = fragment;
		this.allianceId = allianceId;
		this.allianceName = allianceName;
		this.currentStanding = currentStanding;
	}

	@Override
	public final void onClick(View view)
	{
		fragment.playSoundFx();
		
		// Standings below 2 offer the values 0 to 2, and other standings offer 0 to 4; for
		// example, currentStanding 1 gives 3 options and currentStanding 3 gives 5.
		int values = this.currentStanding < 2 ? 3 : 5;
		PickerDialogValue[] pickerValues = new PickerDialogValue[values];
		for (int i = 0; i < values; i++)
		{
			// Each option's value is its index, labelled with the relation text for that number.
			pickerValues[i] = new PickerDialogValue(ViewUtils.getAllianceRelationText(i,
					this.fragment.getActivity(), true), i);
		}
		PickerDialog dialog = DialogFactory.createPicker(
				allianceName, R.string.alliance_diplomacy_set, pickerValues, currentStanding,
				new StandingChangeResultListener(this.fragment, allianceId));
		dialog.addDismissListener(new CurrentDismissListener(this.fragment));
		dialog.show(this.fragment.getFragmentManager(), "AllianceDiplomacy");
	}

}
