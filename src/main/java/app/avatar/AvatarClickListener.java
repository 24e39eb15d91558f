/*
 * Routes clicks on the avatar profile screen to profile service calls. Every click first disables
 * the screen's layout and root view. The remove button calls removeAvatar(false) with a
 * DetailResultCallback carrying the screen's params. The change button and the avatar image both
 * call loadAvatars(1) with a NoExtrasResultCallback. Results of both calls go to the screen
 * controller's listener, and any other view immediately undoes the disabling.
 */
package app.avatar;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.service.callback2.AppController;
import app.service.callback2.DetailResultCallback;
import app.service.callback2.NoExtrasResultCallback;

public final class AvatarClickListener implements View.OnClickListener {

    public final AvatarFragment screen;

    public AvatarClickListener(AvatarFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Disabling happens before the id is checked, so the fallback branch has to re-enable the
        // layout itself, while the two service branches leave the screen disabled when onClick
        // returns.
        screen.disableLayout();
        screen.disableRootView();
        if (view.getId() == R.id.remove_avatar_btn) {
            Class<ProfileAsyncService> serviceClass = ProfileAsyncService.class;
            AppController screenController = screen.controller;
            AsyncServiceFactory.createAsyncService(serviceClass,
                    new DetailResultCallback(screen.params,
                            screenController.listener)).removeAvatar(false);
        } else if (view.getId() == R.id.change_avatar_btn
                || view.getId() == R.id.player_profile_avatar) {
            Class<ProfileAsyncService> serviceClass = ProfileAsyncService.class;
            AppController screenController = screen.controller;
            AsyncServiceFactory.createAsyncService(serviceClass,
                    new NoExtrasResultCallback(screenController.listener))
                    .loadAvatars(1);
        } else {
            screen.enableLayout();
            screen.hideContent();
        }
    }
}
