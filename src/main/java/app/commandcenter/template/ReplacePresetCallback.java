/*
 * Applies the player's choice of which existing preset to overwrite when no slot is free. Only on
 * button code 111 with a picked value does it copy that preset's slot position into the pending
 * request and save it through saveTemplate2; otherwise nothing is saved. The request carries the
 * preset's slot, not its array index.
 */
package app.commandcenter.template;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;

public final class ReplacePresetCallback implements MessageDialog.ButtonListener {
	public final AttackTemplateFragment fragment;
	public final ArmyPresets.Preset[] presets;
	public final TemplatesService.Data data;
	
	public ReplacePresetCallback(AttackTemplateFragment fragment, ArmyPresets.Preset[] presets,
	        TemplatesService.Data data) {
		this.fragment = fragment;
		this.presets = presets;
		this.data = data;
	}
	
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle args, int button) {
		if (button == 111) {
			PickerDialogValue value = (PickerDialogValue) args.getParcelable("result");
			if (value != null) {
				// value.position is the index into presets, taken from how the picker values were built.
				int claimedPosition = presets[value.position].getPosition();
				data.setPosition(claimedPosition);
				fragment.saveTemplate2(data);
			}
		}
	}
}
