/*
 * Handles the counter-espionage button on one infiltrator row. After the click sound, a target
 * whose isAvailable is true gets a one-button dialog whose message is formatted with the target's
 * name. Pressing that button starts the action through CounterEspionageDialogListener. Any other
 * target goes straight to CounterEspionageFragment.performCounterEspionage with the same target
 * and holding.
 */
package app.espionage;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public final class CounterEspionageClickListener implements View.OnClickListener {

    public final CounterEspionageFragment fragment;
    public final SpyTarget owner;
    public final CounterEspionageEntity.HoldingsItem holding;

    public CounterEspionageClickListener(CounterEspionageFragment fragment, SpyTarget owner,
                                         CounterEspionageEntity.HoldingsItem holding) {
        this.fragment = fragment;
        this.owner = owner;
        this.holding = holding;
    }

    @Override
    public final void onClick(View view) {
        fragment.playSoundFx();
        if (owner.isAvailable()) {
            // The label resource is used as a format string whose placeholder is filled with the
            // target's name.
            final String message = String.format(
                    fragment.getLabel(R.string.command_center_counter_espionage_dynastic_marriage_msg),
                    owner.getName());
            final MessageDialog messageDialog = DialogFactory.createOneButton(null,
                    message, R.string.command_center_counter_espionage,
                    new CounterEspionageDialogListener(fragment, owner, holding));
            messageDialog.show(fragment.getFragmentManager(), "dialog");
        } else {
            CounterEspionageFragment.performCounterEspionage(fragment, owner, holding);
        }
    }
}
