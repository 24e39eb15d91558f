/*
 * Dispatches the calculator's three buttons by view id. The name button opens a picker of the
 * available techs, the calculate button starts a calculation, and the clear button resets the
 * selection. A pick is handed back through PickerResultListener, and dismissal through
 * DismissListener.
 */
package techtree.calc;

import android.view.View;

import app.dialog.PickerDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Listens to the calculator's button clicks and reacts depending on which button was clicked.
 */
public final class ButtonClickListener extends AbstractView.SafeClickListener 

{
	
	private final CalculatorFragment<?, ?> calculator;
	
	public ButtonClickListener(final CalculatorFragment<?, ?> calculator)
	{
		// The qualified superclass call supplies the calculator as the enclosing instance that the
		// inner SafeClickListener class needs.
		calculator.super();
		this.calculator = calculator;
	} 
	
	@Override
	public final void onClickAction(View view)
	{	
		if (view.getId() ==  R.id.name_btn)
		{
			int count = calculator.techList.size();
			PickerDialogValue[] data = new PickerDialogValue[count];
			
			for(int i = 0; i < count; i ++)
			{
				// Each picker value carries its list index, which PickerResultListener later uses
				// to look the item up in techList, so the list must not change while the dialog is
				// open.
				data[i] =  new PickerDialogValue(calculator.techList.get(i).getName(), i);
			}

			String titleText = calculator.getTitleText() != null ? calculator.getTitleText() : "";
			final PickerDialog nameDialog = DialogFactory.createPicker(titleText,R.string.alliance_diplomacy_set, data,0,
					new PickerResultListener(calculator));
			nameDialog.addDismissListener(new DismissListener(calculator));
			nameDialog.show(calculator.getFragmentManager(), "CydaRio");
		}
		else if (view.getId() == R.id.calculate_btn)
		{
			CalculatorFragment.calculate(calculator);
		}
		else if (view.getId() == R.id.clear_btn)
		{
			calculator.selectTech(null);
		}
	}
}
