/*
 * Starts profile and village loads through AsyncServiceFactory. Each load is bound to a callback
 * built from this controller's listener, so the answer arrives as a navigation request.
 */
package app.callback;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class ProfileController extends BaseController {

    @Override
    public final void openProfile(int userId) {
        // The same userId goes both to the callback, for the navigation arguments, and to
        // loadOtherProfile, so the opened tabs match the user that was loaded.
        ProfileAsyncService asyncService = AsyncServiceFactory.
                createAsyncService(ProfileAsyncService.class, new OtherProfileCallback(userId, listener));
        asyncService.loadOtherProfile(userId);
    }

    public final void loadVillage(int villageId, int xCoordinate) {
        // Both arguments go to load unchanged; VillageCallback then navigates to VillageView and
        // clears the back stack.
        AsyncServiceFactory.getVillageAsyncService(new VillageCallback(listener)).load(villageId, xCoordinate);
    }
}
