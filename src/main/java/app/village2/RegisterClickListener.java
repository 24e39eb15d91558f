/*
 * Unless a dialog is already pending, hides loading, dismisses the register dialog, marks a dialog
 * pending and clears the register model's guest message.
 */
package app.village2;

import android.view.View;

public final class RegisterClickListener implements View.OnClickListener {
    public final VillageView owner;

    public RegisterClickListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VillageView villageView = this.owner;
        if (!villageView.dialogPending) {
            villageView.hideLoading();
            villageView.dismissRegisterDialog();
            villageView.dialogPending = true;
            VillageView.getRegisterModel(villageView).setGuestRegisterMessage(null);
        }
    }
}
