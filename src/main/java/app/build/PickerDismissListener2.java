package app.build;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Clears the military screen's action flag when the construction picker closes, so a new build action
 * can start.
 */
public final class PickerDismissListener2 implements MessageDialog.DismissListener {

    public final MilitaryConstructionsFragment owner;

    public PickerDismissListener2(MilitaryConstructionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        owner.actionInProgress = false;
    }
}
