/*
 * Handles the buttons of the guest terms dialog shown on the splash login, and only button id 113
 * acts. It records that the terms dialog was shown. When the build's SEASONS store constant equals
 * one of four listed store constants, it registers a guest account through LoginAsyncService,
 * sending the campaign and the fragment's supportedViews; ForwardCallback passes the result to the
 * login controller. For any other store it starts the fragment's Google sign-in instead.
 */
package login;

import android.os.Bundle;

import java.util.Map;

import app.home.navigation.ForwardCallback;
import app.home.navigation.LoginFlowController;
import campaign.CampaignHelper;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.LoginAsyncService;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class GuestRegisterDialogListener implements MessageDialog.ButtonListener {
    public final SplashLoginFragment loginFragment;

    public GuestRegisterDialogListener(SplashLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
        if (buttonId == 113) {
            // Set before either branch, so the flag holds whichever path follows.
            PreferencesHelper.setBooleanPref("terms_dialog_showed", true);
            if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                    || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.SAMSUNG)
                    || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                    || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)) {
                LoginFlowController controller = loginFragment.controller;
                Map<String, Map<String, String>> requestParams = loginFragment.supportedViews;
                String campaign = CampaignHelper.getCampaign(loginFragment.getContext());
                LoginAsyncService service = AsyncServiceFactory
                        .createAsyncService(LoginAsyncService.class, new ForwardCallback(controller, controller.listener));
                service.guestRegister(campaign, requestParams);
            } else {
                loginFragment.startGoogleSignIn();
            }
        }
    }
}
