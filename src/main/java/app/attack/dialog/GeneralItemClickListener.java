/*
 * Handles a tap on a general in the generals list. After the tap sound plays, the general is
 * selected at once unless it is a governor with a losses message. In that case a confirmation
 * dialog shows the message, AttackGeneralDialogListener acts on its buttons, and
 * AttackGeneralDismissListener hides the screen's content when the dialog closes.
 */
package app.attack.dialog;

import android.view.View;

import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

public final class GeneralItemClickListener implements View.OnClickListener {
    public final AttackGeneralEntity.GeneralsItem general;
    public final AttackGeneralsView screen;

    public GeneralItemClickListener(AttackGeneralsView attackGeneralsView, AttackGeneralEntity.GeneralsItem generalsItem) {
        this.screen = attackGeneralsView;
        this.general = generalsItem;
    }

    @Override
    public final void onClick(View view) {
        AttackGeneralsView attackGeneralsView = this.screen;
        attackGeneralsView.playSoundFx();
        AttackGeneralEntity.GeneralsItem generalsItem = this.general;
        // A null message or a non-governor each skip the confirmation, so both conditions must
        // hold for the dialog to appear.
        if (generalsItem.getGovernorInAttackLosses() == null || !generalsItem.isGovernor()) {
            AttackGeneralsView.selectGeneral(attackGeneralsView, generalsItem);
            return;
        }
        // A governor needs confirmation before being sent to attack
        String governorInAttackLosses = generalsItem.getGovernorInAttackLosses();
        AttackGeneralDialogListener attackGeneralDialogListener = new AttackGeneralDialogListener(attackGeneralsView, generalsItem);
        MessageDialog createWithMessage = DialogFactory.createWithMessage(DialogScreen.DialogType.CONFIRMATION, governorInAttackLosses, attackGeneralDialogListener);
        createWithMessage.addDismissListener(new AttackGeneralDismissListener(attackGeneralsView));
        // Shown on the screen's fragment manager under the tag "AttackGeneralView".
        createWithMessage.show(attackGeneralsView.getFragmentManager(), "AttackGeneralView");
    }
}
