/*
 * Login view offering username and password fields, cancel, login and language buttons, and a
 * social login button. onClick sets inputLocked so that only one action runs at a time. The lock
 * is released when input fails validation, when a result or failure arrives, when an error-dialog
 * button is pressed, or when the view is cleared or restored. Credential and language requests go
 * to async services whose results return through onHoldingResult, which dispatches on the entity
 * type: language list, failed login, village with or without downloads, realm views, or terms of
 * use. onAction opens the pending village or the realm views once the app is initialized; until
 * then it sets loginPending, and clearContent retries it. Between onCreate and onDestroy the view
 * is registered as a locale listener, and each locale change relabels it and reorders the buttons
 * for right-to-left layouts.
 */
package login;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.auth.AuthFlow;
import app.chooserealm.ChooseRealmFragment;
import app.dialog3.MapHoldingsController;
import app.download.Callback;
import campaign.CampaignHelper;
import app.home.navigation.CredentialsLoginCallback;
import app.home.navigation.LoginFlowController;
import app.home.navigation.ResultForwardCallback2;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import app.ui.helpers.AppHelper;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.SoundFxActivity;
import org.pelrirel.android.v6.authentication.AuthProviderFactory;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomPasswordField;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.FeatureFlag;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;

/**
 * onHoldingResult, onFailure and onLocaleChanged below come from the listener interfaces
 * implemented here.
 */
public class LoginScreen extends AbstractView<Serializable, LoginFlowController> implements View.OnClickListener, MapHoldingsController.HoldingResultListener, Callback, PelriRelV6App.LocaleListener {

    // IDs
    public static final int[] AUTH_PROVIDER_IDS = {6, 2, 1, 4};
    /**
     * Set by onAction when a result arrives before the app is initialized; clearContent then calls
     * onAction again.
     */
    public boolean loginPending;
    /**
     * Set by the first click that is not ignored, so later clicks are dropped until one of the
     * release points clears it; LoginScreenDismissListener also clears it.
     */
    public boolean inputLocked = false;
    // Views
    public TextView usernameLabel;
    public TextView passwordLabel;
    public TextView socialPromptLabel;
    public EditText usernameInput;
    public CustomPasswordField passwordInput;
    public LinearLayout buttonsLayout;
    public Button cancelButton;
    public Button loginButton;
    public ImageButton languageButton;
    public IOButton socialButton;
    /**
     * The village from the last VillageEntity result; onAction opens it if set, otherwise it shows
     * the realm views.
     */
    public VillageEntity pendingVillage;

    @Override
    public final String getTitleText() {
        return "";
    }

    @Override
    public final boolean isTrackedView() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        // The layout depends on whether the SEASONS store supports social platforms.
        if (ReleaseConfigurations.Store.SEASONS.isFeatureSupported(ReleaseConfigurations.Feature.SOCIAL_PLATFORMS)) {
            return R.layout.new_login_view;
        } else {
            return R.layout.new_login_view_no_socials;
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final boolean usesSimpleState() {
        return true;
    }

    @Override
    public final void initViews(View view) {
        controller.view = this;
        params = getParamsOrEmpty();
        usernameLabel = (TextView) view.findViewById(R.id.new_login_username_tv);
        passwordLabel = (TextView) view.findViewById(R.id.new_login_password_tv);
        socialPromptLabel = (TextView) view.findViewById(R.id.prompt_social_login);
        usernameInput = (EditText) view.findViewById(R.id.new_login_username);
        passwordInput = (CustomPasswordField) view.findViewById(R.id.new_login_password);
        passwordInput.passwordInput.loginMode = true;
        // The label is sized at 80% of the field, for example a 40 px field gives a 32 px label.
        float textSize = getResources().getDimensionPixelSize(R.dimen.login_screen_view_edit_text_size);
        passwordInput.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        passwordInput.showPasswordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.8F);
        // A username passed in the params takes precedence over the saved one and moves focus to
        // the password field; the key is removed after use, so this bundle applies it only once.
        if (params != null && params.containsKey("arg_login_screen_username")) {
            String usernameParam = params.getString("arg_login_screen_username");
            usernameInput.setText(usernameParam);
            passwordInput.requestFocus();
            params.remove("arg_login_screen_username");
        } else {
            // With no saved username the field starts empty.
            String username = PreferencesHelper.getStringPref("username", "");
            usernameInput.setText(username);
        }
        buttonsLayout = (LinearLayout) view.findViewById(R.id.new_login_btns_layout);
        cancelButton = (Button) view.findViewById(R.id.new_login_cancel_btn);
        cancelButton.setOnClickListener(this);
        loginButton = (Button) view.findViewById(R.id.new_login_login_btn);
        loginButton.setOnClickListener(this);
        languageButton = (ImageButton) view.findViewById(R.id.lang_btn_login_screen);
        // The button is hidden when the language is forced or on tablets; onLocaleChanged still
        // updates its image.
        if (ReleaseConfigurations.Store.SEASONS.isForceLanguage() || ScreenUtils.isTablet(getActivity())) {
            languageButton.setVisibility(View.GONE);
        } else {
            languageButton.setOnClickListener(this);
            // Shows the "en" flag when no language is selected, otherwise the flag of
            // PelriRelV6App.defaultLanguage.
            languageButton.setImageResource(GameIconResolver.getLanguageFlag(LanguageSelector.selectedLanguage.isEmpty() ? "en" : PelriRelV6App.defaultLanguage));
        }
        // The tag is the provider code that onClick passes to startSocialLogin.
        int socialTag = 1;
        socialButton = (IOButton) view.findViewById(R.id.new_login_social_one);
        socialButton.setTag(socialTag);
        socialButton.setOnClickListener(this);
        socialButton.setSkipAnimation(true);
        if (!ScreenUtils.isTablet(getActivity())) {
            socialButton.setText(getLabel(R.string.facebook));
        }
        if (!ScreenUtils.isTablet(getActivity())) {
            // On phones the window pans instead of resizing and keeps the soft keyboard shown.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        arrangeButtons();
    }

    public final void arrangeButtons() {
        // make language dependent for arrangement
        if (getActivity() != null && usernameInput != null && socialButton != null) {
            int alignmentAndGravity;
            // Text starts from the left in left-to-right locales and from the right otherwise,
            // always centred vertically.
            alignmentAndGravity = !LocaleManager.rtl ? Gravity.LEFT : Gravity.RIGHT;
            alignmentAndGravity |= Gravity.CENTER_VERTICAL;
            usernameInput.setGravity(alignmentAndGravity);
            if (!ScreenUtils.isTablet(getActivity())) {
                socialButton.setGravity(alignmentAndGravity);
                if (!LocaleManager.rtl) {
                    // swapButtonOrder appends its third argument and then its second, so
                    // left-to-right locales get cancel then login and right-to-left locales get
                    // login then cancel.
                    swapButtonOrder(buttonsLayout, loginButton, cancelButton);
                    // The Facebook icon sits on the start side of the text: on the left for
                    // left-to-right locales and on the right otherwise.
                    socialButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb, 0, 0, 0);
                    socialButton.setGravity(alignmentAndGravity);
                } else {
                    swapButtonOrder(buttonsLayout, cancelButton, loginButton);
                    socialButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fb, 0);
                }
            } else {
                if (!LocaleManager.rtl) {
                    swapButtonOrder(buttonsLayout, loginButton, cancelButton);
                } else {
                    swapButtonOrder(buttonsLayout, cancelButton, loginButton);
                }
            }
        }
    }

    /**
     * Both children are removed and re-added at the end of the group, second then first; any other
     * children stay ahead of them. For example, [cancel, login] with first=login and second=cancel
     * becomes [cancel, login].
     */
    public static void swapButtonOrder(final ViewGroup viewGroup, Button firstChild, Button secondChild) {
        viewGroup.removeView(firstChild);
        viewGroup.removeView(secondChild);
        viewGroup.addView(secondChild);
        viewGroup.addView(firstChild);
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // A restored screen always starts unlocked, whatever lock state was in place before.
        inputLocked = false;
    }

    @Override
    public final void updateContent() {
    }

    @Override
    public final void onClick(View view) {
        // Clicks arriving while an earlier action is still pending are ignored.
        if (inputLocked) {
            return;
        }
        inputLocked = true;
        int id = view.getId();
        if (id == R.id.new_login_cancel_btn) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.new_login_login_btn) {
            String username = usernameInput.getText().toString();
            String password = passwordInput.getPassword().toString();
            // Both bounds are inclusive: usernames need 4 to 15 characters and passwords 6 to 20,
            // so a 3-character username such as "abc" shows the error dialog without any request.
            if ((username.length() >= 4 && username.length() <= 15)
                    && (password.length() >= 6 && password.length() <= 20)) {
                hideKeyboard();
                // login
                Bundle loginBundle = new Bundle();
                loginBundle.putString("username", username);
                loginBundle.putString("password", password);
                // The login call receives the password as returned by b0_2.n, while loginBundle
                // keeps the text as typed.
                final String encryptedPassword = com.google.android.gms.internal.measurement.b0_2.n(password);
                // Fills supportedViews before it is captured in the callback.
                initSupportedViews();
                LoginFlowController loginController = controller;
                // The third login argument comes from CampaignHelper.getCampaign.
                String deviceId = CampaignHelper.getCampaign(getContext());
                Map<String, Map<String, String>> supportedViews = this.supportedViews;
                AsyncServiceFactory.getLoginService(new CredentialsLoginCallback(loginController, loginController.listener,
                        loginBundle, supportedViews, -1)).login(username, encryptedPassword, deviceId);
            } else {
                showErrorDialog(getActivity().getResources().
                        getString(R.string.wrong_username_or_password));
                // The lock is released here only when no request was sent; otherwise it stays held
                // while the response is pending.
                inputLocked = false;
            }
        } else if (id == R.id.new_login_social_one
                || id == R.id.new_login_social_two
                || id == R.id.new_login_social_three
                || id == R.id.new_login_social_four) {
            // The button's tag supplies the provider code used by startSocialLogin.
            Object tag = view.getTag();
            // When terms have not yet been shown, they are loaded instead; they come back as
            // TermsOfUseEntity in onHoldingResult, and agreeing in that dialog starts social login
            // with provider code 1.
            if (PreferencesHelper.getBooleanPref("terms_dialog_showed", false)) {
                startSocialLogin((Integer) tag);
            } else {
                ((LoginFlowController) controller).loadTerms();
            }
        } else if (id == R.id.lang_btn_login_screen) {
            // The language list comes back as LoginLanguageEntity in onHoldingResult, which opens
            // the language dialog and releases the lock.
            LoginFlowController loginController = (LoginFlowController) controller;
            ((LoginLanguageAsyncService) AsyncServiceFactory.createAsyncService(LoginLanguageAsyncService.class,
                    new ResultForwardCallback2(loginController, loginController.listener))).load();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelriRelV6App app = PelriRelV6App.instance;
        // Registration is skipped when the app instance or its listener set is missing; onDestroy
        // removes the registration.
        if (app != null) {
            Set<PelriRelV6App.LocaleListener> listeners = app.localeListeners;
            if (listeners != null) {
                listeners.add(this);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Set<PelriRelV6App.LocaleListener> listeners = PelriRelV6App.instance.localeListeners;
        if (listeners != null) {
            listeners.remove(this);
        }
    }

    @Override
    public final void bindViews(ViewGroup container) {
        super.bindViews(container);
        // Removes the container's background and turns off the over-scroll effect.
        viewContainer.setBackgroundResource(0);
        viewContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // Clearing the content releases the lock, then either retries a deferred onAction or hides
        // the loading indicator.
        inputLocked = false;
        if (loginPending) {
            onAction();
        } else {
            hideLoading();
        }
        ((SoundFxActivity) getActivity()).stopSounds();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
        // The store is fixed to SEASONS, so this compares constants; for stores other than the
        // three listed, each provider except code 4 loads its screen, and its listener is set to
        // null.
        if (!store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) &&
                !store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR) &&
                !store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)) {
            for (int id : AUTH_PROVIDER_IDS) {
                if (id != 4) {
                    AuthFlow authFlow = AuthProviderFactory.getProviderByCode(id);
                    authFlow.loadScreen(this);
                    authFlow.setListener(null);
                }
            }
        }
        return view;
    }

    @Override
    public final void onAction() {
        // If a result arrives before the app is initialized, loginPending is set, and the next
        // clearContent calls this again.
        if (PelriRelV6App.isInitialized) {
            loginPending = false;
            if (pendingVillage != null) {
                controller.openVillageView(pendingVillage, null);
            } else {
                controller.updateRealmViews(supportedViews);
            }
        } else {
            loginPending = true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to all four providers, including code 4, which onCreateView
        // skips.
        hideLoading();
        for (int id : AUTH_PROVIDER_IDS) {
            AuthProviderFactory.getProviderByCode(id).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Two-button, cancelable dialog: the positive button leads to forgot password and the negative
     * one to try again.
     */
    public final void showErrorDialog(String message) {
        Bundle params = AppHelper.buildBundle("positive_bnt_txt_id", R.string.forgot_password,
                "positive_bnt", true);
        params.putInt("negative_btn_txt_id", R.string.try_again);
        params.putBoolean("negative_bnt", true);
        params.putBoolean("canceable", true);
        // A trailing period becomes a colon, so "Wrong password." is shown as "Wrong password:";
        // text without a period just has a colon appended.
        message = message.endsWith(".") ? LocaleManager.format("%s:", message.substring(0, message.length() - 1)) :
                LocaleManager.format("%s:", message);
        params.putString("msg_txt", message);
        params.putBoolean("remove_bottom_divider", true);
        DialogScreen.DialogType type = DialogScreen.DialogType.TWO_BUTTONS;
        MessageDialog.ButtonListener listener = new MessageDialog.ButtonListener() {
            @Override
            public void onButtonClicked(MessageDialog dialog, Bundle param, int which) {
                // Any button press on this dialog releases the lock.
                inputLocked = false;
                // Button 111 opens ForgotPasswordView; button 112 closes the dialog and clears the
                // password field.
                if (which == 111) {
                    // forgot password
                    BaseController baseController = (LoginFlowController) controller;
                    NavigationRequest request = new NavigationRequest(ForgotPasswordView.class, null, null);
                    baseController.listener.onNavigate(request);
                } else if (which == 112) {
                    dialog.dismiss();
                    passwordInput.setPassword("");
                }
            }
        };
        DialogFactory.setDialogType(type, params);
        DialogFactory.create(params, listener).show(getDialogFragmentManager(), "ERROR");
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // A non-null passwordInput means initViews has run, so all the views relabelled below
        // exist.
        if (passwordInput != null) {
            arrangeButtons();
            passwordInput.onLocaleChanged(locale);
            usernameLabel.setText(getLabel(R.string.new_login_username));
            passwordLabel.setText(getLabel(R.string.new_login_password));
            cancelButton.setText(getLabel(R.string.cancel));
            loginButton.setText(getLabel(R.string.new_login_login));
            socialPromptLabel.setText(getLabel(R.string.new_login_prompt_login_one));
            if (!ScreenUtils.isTablet(getActivity())) {
                socialButton.setText(getLabel(R.string.facebook));
            }
            languageButton.setImageResource(GameIconResolver.getLanguageFlag(LanguageSelector.selectedLanguage.isEmpty() ? "en" : PelriRelV6App.defaultLanguage));
        }
    }

    public final void startSocialLogin(int tag) {
        // Fills supportedViews before the provider login starts; the result is handled by
        // PartnerLoginCallback2 with the same provider code.
        initSupportedViews();
        AuthProviderFactory.getProviderByCode(tag).login(LoginScreen.this, params, new PartnerLoginCallback2(this, tag));
    }

    @Override
    public final void onStart() {
        super.onStart();
        for (int id : AUTH_PROVIDER_IDS) {
            AuthProviderFactory.getProviderByCode(id);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        for (int id : AUTH_PROVIDER_IDS) {
            AuthProviderFactory.getProviderByCode(id);
        }
    }

    @Override
    public final void onFailure() {
        // onFailure runs after the base class has handled the failure.
        super.onFailure();
        // A login request that fails brings no result, so its lock is released here.
        inputLocked = false;
    }

    @Override
    public final void onHoldingResult(Bundle params, Object model) {
        // The checks below are separate ifs, so one model can pass more than one of them; only the
        // village, realm and terms cases form an else-if chain.
        hideProgress();
        dismissProgress();
        if (model instanceof LoginLanguageEntity) {
            // Opens language selection dialog
            LoginLanguageEntity entity = (LoginLanguageEntity) model;
            new LanguageDialog(getActivity(), entity, controller).show();
            inputLocked = false;
        }
        if (model instanceof LoginEntity) {
            LoginEntity loginEntity = (LoginEntity) model;
            // A successful LoginEntity needs no handling here; a failed one resets baseUrl to its
            // default before showing the message.
            if (!loginEntity.isSuccess()) {
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                // Only the first message's code selects the branch: "1620" shows the generic
                // wrong-credentials dialog, "1621" shows the message text, and any other code goes
                // to handleEntityMessages; every branch releases the lock.
                Message msg = loginEntity.getMessages()[0];
                String messageCode = msg.getCode();
                if (messageCode.equals("1620")) {
                    showErrorDialog(getActivity().getResources().getString(R.string.wrong_username_or_password));
                    inputLocked = false;
                } else if (messageCode.equals("1621")) {
                    showErrorDialogWithListener(msg.getText(), null);
                    inputLocked = false;
                } else {
                    handleEntityMessages(loginEntity);
                    inputLocked = false;
                }
            }
        }
        if (model instanceof VillageEntity) {
            pendingVillage = (VillageEntity) model;
            // With downloads present, the downloads are checked first; without them, the village
            // is handled at once and executeAction follows.
            VillageEntity.DownloadItem[] downloadItems = pendingVillage.getDownloads();
            if (downloadItems != null) {
                viewConfig = pendingVillage.getViewConfig();
                long totalSize = pendingVillage.getTotalSize();
                // With the feature flag off, the size passed on is 80% of the total, for example
                // 100,000,000 becomes 80,000,000.
                if (!FeatureFlag.isEnabled()) {
                    totalSize = (long) (totalSize * 0.8F);
                }
                checkDownloads(totalSize, downloadItems);
            } else {
                int rulesId = pendingVillage.getRulesId();
                // A rules id of 0 leaves the locale unchanged.
                if (rulesId != 0) {
                    LocaleManager.applyLocale(rulesId, PelriRelV6App.defaultLanguage);
                }
                // When the request carried a chosen realm, it is saved as the last realm and
                // applied to the village before the action runs.
                if (params != null && params.containsKey("PlayerRealmsItem")
                        && model instanceof BaseEntity) {
                    ChooseRealmEntity.PlayerRealmsItem selectedRealm = (ChooseRealmEntity.PlayerRealmsItem) params.getSerializable("PlayerRealmsItem");
                    if (selectedRealm != null) {
                        PreferencesHelper.setLastRealm(selectedRealm.getId());
                        ChooseRealmFragment.applyPlayerRealm((BaseEntity) model, selectedRealm);
                    }
                }
                executeAction(this);
            }
        } else if (model instanceof ChooseRealmEntity && pendingVillage != null) {
            // The views reported after a download (104): the realm's village opens.
            executeAction(this);
        } else if (model instanceof TermsOfUseEntity) {
            String terms = ((TermsOfUseEntity) model).getTermsOfUse();
            Bundle params2 = new Bundle();
            params2.putInt("title_txt_id", R.string.terms_of_use);
            params2.putString("msg_txt", terms);
            params2.putBoolean("neutral_btn", true);
            params2.putInt("neutral_btn_txt_id", R.string.i_agree);
            params2.putBoolean("canceable", false);
            MessageDialog messageDialog = DialogFactory.instantiate(MessageDialog.class, params2, new LoginScreenButtonListener(this));
            messageDialog.addDismissListener(new TermsDialogDismissListener(this));
            messageDialog.show(getDialogFragmentManager(), "dialog");
            hideLoading();
            // The loading indicator hides and the layout is re-enabled while the terms are on
            // screen.
            enableLayout();
        }
    }
}
