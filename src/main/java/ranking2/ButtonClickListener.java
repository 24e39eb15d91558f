/*
 * Handles a button press on a message dialog. For the invite button (id 2), it reads the target
 * userId from the dialog's argument bundle, starts an asynchronous profile invite whose result
 * goes to the fragment's ranking controller, and then dismisses the dialog. Any other button id
 * does nothing.
 */
package ranking2;

import android.os.Bundle;

import app.service.results.RankingPassCallback2;
import app.service.results.RankingSubController;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class ButtonClickListener implements MessageDialog.ButtonListener
{
    public final RankingPlayersFragment fragment;

    public ButtonClickListener(RankingPlayersFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId)
    {
        if (buttonId == 2) // Invite
        {
            int userId = args.getInt("userId");

            // The controller comes from a static accessor on the fragment and is cast to
            // RankingSubController, so a controller of another type throws ClassCastException
            // here.
            RankingSubController controller = (RankingSubController) RankingPlayersFragment.getController(fragment);
            ProfileAsyncService asyncService = AsyncServiceFactory
                    .createAsyncService(ProfileAsyncService.class,
                                        new RankingPassCallback2(controller, controller.listener));
            asyncService.invite(userId);
            dialog.dismiss();
        }
    }
}
