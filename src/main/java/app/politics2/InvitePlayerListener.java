/*
 * Handles the player dialog's buttons: for button id 2 it reads userId from the dialog args, sends
 * an invite through ProfileAsyncService with a callback bound to the fragment's controller, and
 * dismisses the dialog. Any other button id does nothing here and leaves the dialog open.
 */
package app.politics2;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.reports.BattlesController;
import app.reports.ForwardCallback;

public final
class InvitePlayerListener implements MessageDialog.ButtonListener
{

  public final WarriorOfTheDayFragment owner;

  public InvitePlayerListener
      (final WarriorOfTheDayFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public
  void onButtonClicked
      (final MessageDialog dialog
          , final Bundle args
          , final int buttonId)
  {
    final int userId;
    final BattlesController inviteController;
    if (buttonId == 2)
    {
      userId = args.getInt("userId");
      // The controller comes from the fragment's static accessor and must be a BattlesController
      // for the cast to hold.
      inviteController = (BattlesController) WarriorOfTheDayFragment.getInviteController(owner);
      AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
          new ForwardCallback(inviteController, inviteController.listener)).invite(userId);
      dialog.dismiss();
    }
  }
}
