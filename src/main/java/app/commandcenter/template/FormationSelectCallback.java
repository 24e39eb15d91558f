/*
 * Applies the formation picker's choice. The picked value's position, which is the index the
 * picker values were built with, becomes selectedFormation, and its label fills the text field.
 * The button code is not checked.
 */
package app.commandcenter.template;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public final class FormationSelectCallback implements
        MessageDialog.ButtonListener {
	public final AttackTemplateFragment fragment;

	public FormationSelectCallback(AttackTemplateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle args, int button) {
		PickerDialogValue value = (PickerDialogValue) args.getParcelable("result");
		fragment.selectedFormation = value.position;
		fragment.formationEditText.setText(value.label);
	}
}
