package app.profile2;

import android.os.Bundle;

import app.service.callback2.ExtrasResultCallback;
import app.mvc.controller.BaseController;
import ui.countdown.CountdownTimer;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

/**
 * Countdown listener that reloads the player's profile when the countdown runs out. The fragment's
 * own extras are passed along so the result reaches the same view.
 */
public final class ProfileReloadListener implements CountdownTimer.CountdownListener {
    public final ProfileLevelsFragment fragment;

    public ProfileReloadListener(ProfileLevelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorCode(int processId) {
        // Called when the fragment's countdown reaches zero.
        BaseController controller = (BaseController) fragment.controller;
        Bundle extras = fragment.params;
        ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
                ProfileAsyncService.class,
                new ExtrasResultCallback(extras, controller.listener)
        );
        service.loadMyProfile();
    }
}
