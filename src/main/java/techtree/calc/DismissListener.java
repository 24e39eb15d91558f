/*
 * Reacts to the picker dialog closing by telling the calculator fragment to hide its content,
 * holding only the fragment passed in.
 */
package techtree.calc;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Hides the calculator's content when the picker dialog is dismissed.
 */
public final class DismissListener implements MessageDialog.DismissListener
{
    public final CalculatorFragment<?, ?> calculator;

    public DismissListener(CalculatorFragment<?, ?> calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public final void onDismissed(final DialogInterface dialog)
    {
        calculator.hideContent();
    }
}
