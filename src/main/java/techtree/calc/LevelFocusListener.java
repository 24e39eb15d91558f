/*
 * Re-runs the calculator's level check whenever either level field gains or loses focus, so a
 * target left at or below the current level is raised before a calculation.
 */
package techtree.calc;

import android.view.View;

import org.pelrirel.android.seasons.R;

public final class LevelFocusListener implements View.OnFocusChangeListener
{
	public final CalculatorFragment<?, ?> calculator;

	public LevelFocusListener(CalculatorFragment<?, ?> calculatorFragment)
	{
		calculator = calculatorFragment;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		if (v.getId() == R.id.current_level_edit || v.getId() == R.id.calc_level_edit)
		{
			calculator.updateCalcState();
		}
	}
}
