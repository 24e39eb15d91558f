/*
 * Acts on a click in the forced register dialog only while the village view has no dialog pending.
 * It hides loading, dismisses the register dialog, marks a dialog as pending and clears the guest
 * register message on the force-register model.
 */
package app.village2;

import android.util.Log;
import android.view.View;

public final class ForceRegisterClickListener implements View.OnClickListener {
    public final VillageView owner;

    public ForceRegisterClickListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Log.d("TEST", "ForceRegisterGoogleDialog onClick");
        VillageView villageView = this.owner;
        if (!villageView.dialogPending) {
            villageView.hideLoading();
            villageView.dismissRegisterDialog();
            villageView.dialogPending = true;
            VillageView.getForceRegisterModel(villageView).setGuestRegisterMessage(null);
        }
    }
}
