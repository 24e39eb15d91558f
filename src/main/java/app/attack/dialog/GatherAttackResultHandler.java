/*
 * Button listener for a dialog on the attack fragment. Id 111 switches the fragment between gather
 * and attack mode, and id 112 opens the resource depots.
 */
package app.attack.dialog;

import android.os.Bundle;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class GatherAttackResultHandler implements MessageDialog.ButtonListener {

    public final AttackFragment fragment;
    public final int mode;

    public GatherAttackResultHandler(AttackFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int id) {
        final AttackFragment f = fragment;

        switch (id) {
            case 111:
                // Mode 1 gives the gather title; any other value, such as 0, gives the attack
                // title. refreshButtons then redraws the buttons for the new depotStatus.
                f.depotStatus = mode;
                if (f.depotStatus == 1) {
                    f.setTitle(f.getString(R.string.action_gather));
                } else {
                    f.setTitle(f.getString(R.string.attack));
                }
                f.refreshButtons();
                break;
            case 112:
                f.openResourceDepots();
                break;
        }
    }
}
