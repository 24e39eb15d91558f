/*
 * Answers the can't-activate info dialog: on button id 111 it gets the fragment's controller and
 * opens the village with both boolean flags set to true. Any other button does nothing here.
 */
package governments2;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class NavigateConfirmListener implements MessageDialog.ButtonListener {

    public final GovernmentsFragment fragment;

    public NavigateConfirmListener(GovernmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle dialogArgs, int buttonId) {
        if (buttonId == 111) {
            BaseController controller = (governments.GovernmentsFragment) GovernmentsFragment.getControllerForNavigate(fragment);
            // Makes a new Bundle on each click, holding only these two flags.
            Bundle args = new Bundle();
            args.putBoolean("skip_village_reload", true);
            args.putBoolean("navigate_to_centralization", true);
            controller.openVillage(args);
        }
    }
}
