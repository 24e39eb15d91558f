/*
 * Runs the splash and login screen. It picks a sign-in route from stored preferences, starts the
 * matching async login service or Google sign-in, and turns the results into navigation,
 * downloads, dialogs or a reset of the screen. getPresenter lazily creates the presenter that
 * renders the screen, and failure paths such as onFailure and a failed Google sign-in restore it.
 * The flags loginInProgress, waitingForConfig and googleSignInPending carry state from one
 * callback to the next. onActivityResult handles sign-in activity results and forwards unknown
 * request codes to the providers in AUTH_PROVIDER_CODES, while onHoldingResult dispatches service
 * results by entity type.
 */
package login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.games.stats.PlayerStats;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.auth.AuthFlow;
import app.chooserealm.ChooseRealmFragment;
import app.dialog3.MapHoldingsController;
import app.download.Callback;
import campaign.CampaignHelper;
import app.home.navigation.CredentialsLoginCallback;
import app.home.navigation.LoginFlowController;
import app.home.navigation.LoginRetryCallback;
import app.home.navigation.ResultForwardCallback;
import app.home.navigation.ServerSelectCallback;
import app.home.navigation.RegistrationCallback;
import app.login.email.FacebookRegistrationView;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import app.task.AppUtils;
import ui.splash.SplashLoginBase;
import ui.splash.ViewAnimations;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.SoundFxActivity;
import org.pelrirel.android.v6.authentication.AuthProviderFactory;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.stats.PlayerStatsGoogle;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.AsyncServiceInvocationHandler;
import org.pelrirel.android.v6.mvc.service.StartupAsyncService;
import org.pelrirel.android.v6.mvc.service.StillfrontIdService;
import org.pelrirel.android.v6.mvc.service.login.LoginAsyncService;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.FeatureFlag;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.SoundPreferences;

@SuppressLint({"NewApi"})
public class SplashLoginFragment extends AbstractView<LoginEntity, LoginFlowController> implements MessageDialog.ButtonListener, MapHoldingsController.HoldingResultListener, LanguageSelector.LanguageDialogListener, Callback {
    // Shared by every instance of this fragment. restoreState in onRestoreState and updateContent
    // runs only when both this flag and initialDataSent are true.
    public static volatile boolean authTypes;
    // Set by the first sendInitialData call and not cleared here, so startup data goes out once
    // per process no matter how many fragments are created.
    public static volatile boolean initialDataSent;
    // Codes of the authentication providers notified about the fragment lifecycle.
    public static final int[] AUTH_PROVIDER_CODES = {6, 2, 1, 9, 4};
    // Built in initViews and handed to the presenter's bindScreen, so it is null before the view
    // is bound.
    public LoginButtonClickListener callbacks;
    // Taken from the params bundle the first time updateContent handles the register-dialog flag,
    // then reused on later passes.
    public UserData facebookUserData;
    // Stored whenever a VillageEntity reaches onHoldingResult. onAction opens this village instead
    // of realm selection once the app is initialized.
    public VillageEntity villageEntity;
    // True while onAction waits for the app to initialize. While it is set, clearContent calls
    // onAction again instead of resetting the screen.
    public boolean waitingForConfig;
    // Set at the start of startGoogleSignIn and cleared by clearContent, which skips one presenter
    // refresh while it is set.
    public boolean googleSignInPending;
    // Holds the presenter that getPresenter creates on first use. Read it through getPresenter,
    // because the field stays null until that first call.
    public ui.splash.SplashLoginFragment splashPresenter;
    // Cleared when the request-2103 result arrives and again at the end of updateContent.
    public boolean resultPending;
    // Passed to the presenter's setBusy in initViews. Dialog dismissal, language changes,
    // clearContent and many result branches set it back to false.
    public boolean loginInProgress = false;
    // Becomes true in initViews after bindScreen, so clearContent only refreshes a presenter whose
    // screen is already bound.
    public boolean viewReady = false;
    // initViews sets it again and updateContent clears it after its restoreState, so each bound
    // view restores the presenter at most once from updateContent.
    public boolean pendingStartup = true;

    // Terms come first: until "terms_dialog_showed" is true the controller loads the terms. Only
    // after that does provider 1 log in, with the fragment's params and a PartnerLoginCallback for
    // the same code.
    public static void showTermsOrLoginWithProvider(SplashLoginFragment fragment) {
        if (!PreferencesHelper.getBooleanPref("terms_dialog_showed", false)) {
            fragment.controller.loadTerms();
        } else {
            fragment.initSupportedViews();
            AuthProviderFactory.getProviderByCode(1).login(fragment, fragment.params, new PartnerLoginCallback(fragment, 1));
        }
    }

    public static void loginViberGuest(SplashLoginFragment fragment) {
        // The stored guest username, or an empty string when none is stored, is set first, and
        // reset is called on the user data afterwards.
        UserData userData = new UserData();
        userData.setUsername(PreferencesHelper.getStringPref("org.pelrirel.android.v6.VIBER_GUEST_USERNAME", ""));
        userData.reset();
        LoginFlowController loginFlowController = fragment.controller;
        int storeCode = ReleaseConfigurations.Store.SEASONS.getCode();
        // Despite its name, deviceId holds the campaign string from CampaignHelper.
        String deviceId = CampaignHelper.getCampaign(fragment.getContext());
        Map<String, Map<String, String>> map = fragment.supportedViews;
        int lastRealm = PreferencesHelper.getLastRealm();
        // The LoginRetryCallback gets the supported views and the last realm, and partnerLogin
        // sends the store code and campaign with the user data.
        AsyncServiceFactory.getLoginService(new LoginRetryCallback(loginFlowController, loginFlowController.listener, map, lastRealm))
                .partnerLogin(userData, storeCode, deviceId);
    }

    // Only the first call does anything. The flag is set before the request starts, so a second
    // call, even from another fragment instance, returns at once.
    public static void sendInitialData(SplashLoginFragment fragment, String deviceName, HashMap screenSize, String osVersion,
            double screenDiagonal, String language, String referrer, String referrerDetails, String referrerSource) {
        if (!initialDataSent) {
            initialDataSent = true;
            BaseController controller = (LoginFlowController) fragment.controller;
            PelriRelV6App app = PelriRelV6App.instance;
            // With no application instance, the invite code falls back to an empty string and
            // preferences are not read.
            String inviteCode = app != null
                    ? PreferenceManager.getDefaultSharedPreferences(app).getString("refferer_campaign_invite_code", "")
                    : "";
            AsyncServiceFactory.createAsyncService(StartupAsyncService.class, new RegistrationCallback(controller.listener))
                    .sendInitialData(deviceName, screenSize, osVersion, screenDiagonal, language, referrer, referrerDetails,
                            referrerSource, inviteCode);
        }
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        getPresenter().onAttach(getActivity());
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i) {
    }

    @Override
    public final void onDialogHidden() {
        this.loginInProgress = false;
    }

    @Override
    public final void onFailure() {
        super.hideLoader();
        enableLayout();
        clearLoginData();
        getPresenter().restoreState(this, null);
    }

    @Override
    public final void onAction() {
        if (PelriRelV6App.isInitialized) {
            this.waitingForConfig = false;
            if (this.villageEntity != null) {
                this.controller.openVillageView(this.villageEntity, null);
                return;
            } else {
                this.controller.loadRealmSelection(this.supportedViews, PreferencesHelper.getLastRealm());
                return;
            }
        }
        this.waitingForConfig = true;
    }

    public final void onModelUpdated(Serializable serializable) {
        LoginEntity loginEntity = (LoginEntity) serializable;
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        if (initialDataSent && authTypes) {
            getPresenter().restoreState(this, bundle);
            getPresenter().onDetach();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.new_login_view_splash_screen;
    }

    @Override
    public final boolean isTrackedView() {
        return true;
    }

    @Override
    public final boolean usesSimpleState() {
        return true;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getStringById(R.string.imperia_online);
    }

    @Override
    public final void releaseController() {
        if (this.modelClass != null) {
            AsyncServiceInvocationHandler.addCancelledEntity(this.modelClass);
        }
    }

    @Override
    public final void onLanguageChanged() {
        super.onLanguageChanged();
        this.loginInProgress = false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void hideProgress() {
        if (this.params == null || !this.params.getBoolean("param_show_register_dialog")) {
            if (this.model != null && hasBlockingMessage((BaseEntity) this.model)) {
                Message message = this.model.getMessages()[0];
                if (message.getCode().equals("1620")) {
                    showRetryDialog(message.getText(), (LoginFlowController) this.controller, LoginScreen.class);
                    return;
                }
            }
            super.hideProgress();
        }
    }

    @Override
    public final void onLoaded() {
        super.onLoaded();
        getPresenter().release();
        if (AppUtils.soundEnabled) {
            MediaPlayer mediaPlayer = AppUtils.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                AppUtils.mediaPlayer.reset();
                AppUtils.mediaPlayer.release();
                AppUtils.mediaPlayer = null;
            }
            // Cleared even when no player existed, which lets a later clearContent try to start
            // music again.
            AppUtils.soundEnabled = false;
        }
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        ((SoundFxActivity) getActivity()).stopSounds();
        if (this.waitingForConfig) {
            onAction();
        } else {
            this.loginInProgress = false;
            super.hideLoader();
            enableLayout();
            // The presenter refreshes only when the view is bound, the clear did not follow
            // startGoogleSignIn, and the density bucket is not 1. The pending flag is cleared
            // afterwards, so the next clear refreshes normally.
            if (this.viewReady && !this.googleSignInPending && ScreenUtils.getDensityBucket() != 1) {
                getPresenter().refresh();
            }
            this.googleSignInPending = false;
            Context activity = getActivity();
            // Music starts only when AppUtils.soundEnabled says none is playing and an activity is
            // still attached.
            if (!AppUtils.soundEnabled && activity != null) {
                AudioManager audioManager = (AudioManager) activity.getSystemService("audio");
                // Stream 3 is AudioManager.STREAM_MUSIC. A volume of 0 or 1, or muted sound
                // settings, skips the music.
                if (audioManager != null && audioManager.getStreamVolume(3) > 1 && !SoundPreferences.isSettingsMuted(null)) {
                    String str = Build.DEVICE;
                    // One device name, compared ignoring case, never gets the splash music.
                    if (str == null || !str.equalsIgnoreCase("grandprimelteatt")) {
                        // The flag is set before create, so onLoaded clears it even when create
                        // returns null.
                        AppUtils.soundEnabled = true;
                        AppUtils.mediaPlayer = MediaPlayer.create(activity, R.raw.splash_music);
                        if (AppUtils.mediaPlayer != null) {
                            AppUtils.mediaPlayer.setAudioStreamType(3);
                            // The stored setting is a percentage: a setting of 60 becomes 0.6f,
                            // which both channels of the looping player use.
                            float volumeSetting = SoundPreferences.getVolumeSetting(null, "music_volume_settings") / 100.0f;
                            AppUtils.mediaPlayer.setVolume(volumeSetting, volumeSetting);
                            AppUtils.mediaPlayer.setLooping(true);
                            AppUtils.mediaPlayer.start();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        this.controller.view = this;
        this.callbacks = new LoginButtonClickListener(this);
        getPresenter().setBusy(this.loginInProgress);
        PelriRelV6App.isTutorialShown = ((ActivityManager) getActivity().getSystemService("activity")).isLowRamDevice();
        getPresenter().bindScreen(this, view, this.params, isNetworkAvailable(), this.callbacks);
        this.viewReady = true;
        this.pendingStartup = true;
    }

    public final void loginWithType(int i) {
        // Code 3 resolves to provider 2.
        AuthFlow providerByCode = AuthProviderFactory.getProviderByCode(i == 3 ? 2 : i);
        Bundle bundle = new Bundle();
        // For codes 2 and 3 a login-type entry goes into the bundle and "has_partner_login" is
        // removed. These two codes then only restore the presenter and call no provider.
        if (i == 2 || i == 3) {
            boolean booleanPref = PreferencesHelper.getBooleanPref("is_arabic", false);
            bundle.putInt("param_odnk_login_type", booleanPref ? 2 : 1);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance.getApplicationContext());
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.remove("has_partner_login");
            // commit writes synchronously, so the flag is gone before anything reads preferences
            // again.
            edit.commit();
        } else if (i == 7) {
            UserData userData = (UserData) getActivity().getIntent().getSerializableExtra("extra_user_data");
            this.controller.loginUserAfterRegistration(userData, CampaignHelper.getCampaign(getContext()), 7, this.supportedViews, PreferencesHelper.getLastRealm());
            return;
        }
        if (i == 2 || i == 3) {
            getPresenter().restoreState(this, null);
        } else {
            // Every other code calls its provider's login with a PartnerLoginCallback for the code
            // as requested.
            providerByCode.login(this, bundle, new PartnerLoginCallback(this, i));
        }
    }

    public final void startLoginFlow() {
        // Chooses the first route that applies: stored username and password, then the last social
        // login type if a partner login is flagged, then guest login, then the terms dialog, then
        // Google sign-in, and last a sign-in with the stored tokens. For example, a guest username
        // with no stored password goes to startGuestLogin, even when tokens exist.
        if (this.controller != null) {
            this.controller.view = this;
        }
        initSupportedViews();
        // Compares two store constants. When they match, the presenter, which must then be a
        // SplashLoginBase, starts platform login, and no stored credential is read.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.HUAWEI)) {
            ((SplashLoginBase) getPresenter()).startPlatformLogin();
        } else {
            boolean booleanPref = PreferencesHelper.getBooleanPref("has_partner_login", false);
            String accessToken = null;
            String stringPref = PreferencesHelper.getStringPref("username", null);
            String stringPref2 = PreferencesHelper.getStringPref("password", null);
            String stringPref3 = PreferencesHelper.getStringPref("org.pelrirel.android.v6.GUEST_USERNAME", null);
            String refreshToken;
            String idToken;
            // Tokens are read only when the session is ready. Otherwise accessToken stays null,
            // and if no earlier branch applies the chain falls through to startGoogleSignIn.
            if (PelriRelV6App.isSessionReady()) {
                accessToken = PreferencesHelper.getStringPref("access_token", null);
                refreshToken = PreferencesHelper.getStringPref("refresh_token", null);
                idToken = PreferencesHelper.getStringPref("id_token", null);
            } else {
                idToken = null;
                refreshToken = null;
            }
            // Both values must be non-null and non-empty. A stored username with an empty password
            // skips this branch.
            if (stringPref != null && !stringPref.equals("") && stringPref2 != null && !stringPref2.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("username", stringPref);
                bundle.putString("password", stringPref2);
                // login receives the value returned by n, while the bundle given to
                // CredentialsLoginCallback keeps the stored password.
                String encodedPassword = com.google.android.gms.internal.measurement.b0_2.n(stringPref2);
                LoginFlowController loginFlowController = this.controller;
                String deviceId = CampaignHelper.getCampaign(getContext());
                Map<String, Map<String, String>> map = this.supportedViews;
                int lastRealm = PreferencesHelper.getLastRealm();
                AsyncServiceFactory.getLoginService(new CredentialsLoginCallback(loginFlowController, loginFlowController.listener, bundle, map, lastRealm))
                        .login(stringPref, encodedPassword, deviceId);
            } else if (booleanPref) {
                loginWithType(PreferencesHelper.getLastSocialLogin());
            } else if ((stringPref3 != null && !stringPref3.equals("")) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.ELVETIX) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.SAMSUNG) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)) {
                startGuestLogin();
            } else if (!PreferencesHelper.getBooleanPref("terms_dialog_showed", false)) {
                this.controller.loadTerms();
            } else if (accessToken == null || accessToken.isEmpty() || refreshToken == null || refreshToken.isEmpty()) {
                startGoogleSignIn();
            } else {
                LoginFlowController loginFlowController2 = this.controller;
                Map<String, Map<String, String>> map2 = this.supportedViews;
                loginFlowController2.createLoginService(PreferencesHelper.getLastRealm(), "stf", map2).stillfrontSignIn("stf", accessToken, refreshToken, idToken);
            }
        }
    }

    // Builds a new client on each call. startGoogleSignIn calls it a second time to get the
    // interactive intent after a silent attempt fails.
    public final GoogleSignInClient buildGoogleSignInClient(FragmentActivity fragmentActivity) {
        // Strips the prefix so only the bare server client id remains; requestIdToken rejects a
        // resource that held nothing but the prefix.
        String replace = getString(R.string.google_sign_in_server_id).replace("audience:server:client_id:", "");
        // Adds an ID token for the server client id, the account email and the games-lite scope to
        // the default games sign-in options.
        GoogleSignInOptions googleSignInOptions2 = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestIdToken(replace).requestEmail().requestScopes(Games.SCOPE_GAMES_LITE).build();
        return GoogleSignIn.getClient(fragmentActivity, googleSignInOptions2);
    }

    /** Copies the Play Games player stats into the entity the Google sign-in sends. */
    public final void setStatsFromGoogle(PlayerStatsGoogle statsGoogle, PlayerStats stats) {
        statsGoogle.setAverageSessionLength(stats.getAverageSessionLength());
        statsGoogle.setChurnProbability(stats.getChurnProbability());
        statsGoogle.setDaysSinceLastPlayed(stats.getDaysSinceLastPlayed());
        statsGoogle.setHighSpenderProbability(stats.getHighSpenderProbability());
        statsGoogle.setNumberOfPurchases(stats.getNumberOfPurchases());
        statsGoogle.setNumberOfSessions(stats.getNumberOfSessions());
        statsGoogle.setSessionPercentile(stats.getSessionPercentile());
        statsGoogle.setSpendPercentile(stats.getSpendPercentile());
        statsGoogle.setSpendProbability(stats.getSpendProbability());
        statsGoogle.setTotalSpendNext28Days(stats.getTotalSpendNext28Days());
    }

    // Creates the presenter on first use and returns the same instance afterwards, so every
    // lifecycle callback talks to one presenter.
    public final ViewAnimations getPresenter() {
        if (this.splashPresenter == null) {
            this.splashPresenter = new ui.splash.SplashLoginFragment();
        }
        return this.splashPresenter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Before the base onCreate runs, an empty or missing base URL is restored from the
        // "gameUrl" preference.
        if (PelriRelV6App.getBaseUrl() == null || PelriRelV6App.getBaseUrl().equals("")) {
            PelriRelV6App.setBaseUrl(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("gameUrl", ""));
        }
        super.onCreate(bundle);
        Bundle bundle2 = getActivity().getIntent().getExtras().getBundle("view_params");
        // Device data is gathered unless the view params mark a logout. Missing params count as no
        // logout.
        if (bundle2 != null ? !bundle2.getBoolean("is_logout", false) : true) {
            // The device name is built from manufacturer, a space and model.
            String join = androidx.browser.browseractions.ThreeStringConcat.concat(Build.MANUFACTURER, " ", Build.MODEL);
            String str = Build.VERSION.RELEASE;
            HashMap hashMap = new HashMap();
            int screenHeight = ScreenUtils.getScreenHeight(getActivity());
            hashMap.put("width", Integer.valueOf(ScreenUtils.getScreenWidth(getActivity())));
            hashMap.put("height", Integer.valueOf(screenHeight));
            Activity activity = getActivity();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The diagonal is in inches, from pixels divided by density on each axis. For example,
            // 1080 px at 432 dpi gives 2.5 and 1920 px at 480 dpi gives 4.0, so the diagonal is
            // sqrt(6.25 + 16) ≈ 4.72.
            double pow = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2.0d);
            double pow2 = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0d);
            final double sqrt = Math.sqrt(pow2 + pow);
            String str2 = PelriRelV6App.defaultLanguage;
            final String[] strArr = {""};
            final InstallReferrerClient build = InstallReferrerClient.newBuilder(getContext()).build();
            // The referrer client connects asynchronously, and the collected device data goes to
            // ReferrerCampaignListener with the client. onCreate itself sends nothing.
            build.startConnection(new ReferrerCampaignListener(this, strArr, build, join, hashMap, str, sqrt, str2));
        }
        // The presenter is attached on every create, logout included.
        getPresenter().attachPresenter(this.controller, this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)) {
            getPresenter().createView((ViewGroup) onCreateView, getActivity());
            return onCreateView;
        }
        for (int i : AUTH_PROVIDER_CODES) {
            AuthFlow providerByCode = AuthProviderFactory.getProviderByCode(i);
            providerByCode.loadScreen(this);
            if (i != 4) {
                providerByCode.setListener(null);
            }
        }
        ViewAnimations presenter = getPresenter();
        Activity activity = getActivity();
        presenter.createView((ViewGroup) onCreateView, (FragmentActivity) activity);
        return onCreateView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getPresenter().release();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        super.hideLoader();
        enableLayout();
        // Request 2103 clears resultPending and, on RESULT_OK, passes a non-empty "token_extra"
        // value to handleViberToken.
        if (i != 2103) {
            // Request 9001 is the interactive Google sign-in started in startGoogleSignIn, and -1
            // is RESULT_OK.
            if (i == 9001) {
                if (i2 == -1) {
                    GoogleSignInResult signInResultFromIntent = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                    if (signInResultFromIntent.isSuccess()) {
                        handleGoogleAccount(signInResultFromIntent.getSignInAccount(), false);
                    } else {
                        String str = signInResultFromIntent.getStatus().getStatusMessage();
                        // A failed result without a status message shows the generic
                        // unexpected-error text instead.
                        if (str == null || str.isEmpty()) {
                            str = getString(R.string.ui_unexpected_error);
                        }
                        clearLoginData();
                        getPresenter().restoreState(this, null);
                        showErrorDialogWithCallback(str, null);
                    }
                } else {
                    clearLoginData();
                    getPresenter().restoreState(this, null);
                    // A plain cancel (0) only resets the screen. Any other non-OK code, in the
                    // KINGDOMS store build, also opens the Play Games app if it is installed.
                    if (i2 != 0 && ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                        Intent launchIntentForPackage = getActivity().getPackageManager().getLaunchIntentForPackage("com.google.android.play.games");
                        if (launchIntentForPackage != null) {
                            startActivity(launchIntentForPackage);
                        }
                    }
                }
            } else if (i != 25858) {
                // Request 131073 is ignored entirely and is not forwarded to any provider.
                if (i == 131073) {
                    return;
                }
                // Every other request code is forwarded to each provider in AUTH_PROVIDER_CODES
                // order.
                for (int i3 : AUTH_PROVIDER_CODES) {
                    AuthFlow providerByCode = AuthProviderFactory.getProviderByCode(i3);
                    getActivity();
                    providerByCode.onActivityResult(i, i2, intent);
                }
            } else {
                // Request 25858 on RESULT_OK starts the "stf" sign-in with the three tokens from
                // the intent. The result is then forwarded to the providers whatever its outcome.
                if (i2 == -1) {
                    String stringExtra = intent.getStringExtra("access_token");
                    String stringExtra2 = intent.getStringExtra("refresh_token");
                    String stringExtra3 = intent.getStringExtra("id_token");
                    LoginFlowController loginFlowController = this.controller;
                    Map<String, Map<String, String>> map = this.supportedViews;
                    loginFlowController.createLoginService(PreferencesHelper.getLastRealm(), "stf", map).stillfrontSignIn("stf", stringExtra, stringExtra2, stringExtra3);
                }
                for (int i32 : AUTH_PROVIDER_CODES) {
                    AuthFlow providerByCode2 = AuthProviderFactory.getProviderByCode(i32);
                    getActivity();
                    providerByCode2.onActivityResult(i, i2, intent);
                }
            }
        } else {
            this.resultPending = false;
            if (i2 == -1) {
                String string = intent.getExtras().getString("token_extra", "");
                if (string != null && !string.equals("")) {
                    handleViberToken(string);
                }
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        getPresenter().showDialog(activity, this);
    }

    public final void startGoogleSignIn() {
        // Set before any check, so the next clearContent skips its presenter refresh, even if this
        // attempt is abandoned.
        this.googleSignInPending = true;
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            GoogleApiAvailability playServicesChecker = GoogleApiAvailability.getInstance();
            PelriRelV6App pelriRelV6App = PelriRelV6App.instance;
            int availabilityCode = playServicesChecker.isGooglePlayServicesAvailable(pelriRelV6App);
            // Zero means ConnectionResult.SUCCESS. A problem the user can resolve shows Play
            // services' own dialog with request code 1972, and in every non-success case the
            // attempt is abandoned and the screen reset.
            if (availabilityCode != 0) {
                if (playServicesChecker.isUserResolvableError(availabilityCode)) {
                    playServicesChecker.getErrorDialog(activity, availabilityCode, 1972, null).show();
                }
                clearLoginData();
                getPresenter().restoreState(this, null);
            } else if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
                buildGoogleSignInClient(activity).silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public final void onComplete(@NonNull Task<GoogleSignInAccount> completedTask) {
                        if (completedTask.isSuccessful()) {
                            SplashLoginFragment.this.handleGoogleAccount(completedTask.getResult(), true);
                        } else if (completedTask.getException() == null || !(completedTask.getException() instanceof ApiException)) {
                            Log.d("GoogleSignInClient", "NOT ApiException");
                            SplashLoginFragment.this.clearLoginData();
                            SplashLoginFragment.this.getPresenter().restoreState(SplashLoginFragment.this, null);
                        } else {
                            int statusCode = ((ApiException) completedTask.getException()).getStatusCode();
                            Log.d("GoogleSignInClient", "StatusCode: " + statusCode);
                            // Status 4 is CommonStatusCodes.SIGN_IN_REQUIRED. Only this code falls
                            // back to the interactive intent, and all other failures reset the
                            // screen.
                            if (statusCode == 4) {
                                Intent signInIntent = SplashLoginFragment.this.buildGoogleSignInClient(activity).getSignInIntent();
                                SplashLoginFragment.this.startActivityForResult(signInIntent, 9001);
                                return;
                            }
                            Log.d("GoogleSignInClient", "NOT ApiException");
                            SplashLoginFragment.this.clearLoginData();
                            SplashLoginFragment.this.getPresenter().restoreState(SplashLoginFragment.this, null);
                        }
                    }
                });
            } else {
                // With no previous account, the interactive intent starts directly, and
                // onActivityResult handles its result under request 9001.
                Intent signInIntent = buildGoogleSignInClient(activity).getSignInIntent();
                startActivityForResult(signInIntent, 9001);
            }
        }
    }

    public final void startGuestLogin() {
        // Without a stored guest username, the terms must be shown first and only then is a new
        // guest registered. With a username, the guest logs in. ResultForwardCallback receives
        // both results.
        initSupportedViews();
        String stringPref = PreferencesHelper.getStringPref("org.pelrirel.android.v6.GUEST_USERNAME", null);
        if (stringPref == null) {
            if (!PreferencesHelper.getBooleanPref("terms_dialog_showed", false)) {
                this.controller.loadTerms();
                return;
            }
            LoginFlowController loginFlowController = this.controller;
            Map<String, Map<String, String>> map = this.supportedViews;
            String deviceId = CampaignHelper.getCampaign(getContext());
            AsyncServiceFactory.createAsyncService(LoginAsyncService.class, new ResultForwardCallback(loginFlowController, loginFlowController.listener)).guestRegister(deviceId, map);
        } else {
            // Unless the store forces its language, the locale comes from "guest_login_language",
            // falling back to the device language.
            if (!ReleaseConfigurations.Store.SEASONS.isForceLanguage()) {
                String language = Locale.getDefault().getLanguage();
                String string = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).getString("guest_login_language", language);
                LocaleManager.applyLocale(PelriRelV6App.mapCategoryIndex, string);
            }
            LoginFlowController loginFlowController2 = this.controller;
            Map<String, Map<String, String>> map2 = this.supportedViews;
            AsyncServiceFactory.createAsyncService(LoginAsyncService.class, new ResultForwardCallback(loginFlowController2, loginFlowController2.listener)).guestLogin(stringPref, map2);
        }
    }

    public final void handleGoogleAccount(GoogleSignInAccount googleSignInAccount, boolean z) {
        // Records the Google sign-in flag even when the account or activity turns out to be null.
        PreferencesHelper.setGoogleSignIn(true);
        initSupportedViews();
        FragmentActivity activity = getActivity();
        if (activity != null && googleSignInAccount != null) {
            View decorView = activity.getWindow().getDecorView();
            // Play Games popups attach to the activity's decor view.
            Games.getGamesClient(activity, googleSignInAccount).setViewForPopups(decorView);
            PlayerStatsCallback playerStatsCallback = new PlayerStatsCallback(this, z, activity, googleSignInAccount);
            // true forces a fresh stats load. PlayerStatsCallback receives the silent flag, the
            // activity and the account.
            Games.getPlayerStatsClient(activity, googleSignInAccount).loadPlayerStats(true)
                    .addOnCompleteListener(activity, playerStatsCallback);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        for (int i : AUTH_PROVIDER_CODES) {
            AuthProviderFactory.getProviderByCode(i);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        for (int i : AUTH_PROVIDER_CODES) {
            AuthProviderFactory.getProviderByCode(i);
        }
    }

    @Override
    public final void updateContent() {
        if (this.model != null && hasBlockingMessage((BaseEntity) this.model)) {
            clearLoginData();
        }
        hideProgress();
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof SoundFxActivity)) {
            ((SoundFxActivity) activity).stopSounds();
        }
        getPresenter().onLoginResult(this.model);
        if (this.params != null && this.params.getBoolean("param_show_register_dialog")) {
            if (!ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.JOY_GAME)) {
                // The flag is switched off first, so the register navigation or error dialog
                // happens once per params bundle.
                this.params.putBoolean("param_show_register_dialog", false);
                if (this.facebookUserData == null && this.params != null) {
                    this.facebookUserData = (UserData) this.params.getSerializable("io_facebook_registration_user_data");
                }
                // With registration data, navigation goes to FacebookRegistrationView. Without it,
                // or always in the JOY_GAME store build, a partner-not-linked error dialog appears
                // instead.
                if (this.facebookUserData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("io_facebook_registration_user_data", this.facebookUserData);
                    BaseController baseController = (LoginFlowController) this.controller;
                    NavigationRequest navigationRequest = new NavigationRequest<>(FacebookRegistrationView.class, null, bundle);
                    baseController.listener.onNavigate(navigationRequest);
                } else {
                    MessageDialog instantiate = DialogFactory.createErrorWithMessageId(R.string.partner_account_not_linked_message);
                    instantiate.addDismissListener(new DialogCloseAltListener(this));
                    instantiate.show(getDialogFragmentManager(), "error_dialog");
                }
            } else {
                MessageDialog instantiate2 = DialogFactory.createErrorWithMessageId(R.string.partner_account_not_linked_message);
                instantiate2.addDismissListener(new DialogCloseAltListener(this));
                instantiate2.show(getDialogFragmentManager(), "error_dialog");
            }
        }
        if (this.params != null && this.params.getBoolean("is_logout", false)) {
            // After a logout the language is reloaded from "newDefaultLanguage", falling back to
            // the supported language for the device locale.
            String language = Locale.getDefault().getLanguage();
            String string = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).getString("newDefaultLanguage", LocaleManager.getSupportedLanguage(language));
            LoginFlowController loginFlowController = this.controller;
            AsyncServiceFactory.createAsyncService(ChangeLanguageAsyncService.class, new ServerSelectCallback(loginFlowController, loginFlowController.listener, string)).load(string);
        }
        // Restores the presenter from the params only once per bound view, because pendingStartup
        // is cleared here and set again only by initViews.
        if (initialDataSent && this.pendingStartup && authTypes) {
            getPresenter().restoreState(this, this.params);
            this.pendingStartup = false;
        }
        this.resultPending = false;
    }

    @Override
    public final void showError(int i) {
        if (isResumed()) {
            MessageDialog createErrorWithMessageId = DialogFactory.createErrorWithMessageId(R.string.ui_unexpected_error);
            createErrorWithMessageId.addDismissListener(new MessageDialog.DismissListener() {
                @Override
                public final void onDismissed(DialogInterface dialogInterface) {
                    SplashLoginFragment.this.isErrorMessageShown = false;
                    SplashLoginFragment.this.hideLoader();
                    SplashLoginFragment.this.enableLayout();
                    SplashLoginFragment.this.loginInProgress = false;
                }
            });
            if (!this.isErrorMessageShown) {
                this.isErrorMessageShown = true;
                createErrorWithMessageId.show(getFragmentManager(), "error dialog");
            }
        }
    }

    @Override
    public final void handleEntityMessages(BaseEntity baseEntity) {
        if (baseEntity.isError() || baseEntity.isBlocked()) {
            clearLoginData();
            getPresenter().restoreState(this, null);
            if (baseEntity.getMessages()[0].getCode().equals("1620")) {
                return;
            }
        }
        super.handleEntityMessages(baseEntity);
    }

    public final void handleViberToken(String str) {
        // A null or empty token is ignored. Otherwise the token and the sign-in flag are saved
        // before login.
        if (str == null || str.equals("")) {
            return;
        }
        PreferencesHelper.setViberToken(str);
        PreferencesHelper.setViberSignIn(true);
        UserData userData = new UserData();
        // The token is URL-encoded before it goes into the user data.
        userData.setViberToken(URLEncoder.encode(str));
        String stringPref = PreferencesHelper.getStringPref("org.pelrirel.android.v6.VIBER_GUEST_USERNAME", null);
        // A stored guest username is used once: after reset, it is set on the user data and its
        // preference is removed, so later logins do not reuse it.
        if (stringPref != null) {
            userData.reset();
            userData.setUsername(stringPref);
            PreferencesHelper.removePref("org.pelrirel.android.v6.VIBER_GUEST_USERNAME");
        }
        this.controller.loginUserAfterRegistration(userData, CampaignHelper.getCampaign(getContext()), ReleaseConfigurations.Store.SEASONS.getCode(), this.supportedViews, PreferencesHelper.getLastRealm());
    }

    public final void startDownload(long j, VillageEntity.DownloadItem[] downloadItemArr) {
        // When the feature flag is off, the size is scaled and the compound assignment narrows it
        // back to long. For example, 1,000,000 becomes 800,000.
        getActivity();
        if (!FeatureFlag.isEnabled()) {
            j *= 0.8f;
        }
        checkDownloads(j, downloadItemArr);
    }

    @Override
    public final void showTitle(String str) {
        showErrorDialogWithCallback(str, null);
        this.loginInProgress = false;
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        if (bundle != null && bundle.containsKey("stf_unsuccessful_login")) {
            PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
            clearLoginData();
            if (PelriRelV6App.isSessionReady()) {
                StillfrontIdService.loadInitialData(new StillfrontAuthCallback(this));
                return;
            }
            return;
        }
        if (obj instanceof BaseEntity) {
            BaseEntity baseEntity = (BaseEntity) obj;
            handleEntityMessages(baseEntity);
            // A blocking message ends handling here after a full reset. An "auto_login_error" key
            // is removed so it cannot trigger again, and type dispatch continues after the reset.
            if (hasBlockingMessage(baseEntity)) {
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                clearLoginData();
                updateContent();
                return;
            } else if (bundle != null && bundle.containsKey("auto_login_error")) {
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                bundle.remove("auto_login_error");
                clearLoginData();
                updateContent();
            }
        }
        // Every result that gets this far clears loginInProgress through onLanguageChanged before
        // the type checks.
        onLanguageChanged();
        if (obj instanceof LoginEntity) {
            LoginEntity loginEntity = (LoginEntity) obj;
            if (loginEntity.isSuccess()) {
                // In the JOY_GAME store build, a successful login starts a download only when both
                // the download list and the view config are present.
                if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.JOY_GAME)) {
                    VillageEntity.DownloadItem[] downloads = loginEntity.getDownloads();
                    ChooseRealmEntity.ViewConfig viewConfig = loginEntity.getViewConfig();
                    long totalSize = loginEntity.getTotalSize();
                    if (downloads != null && viewConfig != null) {
                        this.viewConfig = viewConfig;
                        startDownload(totalSize, downloads);
                    }
                }
                super.hideLoader();
                enableLayout();
                this.loginInProgress = false;
            } else {
                // A failed login always resets the base URL. The first message picks the dialog:
                // code "1620" shows the wrong-credentials retry dialog, "1621" shows its own text,
                // and type 8 shows an upgrade dialog.
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                if (loginEntity.getMessages() != null && loginEntity.getMessages().length > 0) {
                    Message message = loginEntity.getMessages()[0];
                    String code = message.getCode();
                    if (code.equals("1620")) {
                        showRetryDialog(getActivity().getResources().getString(R.string.wrong_username_or_password), (LoginFlowController) this.controller, LoginScreen.class);
                        this.loginInProgress = false;
                    } else if (code.equals("1621")) {
                        showErrorDialogWithListener(message.getText(), null);
                        this.loginInProgress = false;
                    } else if (message.getType() == 8) {
                        showUpgradeDialog(message.getText(), false);
                    }
                }
                clearLoginData();
                // Four store builds also hide the loader and restore the presenter before
                // updateContent runs.
                if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
                    super.hideLoader();
                    enableLayout();
                    getPresenter().restoreState(this, null);
                }
                updateContent();
            }
        } else if (obj instanceof LoginLanguageEntity) {
            getPresenter().onResult(bundle, obj);
        } else if (obj instanceof GuestRegisterEntity) {
            GuestRegisterEntity guestRegisterEntity = (GuestRegisterEntity) obj;
            // A successful guest registration stores the username and login type 0 and applies the
            // realm locale. It then downloads content, or opens the village when there is nothing
            // to download.
            if (guestRegisterEntity.isSuccess()) {
                PreferencesHelper.setStringPref("org.pelrirel.android.v6.GUEST_USERNAME", guestRegisterEntity.getRegisteredUserName());
                PreferencesHelper.setIntPref(0, "last_login_type");
                LocaleManager.applyLocale(guestRegisterEntity.getRulesId(), guestRegisterEntity.getRealmLanguage());
                this.viewConfig = guestRegisterEntity.getViewConfig();
                PelriRelV6App.isNewsVisible = guestRegisterEntity.isNewRealm();
                VillageEntity.DownloadItem[] downloads2 = guestRegisterEntity.getDownloads();
                if (downloads2 != null) {
                    startDownload(guestRegisterEntity.getTotalSize(), downloads2);
                } else {
                    this.controller.openVillage(null);
                }
            } else {
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                super.hideLoader();
                enableLayout();
                this.loginInProgress = false;
            }
        } else if (obj instanceof VillageEntity) {
            // The village is kept for onAction. With downloads pending, only the download starts.
            // Otherwise a non-zero rulesId applies its locale, and a realm item in the bundle
            // becomes the last realm.
            this.villageEntity = (VillageEntity) obj;
            PelriRelV6App.isNewsVisible = this.villageEntity.isNewRealm();
            VillageEntity.DownloadItem[] downloads3 = this.villageEntity.getDownloads();
            if (downloads3 != null) {
                this.viewConfig = this.villageEntity.getViewConfig();
                startDownload(this.villageEntity.getTotalSize(), downloads3);
                return;
            }
            int rulesId = this.villageEntity.getRulesId();
            if (rulesId != 0) {
                LocaleManager.applyLocale(rulesId, PelriRelV6App.defaultLanguage);
            }
            if (bundle != null && bundle.containsKey("PlayerRealmsItem") && (obj instanceof BaseEntity)) {
                ChooseRealmEntity.PlayerRealmsItem playerRealmsItem = (ChooseRealmEntity.PlayerRealmsItem) bundle.getSerializable("PlayerRealmsItem");
                if (playerRealmsItem != null) {
                    PreferencesHelper.setLastRealm(playerRealmsItem.getId());
                    ChooseRealmFragment.applyPlayerRealm((BaseEntity) obj, playerRealmsItem);
                }
            }
            executeAction(this);
        } else if (obj instanceof ChooseRealmEntity && this.villageEntity != null) {
            // The views reported after a download (104): the realm's village opens.
            executeAction(this);
        } else if (obj instanceof TermsOfUseEntity) {
            // The terms dialog is not cancelable and has a single agree button. Agreement goes to
            // GuestRegisterDialogListener, and TermsDialogDismissListener receives the dialog
            // itself.
            String termsOfUse = ((TermsOfUseEntity) obj).getTermsOfUse();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("title_txt_id", R.string.terms_of_use);
            bundle2.putString("msg_txt", termsOfUse);
            bundle2.putBoolean("neutral_btn", true);
            bundle2.putInt("neutral_btn_txt_id", R.string.i_agree);
            bundle2.putBoolean("canceable", false);
            MessageDialog instantiate3 = DialogFactory.instantiate(MessageDialog.class, bundle2, new GuestRegisterDialogListener(this));
            instantiate3.addDismissListener(new TermsDialogDismissListener(this, instantiate3));
            instantiate3.show(getDialogFragmentManager(), "dialog");
        } else {
            // Any other result type only re-enables the screen and clears the login flag.
            enableLayout();
            super.hideLoader();
            this.loginInProgress = false;
        }
    }
}
