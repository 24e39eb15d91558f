/*
 * Runs the counter-espionage action for the stored target and holding when the confirmation
 * dialog's button is pressed. The dialog, arguments and button id are ignored, so any button would
 * trigger it; the dialogs built in CounterEspionageClickListener have one button.
 */
package app.espionage;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public final class CounterEspionageDialogListener implements MessageDialog.ButtonListener {

    public final CounterEspionageFragment fragment;
    public final CounterEspionageEntity.HoldingsItem holding;
    public final SpyTarget owner;

    public CounterEspionageDialogListener(
            CounterEspionageFragment fragment,
            SpyTarget owner,
            CounterEspionageEntity.HoldingsItem holding) {
        this.fragment = fragment;
        this.holding = holding;
        this.owner = owner;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle arguments, int buttonId) {
        CounterEspionageFragment.performCounterEspionage(fragment, owner, holding);
    }
}
