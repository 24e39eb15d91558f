/*
 * Drives the splash and login screen for a login.SplashLoginFragment: it binds the login buttons
 * and hint bar, adjusts the layout by store build, phone or tablet and orientation, and plays an
 * animated logo. bindScreen caches views in fields that onAttach, restoreState and
 * TopMarginListener read later, so it has to run before them. In this class the optional
 * LanguageSelector presenter is assigned only by showDialog on phones, and every later use of it
 * checks for null. restoreState picks between auto-login, where the buttons fade out and the login
 * flow starts once 2500 ms have passed since the logo animation began, and manual login, where the
 * buttons fade back in.
 */
package ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import login.LanguageSelector;
import login.LoginButtonClickListener;

import app.home.navigation.LoginFlowController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.util.ViewUtils2;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.animation3.AnimationCache;
import app.animation3.AnimationFactory;
import app.animation3.AnimationSettings;
import app.animation3.FlaDrawable;

public class SplashLoginFragment extends ViewAnimations {
    /**
     * Container of the login buttons, chosen by store in findLoginButtonsContainer; restoreState
     * fades it in or out and TopMarginListener pushes it down.
     */
    public View loginButtonsContainer;
    public Button startGameButton;
    public Button myAccountButton;
    /**
     * Assigned and shown only when the session is ready and the store check passes; otherwise it
     * stays null.
     */
    public Button stillfrontLoginButton;
    public TextView hintBar;
    /**
     * Language selector; assigned here only by showDialog on phones, so on tablets it stays null
     * and every use checks for null first.
     */
    public LanguageSelector presenter;
    /**
     * Logo animation data loaded in createView when animations are allowed and passed to
     * AnimationFactory.create when the logo drawable is built.
     */
    public FLAAnimationEntity logoAnimation;
    /**
     * Elapsed-realtime milliseconds at which the logo animation started; stays 0 if it never
     * started, so restoreState then measures from boot and normally starts the login flow at once.
     */
    public long splashStartTime;


    public SplashLoginFragment() {
    }

    @Override
    public void release() {
        // Stops the presenter scene that refresh starts.
        if (presenter != null) {
            presenter.stopScene();
        }
    }

    @Override
    public void setBusy(boolean busy) {
        // Becoming busy closes an open language dialog; clearing busy does nothing.
        if (presenter != null && busy && presenter.dialogOpen) {
            presenter.hideLanguageDialog();
        }
    }

    /**
     * Wires the login screen to a freshly inflated view. The find* calls store views in fields, so
     * they must run before the store checks below that read myAccountButton, startGameButton and
     * loginButtonsContainer. A null view leaves everything unbound, and onAttach expects the
     * buttons set here.
     */
    @Override
    public void bindScreen(login.SplashLoginFragment f, View v, Bundle bundle, boolean userHasLoggedIn, LoginButtonClickListener clickListener) {
        if (v == null) {
            return;
        }
        updateLogoVisibility(v, f);
        hintBar = v.findViewById(R.id.hint_bar);
        findLoginButtonsContainer(v);
        // Both buttons share the one click listener, which receives the clicked view to tell them
        // apart.
        findStartGameButton(v).setOnClickListener(clickListener);

        findMyAccountButton(v).setOnClickListener(clickListener);
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            ((Button) v.findViewById(R.id.facebook_login)).setOnClickListener(clickListener);
        }
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)
        ) {
            // GONE removes the my-account button and frees its space in the layout.
            myAccountButton.setVisibility(View.GONE);
            // On phones only, once startGameButton has been measured, TopMarginListener adds its
            // height to the container's top margin.
            if (!ScreenUtils.isTablet(loginButtonsContainer.getContext())) {
                ViewUtils2.runWhenLaidOut(startGameButton, new TopMarginListener(this));
            }
        }
        else if(ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
            myAccountButton.setVisibility(View.GONE);

        }
        // The Stillfront button is wired and made visible only once the app session is ready.
        if (PelriRelV6App.isSessionReady()) {
            if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GOOGLE_PLAY)
                    || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.SEASONS)) {
                stillfrontLoginButton = (Button) v.findViewById(R.id.stillfront_login);
                stillfrontLoginButton.setOnClickListener(clickListener);
                stillfrontLoginButton.setVisibility(View.VISIBLE);
            }
        }
        if (presenter != null) {
            // The third argument is true only when a non-null bundle holds the "from_settings"
            // key; the key's value is not read.
            presenter.setupViews(v, userHasLoggedIn, bundle != null && bundle.containsKey("from_settings"));
        }

        // Phone in landscape, with a presenter and any store but CAFE_BAZAAR: both views get a 150
        // dp top margin, and the horseman view's negative right margin of -120 dp can shift it
        // past the parent's right edge.
        if (!ScreenUtils.isTablet(f.getActivity()) && f.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            if(presenter != null) {
                if(!ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
                    View followUsLayout = v.findViewById(R.id.warrior_main_login_view);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) followUsLayout.getLayoutParams();
                    params.setMargins(
                            ScreenUtils.dpToPx(10, followUsLayout.getContext()),
                            ScreenUtils.dpToPx(150, followUsLayout.getContext()),
                            0,
                            0
                    );
                    // setLayoutParams makes the view lay out again with the changed margins.
                    followUsLayout.setLayoutParams(params);

                    View horsemanLayout = v.findViewById(R.id.horseman_front_login_view);
                    params = (ViewGroup.MarginLayoutParams) horsemanLayout.getLayoutParams();
                    params.setMargins(
                            0,
                            ScreenUtils.dpToPx(150, followUsLayout.getContext()),
                            ScreenUtils.dpToPx(-120, followUsLayout.getContext()),
                            0
                    );
                    horsemanLayout.setLayoutParams(params);
                }
            }
        }

        if (presenter != null) {
            presenter.updateLangIcon();
        }
        // Only a phone in portrait skips refresh; any other case goes to the else branch and
        // starts the presenter scene.
        if (!ScreenUtils.isTablet(f.getActivity()) && f.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            if (presenter != null) {
                if(!ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
                    View soldiersLayout = v.findViewById(R.id.soldiers_layout);
                    if (soldiersLayout != null) {
                        soldiersLayout.setVisibility(View.GONE);
                    }
                }
            }
            ((RelativeLayout) v.findViewById(R.id.logo_layout)).setVisibility(View.INVISIBLE);
            RelativeLayout soldiersLayout = (RelativeLayout) v.findViewById(R.id.soldiers_layout);
            ViewGroup.LayoutParams layoutParams = soldiersLayout.getLayoutParams();
            // Height is 210 dp converted with the system display density and truncated by the int
            // cast, e.g. density 2.625 gives 551.25 and so 551 px.
            layoutParams.height = (int)(210 * Resources.getSystem().getDisplayMetrics().density);

            // Passing the params back applies the new height.
            soldiersLayout.setLayoutParams(layoutParams);

            RelativeLayout loginLayout = (RelativeLayout) v.findViewById(R.id.new_login_view_splash);
            if(!ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
                // Every store except CAFE_BAZAAR gets this portrait background.
                loginLayout.setBackgroundResource(R.drawable.img_splash_new);
            }
        } else {
            // Tablets and phones in landscape start the presenter scene here.
            refresh();
        }
    }

    /**
     * Uses the MBC-specific id for POCKET_KINGDOMS_MBC, caches the view in loginButtonsContainer
     * and returns it; findStartGameButton and findMyAccountButton follow the same pattern for
     * their buttons.
     */
    public final View findLoginButtonsContainer(View v) {
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC))
            loginButtonsContainer = v.findViewById(R.id.login_btns_container_mbc);
        else {
            loginButtonsContainer = v.findViewById(R.id.login_btns_container);
        }
        return loginButtonsContainer;
    }

    public final Button findStartGameButton(View v) {
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC))
            startGameButton = (Button) v.findViewById(R.id.start_game_btn_mbc);
        else {
            startGameButton = (Button) v.findViewById(R.id.start_game_btn);

        }

         return startGameButton;
    }

    public final Button findMyAccountButton(View v) {
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            myAccountButton = (Button) v.findViewById(R.id.my_account_btn_mbc);
            TextView signInWith = v.findViewById(R.id.sign_in_with_title);
        }
        else
            myAccountButton = (Button) v.findViewById(R.id.my_account_btn);

        return myAccountButton;
    }

    /**
     * Chooses between the static logo image and the animated logo. CAFE_BAZAAR phones hide the
     * image outright; for the listed stores the image is hidden and the animation started when
     * AnimationSettings.canAnimate() is true, and shown otherwise, so a device that cannot animate
     * still has a logo.
     */
    public final void updateLogoVisibility(View v, login.SplashLoginFragment f) {
        if (v == null) {
            return;
        }
        ImageView imageView = (ImageView) v.findViewById(R.id.logo_login_view);

        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            if (!ScreenUtils.isTablet(f.getActivity())) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GOOGLE_PLAY)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.SEASONS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CARTOON)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
            if (imageView != null) {
                if (AnimationSettings.canAnimate()) {
                    imageView.setVisibility(View.INVISIBLE);
                    startLogoAnimation(v, f);
                }
                else
                    imageView.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Builds the logo drawable once per fragment: it is cached in f.getAnimations() under
     * R.raw.imperia_logo_all, so calls made after it is stored do nothing. A null view, disabled
     * animation or a tablet also return early.
     */
    public final void startLogoAnimation(View v, login.SplashLoginFragment f) {
        if (v == null) {
            return;
        }
        if (!AnimationSettings.canAnimate())
            return;

        if (ScreenUtils.isTablet(f.getActivity()))
            return;

        AnimationLayerFrameLayout frameLayout = (AnimationLayerFrameLayout) v.findViewById(R.id.animation_layer);
        if (f.getAnimations().get(R.raw.imperia_logo_all) == null) {
            // Building waits until the frame layout is laid out, because the drawable takes the
            // layout's measured width and height.
            ViewUtils2.runWhenLaidOut(
                frameLayout,
                new ViewUtils2.SizeCallback() {
                    @Override
                    public void onSizeAvailable(int w, int h) {
                        // positionY is set to minus this value, moving the logo up by 20 dp.
                        float offset = ScreenUtils.dpToPx(20, PelriRelV6App.instance);
                        AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.imperia_logo_all);
                        options.width = w;
                        options.height = h;
                        options.startFrame = 2;
                        options.pingPong = true;
                        options.positionX = 0.0F;
                        options.positionY = -offset;
                        options.playMode = 3;
                        FlaDrawable fla = (FlaDrawable) AnimationFactory.create(options, null, logoAnimation);
                        // The loop starts again at the frame getLogoAnimationId returns
                        // (SymbolNode.setSpeed sets the timeline's loop start frame).
                        fla.timeline.setSpeed(getLogoAnimationId());
                        // The drawable becomes the frame layout's background, and resume(0) then
                        // starts it.
                        frameLayout.setBackground(fla);
                        fla.resume(0);
                        // Storing it makes the cache check at the top of the method skip
                        // rebuilding on later calls.
                        f.getAnimations().put(R.raw.imperia_logo_all, fla);
                        // This start time sets the reference for restoreState's 2500 ms minimum
                        // splash wait.
                        splashStartTime = SystemClock.elapsedRealtime();
                    }
                }
            );
        }
    }

    /**
     * On tablets this returns before creating a selector, leaving presenter unchanged.
     */
    @Override
    public void showDialog(Activity activity, LanguageSelector.LanguageDialogListener listener) {
        if (ScreenUtils.isTablet(activity))
            return;

        presenter = LanguageSelector.create(activity);
        // The listener is set right after creation so dialog events reach the caller.
        presenter.listener = listener;
    }

    /**
     * Has no effect unless showDialog already created the presenter, so showDialog must run first
     * for the controller to be attached.
     */
    @Override
    public void attachPresenter(LoginFlowController controller, login.SplashLoginFragment f) {
        if (presenter != null) {
            presenter.controller = controller;
        }
    }

    /**
     * Returns the given container unchanged; its only effect is to load the logo animation data
     * when animations are allowed, so logoAnimation stays null otherwise.
     */
    @Override
    public View createView(ViewGroup v, FragmentActivity activity) {
        ScreenUtils.isTablet(activity);
        if(AnimationSettings.isAnimationAllowed()) {
            logoAnimation = AnimationCache.loadAnimation(R.raw.imperia_logo_all);
        }
        return v;
    }

    /**
     * Sets the two button labels from the activity's string resources, so bindScreen must already
     * have found both buttons.
     */
    @Override
    public void onAttach(FragmentActivity activity) {
        startGameButton.setText(activity.getString(R.string.btn_splash_view_login_google));
        myAccountButton.setText(activity.getString(R.string.btn_splash_view_login_imperia));
        if (presenter != null) {
            presenter.updateLangIcon();
        }
    }

    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.updateLangIcon();
        }
    }

    /**
     * Runs only once the fragment view exists. It repeats the logo choice for its own list of
     * stores, then auto-logs in only when a saved login exists and the bundle did not ask for the
     * register dialog.
     */
    @Override
    public void restoreState(login.SplashLoginFragment f, Bundle bundle) {
        if (f == null || f.getView() == null) {
            return;
        }

        boolean showRegisterDialog = false;
        if (bundle != null) {
            // A null bundle or a missing key leaves this false.
            showRegisterDialog = bundle.getBoolean("param_show_register_dialog");
        }

        ImageView imageView = (ImageView) f.getView().findViewById(R.id.logo_login_view);
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            if (!ScreenUtils.isTablet(f.getActivity())) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GOOGLE_PLAY)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CARTOON)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)
                || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
            if (imageView != null) {
                if (AnimationSettings.canAnimate()) {
                    imageView.setVisibility(View.INVISIBLE);
                    startLogoAnimation(f.getView(), f);
                }
                else
                    imageView.setVisibility(View.VISIBLE);
            }
        }

        boolean hasSavedLogin = hasSavedLogin();
        boolean autoLogin = hasSavedLogin && !showRegisterDialog;
        if (autoLogin) {
            // The hint bar fades in only when the buttons' fade-out ends, so the two are never
            // shown together.
            fadeOut(
                    loginButtonsContainer,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            fadeIn(hintBar);
                        }
                    }
            );

            if (presenter != null) {
                // Hidden on the auto-login path; the manual path shows it again after its fade.
                presenter.hideLangButton();
            }

            // Keeps the splash up for at least 2500 ms after the logo animation began: a start 900
            // ms ago gives time 1600 and a delayed start, while 3000 ms ago gives -500 and an
            // immediate start.
            long animTime = 2500;
            long elapsed = SystemClock.elapsedRealtime() - splashStartTime;
            long time = animTime - elapsed;
            if(time <= 0) {
                f.startLoginFlow();
            } else {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                new Handler().postDelayed(
                        new DelayedFinishRunnable(f),
                        time
                );
            }
        } else {
            // Manual login: the hint bar fades out first, then the buttons and the language button
            // return in its end callback.
            fadeOut(
                    hintBar,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            fadeIn(loginButtonsContainer);
                            if (presenter != null) {
                                presenter.showLangButton();
                            }
                        }
                    }
            );
        }
    }

    /**
     * True if any stored login source exists; evaluation stops at the first true, in the order
     * partner flag, username and password, Google sign-in, Stillfront, guest.
     */
    public boolean hasSavedLogin() {
        return
                PreferencesHelper.getBooleanPref("has_partner_login", false)
                        || hasNormalLogin()
                        || hasGooglePlayLogin()
                        || hasStillfrontLogin()
                        || hasGuestLogin();
    }

    boolean hasNormalLogin() {
        String username = PreferencesHelper.getStringPref("username", null);
        String password = PreferencesHelper.getStringPref("password", null);
        // Both username and password must be stored and non-empty; null or "" in either means no
        // normal login.
        return !(username == null || username.equals("") || password == null || password.equals(""));

    }

    /**
     * Reads the default SharedPreferences directly and returns false while the app instance is not
     * yet set.
     */
    boolean hasGooglePlayLogin() {
        PelriRelV6App app = PelriRelV6App.instance;
        return app != null
                && PreferenceManager.getDefaultSharedPreferences(app).getBoolean("has_google_sign_in", false);
    }

    /**
     * The stored flag counts only while the app session is ready.
     */
    private boolean hasStillfrontLogin() {
        return PelriRelV6App.isSessionReady() &&
                PreferencesHelper.getBooleanPref("has_stf_login", false);
    }

    /**
     * A guest username that is neither null nor "" counts as a guest login.
     */
    boolean hasGuestLogin() {
        return PreferencesHelper.getStringPref("org.pelrirel.android.v6.GUEST_USERNAME", null) != null &&
                !PreferencesHelper.getStringPref("org.pelrirel.android.v6.GUEST_USERNAME", null).equals("");
    }

    @Override
    public void refresh() {
        if (presenter != null) {
            presenter.startScene();
        }
    }

    @Override
    public void onResult(Bundle b, Object result) {
        // Only language results are forwarded; any other result type, or a missing presenter, is
        // ignored.
        if (result instanceof LoginLanguageEntity && presenter != null) {
            presenter.onHoldingResult(b, result);
        }
    }

    @Override
    public void onLoginResult(LoginEntity entity) {
        if (presenter != null) {
            presenter.updateLangIcon();
        }

        // The hint text is set only when both the entity and hintBar exist, and hintBar is found
        // in bindScreen.
        if (entity != null && hintBar != null) {
            String hint = entity.getHint();
            hintBar.setText(hint);
        }
    }

    /**
     * Public and non-final, so a subclass can supply another loop frame; this class returns 83.
     */
    public int getLogoAnimationId() {
        return 83;
    }
}
