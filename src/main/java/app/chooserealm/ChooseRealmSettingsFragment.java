/*
 * Realm chooser variant whose close button shows a settings icon. Its return action opens the
 * login language screen instead of going back, and it opts into the simple state mode.
 */
package app.chooserealm;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.session.callbacks.LoginLanguageCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;

public class ChooseRealmSettingsFragment extends ChooseRealmFragment {

    @Override
    public final int getCloseButtonIcon() {
        return R.drawable.button_settings_selector;
    }
    
    // Opens the login language screen, flagged as coming from realm selection.
    @Override
    public final void returnToPreviousView() {
        // The controller field is cast to BaseController to reach its listener, which the language
        // callback needs.
        BaseController controller = (BaseController) this.controller;
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_choose_realm", true);
        // The bundle travels inside LoginLanguageCallback with the listener, so that callback
        // handles the loaded result; load() only starts the request.
        AsyncServiceFactory.createAsyncService(LoginLanguageAsyncService.class, new LoginLanguageCallback(bundle, controller.listener)).load();
    }

    @Override
    public final boolean usesSimpleState() {
        return true;
    }
}
