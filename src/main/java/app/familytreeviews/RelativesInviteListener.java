/*
 * Sends a profile invite for the userId in the dialog's params and closes the dialog when the
 * button with index 2 is pressed; other buttons do nothing here.
 */
package app.familytreeviews;

import android.os.Bundle;

import app.callbacks.familytree.FamilyTreeViewController;
import app.callbacks.familytree.FamilyTreeViewNullCallback;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class RelativesInviteListener implements MessageDialog.ButtonListener {

    public final RelativesFragment fragment;

    public RelativesInviteListener(RelativesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle params, int which) {
        if (which == 2) {
            final int id = params.getInt("userId");
            // controllerOf returns the base Controller type, so it is cast back to the fragment's
            // declared controller type to reach its listener.
            FamilyTreeViewController controller = (FamilyTreeViewController) RelativesFragment.controllerOf(fragment);
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new FamilyTreeViewNullCallback(controller, controller.listener))
                    .invite(id);
            dialog.dismiss();
        }
    }
}
