/*
 * Stores the rights picked in a dialog on the invite view and shows the matching label in its
 * rights input field.
 */
package app.babysitting.views;

import android.os.Bundle;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RightsChoiceListener implements MessageDialog.ButtonListener {
    public final BabysittingInviteView view;

    public RightsChoiceListener(BabysittingInviteView view) {
        this.view = view;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
        switch (buttonId) {
            case 111:
                view.rights = 1;
                break;
            case 112:
                view.rights = 2;
                break;
        }
        // Any value other than 1, including the previous value kept when another button id
        // arrives, shows the restricted label; for example, 112 sets rights 2, which shows
        // restricted.
        String setValue = view.rights == 1 ? view.getLabel(R.string.full) : view.getLabel(R.string.restricted);
        view.rightsInput.setText(setValue);
    }
}
