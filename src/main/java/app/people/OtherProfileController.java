/*
 * Loads another user's profile for the given id and hands the result to OtherProfileCallback,
 * which opens the profile tabs with fromMarriages set to 0.
 */
package app.people;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class OtherProfileController extends BaseController {

    @Override
    public void openProfile(int userId) {
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new OtherProfileCallback(userId, listener)).loadOtherProfile(userId);
    }
}
