/*
 * Behaves the same as DialogCancelListener: any dismissal of its dialog calls hideContent on the
 * owning vacation view, and nothing more.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
    public final PremiumVacationModView owner;

    public DialogDismissListener(PremiumVacationModView premiumVacationModView) {
        this.owner = premiumVacationModView;
    }

    @Override
    public void onDismissed(DialogInterface dialogInterface) {
        this.owner.hideContent();
    }
}
