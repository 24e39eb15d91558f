/*
 * Opens another player's profile. openProfile asks the profile service to load that user, and
 * OtherProfileCallback navigates once the data arrives.
 */
package alliancemembers;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.mvc.controller.BaseController;

public final class ProfileHandler extends BaseController {
    @Override // app.mvc.controller.BaseController
    public final void openProfile(int i) {
        // The same id serves as the request argument and as the userId the callback later puts in
        // the bundle.
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new OtherProfileCallback(i, this.listener)).loadOtherProfile(i);
    }
}
