/*
 * Applies the formation picked in a picker dialog to the attack screen: the picked position
 * indexes the formations array, and the screen's formation index, id and text field are all
 * updated from that entry.
 */
package app.attack.dialog;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;

public final class AttackFormationPickerListener implements MessageDialog.ButtonListener {
    public final AttackEntity.FormationsItem[] formations;
    public final AttackFragment screen;

    public AttackFormationPickerListener(AttackFragment attackFragment, AttackEntity.FormationsItem[] formationsItemArr) {
        this.screen = attackFragment;
        this.formations = formationsItemArr;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i4) {
        AttackFragment attackFragment = this.screen;
        // The picker result must be present and its position must lie within formations; the code
        // of the clicked button is not checked.
        attackFragment.formationIndex = ((PickerDialogValue) bundle.getParcelable("result")).position;
        attackFragment.formationId = this.formations[attackFragment.formationIndex].getId();
        attackFragment.formationEditText.setText(this.formations[attackFragment.formationIndex].getName());
    }
}
