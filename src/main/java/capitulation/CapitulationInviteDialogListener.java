/*
 * Handles the player dialog's buttons in the details tab: button 2 sends an invite for the user id
 * in the dialog's extras and closes the dialog.
 */
package capitulation;

import android.os.Bundle;

import app.capitulation.CapitulationCallback;
import app.capitulation.CapitulationController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class CapitulationInviteDialogListener
  implements MessageDialog.ButtonListener
{
  public final CapitulationDetailsFragment fragment;
  
  public CapitulationInviteDialogListener(CapitulationDetailsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onButtonClicked(MessageDialog dialog, Bundle extras, int button)
  {
    // Other button ids are ignored and leave the dialog open.
    if (button == 2)
    {
      // extras must be non-null and hold an int under "userId"; Bundle.getInt returns 0 when the
      // key is missing.
      int userId = extras.getInt("userId");
      Class serviceClass = ProfileAsyncService.class;
      CapitulationController controller = (CapitulationController)CapitulationDetailsFragment.getControllerForInvite(fragment);
      // The invite result goes to a CapitulationCallback built from the fragment's controller and
      // its listener.
      CapitulationCallback capitulationCallback = new CapitulationCallback(controller, controller.listener);
      ProfileAsyncService profileAsyncService = (ProfileAsyncService)AsyncServiceFactory.createAsyncService(serviceClass, capitulationCallback);
      profileAsyncService.invite(userId);
      
      dialog.dismiss();
    }
  }
}
