/*
 * Controller for ViberFriendsFragment that loads a tab's data through ViberAsyncService.
 */
package viber;

import app.mvc.controller.ViewBaseController;
import app.viber.ViberFriendsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

public final class ViberListLoader extends ViewBaseController<ViberFriendsFragment>
{
  public ViberListLoader()
  {
    super(ViberFriendsFragment.class);
  }
  
  @Override
  public final void loadTab(int index)
  {
      // Tab 0 loads friends and tab 1 the invite list, each with a ServiceCallback given the same
      // index; any other index loads nothing.
      switch (index)
          {
            default:
              break;
            case 0:
              AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new ViewBaseController.ServiceCallback(0)).loadFriends(0);
              break;
            case 1:
              AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new ViewBaseController.ServiceCallback(1)).loadInviteList(0);
          }
  }
}
