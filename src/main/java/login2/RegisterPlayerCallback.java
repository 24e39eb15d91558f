/*
 * Handles the result of registering a new player. On success it saves the credentials and login
 * preferences. It then either loads the current village and navigates there, or resets app state,
 * applies locked features and locale, and reports to updateListener. A failed registration goes to
 * updateListener with no preference changes.
 */
package login2;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.mvc.controller.Controller;

public final class RegisterPlayerCallback extends AbstractAsyncServiceCallback {
    public final LoginRegistrationController controller;
    public final String username;
    public final String password;
    /**
     * Chooses the success path: true goes straight to the village, and false reports back through
     * controller.updateListener.
     */
    public final boolean autoLogin;

    public RegisterPlayerCallback(LoginRegistrationController controller, Controller.ControllerCallbacks listener, String username, String password, boolean autoLogin) {
        super(listener);
        this.controller = controller;
        this.username = username;
        this.password = password;
        this.autoLogin = autoLogin;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            RegisterNewPlayerEntity registered = (RegisterNewPlayerEntity) result;
            // The result must be a RegisterNewPlayerEntity, or the cast throws ClassCastException.
            if (registered.isSuccess()) {
                PreferencesHelper.setStringPref("username", username);
                PreferencesHelper.setStringPref("password", password);
                // The new username and password are written before the login state is reset, and
                // the guest username is removed afterward.
                PreferencesHelper.resetLoginState();
                PreferencesHelper.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
                PreferencesHelper.setIntPref(3, "last_login_type");
                if (autoLogin) {
                    PelriRelV6App.shouldReloadMenu = false;
                    Bundle args = new Bundle();
                    // Both flags travel in the bundle that VillageCallback puts into the
                    // VillageView navigation request.
                    args.putBoolean("send_register_and_device", true);
                    args.putBoolean("arg_dismiss_register_dialog", true);
                    VillageAsyncService service = AsyncServiceFactory.createAsyncService(
                            VillageAsyncService.class, new VillageCallback(args, controller.listener));
                    service.loadCurrentVillage();
                } else {
                    // resetState runs before lockedFeatures is assigned, so the new map is not
                    // cleared by the reset.
                    PelriRelV6App.resetState();
                    Map<String, GlobalData.LockedFeatureInfo> newLockedFeatures =
                            registered.getGlobalData() == null ? null : registered.getGlobalData().getLockedFeatures();
                    if (newLockedFeatures != null) {
                        PelriRelV6App.lockedFeatures = newLockedFeatures;
                    }
                    String realmLanguage = registered.getRealmLanguage();
                    LocaleManager.applyLocale(registered.getRulesId(), realmLanguage);
                    // updateListener is told only after the locale has been applied.
                    controller.updateListener.onHoldingResult(null, result);
                }
            } else {
                // A failure skips every preference write and is reported the same way as a success
                // without autoLogin.
                controller.updateListener.onHoldingResult(null, result);
            }
        }
    }
}
