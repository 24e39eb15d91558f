/*
 * Applies the picker dialog's choice. It reads the chosen value from the result bundle, treats it
 * as an index into the calculator's techList, and selects that item.
 */
package techtree.calc;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

import app.model5.IdentifiedItem;

/**
 * Selects the tech picked in the picker dialog.
 */
public final class PickerResultListener implements MessageDialog.ButtonListener
{
	public final CalculatorFragment<?, ?> calculatorRef;

	public PickerResultListener(CalculatorFragment<?, ?> calculator)
	{
		this.calculatorRef = calculator;
	}

	@Override
	public final void onButtonClicked(final MessageDialog dialog, Bundle data, int selectedButton)
	{
		PickerDialogValue pickerValue = (PickerDialogValue) data.getParcelable("result");
		// A bundle without a result leaves the current selection unchanged.
		if (pickerValue != null)
		{
			int position = pickerValue.value;
			IdentifiedItem identifiedItem = calculatorRef.techList.get(position);
			calculatorRef.selectTech(identifiedItem);
		}
	}
}
