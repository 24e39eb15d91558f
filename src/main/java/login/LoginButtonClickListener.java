/*
 * Dispatches taps on the splash login screen's buttons by view id. Every tap first disables the
 * fragment's layout. If a login is already in progress, the tap only re-enables the layout and
 * hides content. Otherwise each button takes its own path: starting the login flow, logging out to
 * forward to another screen, opening a separate login fragment, logging in with a numeric type, a
 * guest login, a token login through an external activity, or a provider login. Most paths set
 * loginInProgress, so later taps fall into the first branch, and unknown ids clear that flag and
 * restore the layout.
 */
package login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.ViberIntentHandlerActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.StillfrontIdService;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import login2.SilentServiceCallback;
import app.home.navigation.LoginFlowController;
import app.home.navigation.ScreenForwardListener;

/**
 * Bound to one fragment, it reads and writes that fragment's loginInProgress and resultPending
 * flags directly.
 */
public final class LoginButtonClickListener extends AbstractView<LoginEntity, LoginFlowController>.SafeClickListener {
    public final SplashLoginFragment fragment;

    public LoginButtonClickListener(SplashLoginFragment splashLoginFragment) {
        // The inner-class superclass needs the enclosing fragment as its outer instance.
        splashLoginFragment.super();
        this.fragment = splashLoginFragment;
    }

    @Override
    public final void onClickAction(View view) {
        // The layout is disabled before any branch; only the in-progress, session-not-ready and
        // unknown-id branches re-enable it here.
        this.fragment.disableLayout();
        DispatcherActivity.isFirstLaunch = false;
        int authType = view.getId();
        if (this.fragment.loginInProgress) {
            this.fragment.enableLayout();
            this.fragment.hideContent();
        } else if (authType == R.id.start_game_btn || authType == R.id.start_game_btn_mbc) {
            this.fragment.startLoginFlow();
            this.fragment.loginInProgress = true;
        } else if (authType == R.id.my_account_btn || authType == R.id.my_account_btn_mbc) {
            // This compares two store constants, so which path this button takes is fixed by the
            // build configuration, not by the tap.
            if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
                String username = PreferencesHelper.getStringPref("username", null);
                String password = PreferencesHelper.getStringPref("password", null);
                // A pref counts as missing when it is null or empty; only both missing logs out.
                if ((username == null || username.equals("")) && (password == null || password.equals(""))) {
                    LoginFlowController controller = this.fragment.controller;
                    Bundle params = this.fragment.params;
                    controller.logout(false, new ScreenForwardListener(controller, params));
                } else {
                    // saved credentials: reload the current language
                    BaseController controller = (LoginFlowController) this.fragment.controller;
                    // The silent callback gets the controller's listener, and no logout happens on
                    // this path.
                    AsyncServiceFactory.createAsyncService(ChangeLanguageAsyncService.class, new SilentServiceCallback(controller.listener))
                            .load(PelriRelV6App.defaultLanguage);
                }
            } else {
                LoginFlowController controller = this.fragment.controller;
                Bundle params = this.fragment.params;
                controller.logout(false, new ScreenForwardListener(controller, params));
            }
            // Set after either path of this button, including the logout.
            this.fragment.loginInProgress = true;
        } else if (authType == R.id.joy_game_login_btn) {
            BaseController controller = (LoginFlowController) this.fragment.controller;
            controller.listener.onNavigate(new NavigationRequest<>(JoyGameLoginFragment.class, null, null));
            this.fragment.loginInProgress = true;
        } else if (authType == R.id.joygame_btn_login_fb) {
            // Supported views are re-initialised before the fragment logs in with type 9.
            this.fragment.initSupportedViews();
            this.fragment.loginWithType(9);
            this.fragment.loginInProgress = true;
        } else if (authType == R.id.joygame_my_account_btn) {
            String username2 = PreferencesHelper.getStringPref("username", null);
            String password2 = PreferencesHelper.getStringPref("password", null);
            // Unlike the store branch above, one missing value is enough here: username "a" with
            // an empty password starts a guest login instead of a logout.
            if (username2 == null || password2 == null || username2.equals("") || password2.equals("")) {
                this.fragment.startGuestLogin();
            } else {
                LoginFlowController controller = this.fragment.controller;
                Bundle params = this.fragment.params;
                controller.logout(false, new ScreenForwardListener(controller, params));
            }
            this.fragment.loginInProgress = true;
        } else if (authType == R.id.odnoklassniki_normal) {
            // These two buttons differ only in the type passed, and neither sets loginInProgress.
            this.fragment.loginWithType(2);
        } else if (authType == R.id.odnoklassniki_arabic) {
            this.fragment.loginWithType(3);
        } else if (authType == R.id.play_as_guest) {
            // resultPending blocks a second guest login while the first is pending; a repeat tap
            // leaves the layout disabled and does nothing else.
            if (!this.fragment.resultPending) {
                this.fragment.resultPending = true;
                this.fragment.disableRootView();
                this.fragment.loginInProgress = true;
                SplashLoginFragment.loginViberGuest(this.fragment);
            }
        } else if (authType == R.id.viber_connect) {
            this.fragment.loginInProgress = true;
            String token = PreferencesHelper.getViberToken();
            // Without a stored token, an external activity is started for a result with request
            // code 2103 and an extra marking the call as internal; with a token, it is handled at
            // once.
            if (token == null || token.equals("")) {
                Intent intent = new Intent(this.fragment.getActivity(), ViberIntentHandlerActivity.class);
                intent.putExtra("called_from_inside_extra", true);
                this.fragment.startActivityForResult(intent, 2103);
            } else {
                this.fragment.handleViberToken(token);
            }
            this.fragment.loginInProgress = true;
        } else if (authType == R.id.hint_text) {
            LoginFlowController controller = this.fragment.controller;
            Bundle params = this.fragment.params;
            controller.logout(false, new ScreenForwardListener(controller, params));
            this.fragment.loginInProgress = true;
        } else if (authType == R.id.facebook_login) {
            // This branch leaves loginInProgress unchanged and does not re-enable the layout.
            SplashLoginFragment.showTermsOrLoginWithProvider(this.fragment);
        } else if (authType == R.id.stillfront_login) {
            // Stillfront login starts only once the session is ready, and otherwise the tap is
            // ignored and the layout re-enabled.
            if (PelriRelV6App.isSessionReady()) {
                // The callback gets the fragment, and this path does not set loginInProgress.
                StillfrontIdService.loadInitialData(new StillfrontAuthCallback(this.fragment));
            } else {
                this.fragment.enableLayout();
            }
        } else {
            // Any unmatched id undoes the state set by a tap: it clears the flag, hides content
            // and makes the layout usable again.
            this.fragment.loginInProgress = false;
            this.fragment.hideContent();
            this.fragment.enableLayout();
        }
    }
}
