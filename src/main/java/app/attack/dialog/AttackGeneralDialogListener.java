package app.attack.dialog;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

/**
 * Handles the governor confirmation dialog on the generals screen: button code 111 selects the
 * stored general, code 112 hides the screen's content, and any other code is ignored.
 */
public final class AttackGeneralDialogListener implements MessageDialog.ButtonListener {
    public final AttackGeneralEntity.GeneralsItem general;
    public final AttackGeneralsView screen;

    public AttackGeneralDialogListener(AttackGeneralsView attackGeneralsView, AttackGeneralEntity.GeneralsItem generalsItem) {
        this.screen = attackGeneralsView;
        this.general = generalsItem;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i4) {
        AttackGeneralsView attackGeneralsView = this.screen;
        // The general is selected only in the 111 branch; dismissal of the dialog is handled
        // separately by AttackGeneralDismissListener.
        if (i4 != 111) {
            if (i4 == 112) {
                attackGeneralsView.hideContent();
            }
        } else {
            AttackGeneralsView.selectGeneral(attackGeneralsView, this.general);
        }
    }
}
