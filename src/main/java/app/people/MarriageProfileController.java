/*
 * Loads another user's profile for the given id and passes the result to MarriageProfileCallback,
 * which opens the profile tabs flagged as coming from marriages.
 */
package app.people;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class MarriageProfileController extends BaseController {

    @Override
    public void openProfile(int userId) {
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new MarriageProfileCallback(userId, listener)).loadOtherProfile(userId);
    }
}
