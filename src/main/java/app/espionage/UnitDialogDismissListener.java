/*
 * When the unit info dialog closes, calls hideContent on the mass espionage fragment it was
 * created for.
 */
package app.espionage;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class UnitDialogDismissListener implements MessageDialog.DismissListener {
    public final MassEspionageBaseFragment ref;

    public UnitDialogDismissListener(MassEspionageBaseFragment ref) {
        this.ref = ref;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        ref.hideContent();
    }
}
