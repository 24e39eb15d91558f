/*
 * Loads one tab of GreatPersonProfileFragment at a time. Tab 0 fetches the profile through
 * ProfileAsyncService. Tabs 1 and 2 fetch the governor and general tabs through
 * GeneralGovernorTabAsyncService. Each request reads personId from the controller's arguments and
 * sends the result to a ServiceCallback tagged with that tab's index.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import app.greatpeople.profile.GreatPersonProfileFragment;
import app.mvc.controller.ViewBaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.GeneralGovernorTabAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.ProfileAsyncService;

public final class GreatPersonTabLoader extends ViewBaseController<GreatPersonProfileFragment> {
    public GreatPersonTabLoader() {
        super(GreatPersonProfileFragment.class);
    }

    @Override
    public final void loadTab(int tab) {
        Bundle arguments;
        // A tab value other than 0, 1 or 2 matches no case, so nothing is loaded.
        switch (tab) {
            case 0:
                // Without arguments no request is sent and the tab is left unloaded.
                if ((arguments = this.arguments) != null) {
                    // Bundle.getInt returns 0 when personId is absent, so a Bundle without the key
                    // still sends a request for id 0.
                    int personId = arguments.getInt("personId");
                    // The ServiceCallback index 0 matches the tab being loaded.
                    ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
                            ProfileAsyncService.class,
                            new ViewBaseController.ServiceCallback(0));
                    service.loadProfile(personId);
                    break;
                }
                break;
            case 1:
                if ((arguments = this.arguments) != null) {
                    int personId = arguments.getInt("personId");
                    // Tabs 1 and 2 use the same service type. The callback index and the method
                    // called (loadGovernorTab or loadGeneralTab) are what tell them apart.
                    GeneralGovernorTabAsyncService service = AsyncServiceFactory.createAsyncService(
                            GeneralGovernorTabAsyncService.class,
                            new ViewBaseController.ServiceCallback(1));
                    service.loadGovernorTab(personId);
                    break;
                }
                break;
            case 2:
                if ((arguments = this.arguments) != null) {
                    int personId = arguments.getInt("personId");
                    GeneralGovernorTabAsyncService service = AsyncServiceFactory.createAsyncService(
                            GeneralGovernorTabAsyncService.class,
                            new ViewBaseController.ServiceCallback(2));
                    service.loadGeneralTab(personId);
                }
                break;
        }
    }
}
