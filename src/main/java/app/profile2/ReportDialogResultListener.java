/*
 * Turns a button pressed in ReportOptionsDialog into a report request for the stored user id.
 * Button 1 (avatar) and button 2 (description) each call ProfileAsyncService.reportDescription
 * with the button id as the second argument, then close the dialog. The result goes to a
 * TabSelectCallback built from the profile fragment's params and its controller's listener. Any
 * other button id sends nothing and leaves the dialog open.
 */
package app.profile2;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.service.callback2.AppController;
import app.service.callback2.TabSelectCallback;

public final class ReportDialogResultListener implements MessageDialog.ButtonListener
{
    public final int userId;
    public final MilitaryProfileFragment profileFragment;

    public ReportDialogResultListener(MilitaryProfileFragment profileFragment, int userId)
    {
        this.profileFragment = profileFragment;
        this.userId = userId;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle arguments, int clickedButtonId)
    {
        // These ids match the ones ReportOptionsDialog gives its avatar and description buttons.
        switch ( clickedButtonId )
        {
            case 1:
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new TabSelectCallback(MilitaryProfileFragment.getReportParams(profileFragment),
                                ((AppController) MilitaryProfileFragment.getReportController(profileFragment)).listener))
                        .reportDescription(userId, 1);
                dialog.dismiss();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new TabSelectCallback(MilitaryProfileFragment.getDescriptionReportParams(profileFragment),
                                ((AppController) MilitaryProfileFragment.getDescriptionController(profileFragment)).listener))
                        .reportDescription(
                                userId,
                                2);
                dialog.dismiss();
                break;
        }
    }
}
