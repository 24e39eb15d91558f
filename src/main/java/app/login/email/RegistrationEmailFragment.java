/*
 * Email step of account registration: it collects an email and, once the model reports it valid
 * and Next was pressed, registers the player with the nickname and password handed over in the
 * view's params. Edits are debounced through a Handler, so each two-second pause sends the typed
 * email to controller.register. updateContent reads model.isValid() to colour the hint and toggle
 * Next, and on a confirmed Next it starts the registration call. Results come back through
 * onHoldingResult: terms texts open a dialog, a registration result leads to downloads or
 * onAction, and a village is stored and acted on. The flags closing, pressedNext, mailSent and
 * dontValidate together decide which of these steps may run.
 */
package app.login.email;

import org.pelrirel.android.v6.util.FeatureFlag;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.Map;

import app.download.Callback;
import app.dialog3.MapHoldingsController;
import login2.LoginRegistrationController;
import login2.RegisterPlayerCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.LoginRegistrationUserAsyncSevrvice;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;

public class RegistrationEmailFragment extends AbstractView<LoginRegistrationEmailEntity, LoginRegistrationController> implements TextWatcher, Callback, MapHoldingsController.HoldingResultListener {
    public TextView tvTextTitle;
    public TextView tvMail;
    public TextView tvMailValidate;
    public TextView tvTextTerms;
    public Button bPrevious;
    public Button bNext;
    public EditTextCustomBackButton etMail;
    public final ButtonListener clickListener = new ButtonListener();
    /**
     * Mirrors the last model.isValid() seen by updateContent; Next is enabled exactly when this is
     * true.
     */
    public boolean mailIsValid;
    /**
     * While true, updateContent skips validation and only re-enables the layout. Any text change,
     * Next or showTerms clears it.
     */
    public boolean dontValidate;
    /**
     * Null until a LoginRegistrationEmailEntity arrives; showTerms treats null as the signal to
     * fetch the texts first.
     */
    public String termsHtmlText;
    public String privacyHtmlText;
    public String nickname;
    public String password;
    /**
     * Set once updateContent starts the registration call. It stops onLocaleChanged relabeling and
     * keeps closing set, and a failed registration result clears it.
     */
    public boolean mailSent = false;
    public Handler handler;
    /**
     * Debounced job posted by afterTextChanged. It is removed on Next, before registration and on
     * refresh, so a stale check can't fire afterwards.
     */
    public Runnable sendMailTask;
    /**
     * Set by Next, so that the following updateContent either shows the invalid-email error or
     * starts registration. sendMailTask and a started registration clear it.
     */
    public boolean pressedNext;
    public VillageEntity village;
    /**
     * Records that onAction ran before the app was initialized, so clearContent retries it.
     */
    public boolean dontLoadText;
    /**
     * Blocks repeated Next presses and refreshes. It is set by Next or refresh and reset by
     * updateContent unless mailSent is set, or by a failed registration.
     */
    public boolean closing;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_registration_email;
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // Skip relabeling once registration is under way, or before initViews has bound the
        // widgets.
        if ((!mailSent) && (null != tvTextTitle)) {
            tvTextTitle.setText(R.string.login_register);
            tvMail.setText(R.string.login_email);
            tvMailValidate.setText(R.string.login_enter_valid_email);
            SpannableString label = termsAndPrivacyText();
            tvTextTerms.setText(label);
            bPrevious.setText(R.string.login_previous);
            bNext.setText(R.string.login_register);
        }
    }

    @Override
    public final void returnToPreviousView() {
        // On the login screen, going back loads the language step and passes nickname, password
        // and the typed email in the bundle; elsewhere the view is just emptied.
        if (isLoginScreen()) {
            String email = etMail.getText().toString();
            if (email == null) {
                email = "";
            }
            Bundle params = new Bundle();
            params.putString("username_text", nickname);
            params.putString("password_text", password);
            params.putString("email_text", email);
            controller.loadLanguage(params);
        } else {
            showEmpty();
        }
    }

    @Override
    public final boolean isTrackedView() {
        return true;
    }

    @Override
    public final boolean usesSimpleState() {
        return isLoginScreen();
    }

    @Override
    public final int getCloseButtonIcon() {
        return isLoginScreen() ? R.drawable.button_settings_selector : R.drawable.button_navigationbar_close_selector;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.login_register);
    }

    @Override
    public final void initViews(View view) {
        tvTextTitle = (TextView) view.findViewById(R.id.registration_title);
        tvMail = (TextView) view.findViewById(R.id.tvMail);
        controller.setUpdateListener(this);
        tvMailValidate = (TextView) view.findViewById(R.id.tvMailValidate);
        tvTextTerms = (TextView) view.findViewById(R.id.tvTerms);
        tvTextTerms.setText(termsAndPrivacyText());
        // LinkMovementMethod is needed for the ClickableSpans in the terms text to receive taps.
        tvTextTerms.setMovementMethod(LinkMovementMethod.getInstance());
        bPrevious = (Button) view.findViewById(R.id.bPrevious);
        bPrevious.setOnClickListener(clickListener);
        bNext = (Button) view.findViewById(R.id.bNext);
        bNext.setText(getLabel(R.string.login_register));
        // Next starts disabled; only a valid result in updateContent enables it.
        bNext.setEnabled(false);
        bNext.setOnClickListener(clickListener);
        etMail = (EditTextCustomBackButton) view.findViewById(R.id.etMail);
        etMail.setInputType(524321);
        etMail.requestFocus();
        etMail.backButtonDisabled = true;
        etMail.addTextChangedListener(this);

        // handler and sendMailTask must exist before etMail.setText below, because this watcher is
        // already attached and afterTextChanged uses both.
        handler = new Handler();
        sendMailTask = new Runnable() {
            @Override
            public final void run() {
                // The false flag sends a plain check rather than a terms request. pressedNext is
                // cleared so updateContent treats the result as a check, not a Next press.
                String email = etMail.getText().toString();
                controller.register(nickname, password, email, false, null);
                pressedNext = false;
            }
        };
        // Set after the watcher is attached but before the prefill. A prefilled email clears it
        // again through afterTextChanged and schedules a check.
        dontValidate = true;
        Bundle params = this.params;
        // params must be non-null here; missing keys simply leave nickname or password null.
        nickname = params.getString("USERNAME");
        password = params.getString("PASSWORD");
        String email = params.getString("EMAIL");
        if (email != null) {
            etMail.setText(email);
        }
        if (!ScreenUtils.isTablet(getActivity())) {
            getActivity().getWindow().setSoftInputMode(21);
        }

    }

    @NonNull
    public final SpannableString termsAndPrivacyText() {
        String iAgree = getLabel(R.string.login_i_agree) + " ";
        String terms = getLabel(R.string.login_terms_of_use);
        String sep = " " + getLabel(R.string.login_i_agree_and) + " ";
        String privacy = getLabel(R.string.login_privacy_policy);

        SpannableString spannableString = new SpannableString(iAgree + terms + sep + privacy);
        int cs = iAgree.length();
        spannableString.setSpan(new UnderlineSpan(), cs, cs + terms.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.CYAN), cs, cs + terms.length(), 0);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                // Each link passes its option to showTerms, which shows the policy only for
                // value_show_policy and the terms otherwise.
                showTerms("value_show_terms");
            }
        }, cs, cs + terms.length(), 0);
        cs = iAgree.length() + terms.length() + sep.length();
        spannableString.setSpan(new UnderlineSpan(), cs, cs + privacy.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.CYAN), cs, cs + privacy.length(), 0);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                showTerms("value_show_policy");
            }
        }, cs, cs + privacy.length(), 0);
        return spannableString;
    }

    /**
     * Dispatches on the result type; a null or non-BaseEntity result only triggers
     * onLanguageChanged.
     */
    @Override
    public final void onHoldingResult(Bundle params, Object result) {
        onLanguageChanged();
        if (null != result && result instanceof BaseEntity) {
            handleEntityMessages((BaseEntity) result);
            if (result instanceof LoginRegistrationEmailEntity) {
                LoginRegistrationEmailEntity entity = (LoginRegistrationEmailEntity) result;
                privacyHtmlText = entity.getPrivacyPolicy();
                termsHtmlText = entity.getTermsOfUse();
                // Opens the dialog that was requested before the texts were loaded, read from the
                // bundle showTerms filled; it defaults to the terms.
                showTerms(params.getString("param_show_dialog", "value_show_terms"));
            } else if (result instanceof RegisterNewPlayerEntity) {
                RegisterNewPlayerEntity regEntity = (RegisterNewPlayerEntity) result;
                if (regEntity.isSuccess()) {
                    VillageEntity.DownloadItem[] downloads = regEntity.getDownloads();
                    long totalSize = regEntity.getTotalSize();
                    getActivity();
                    // Smaller download size estimate when the full-size assets are not used
                    if (!FeatureFlag.isEnabled()) {
                        totalSize *= 0.8f;
                    }
                    viewConfig = regEntity.getViewConfig();
                    // Without a download list, the flow moves straight on to onAction.
                    if (null != downloads) {
                        checkDownloads(totalSize, downloads);
                    } else {
                        onAction();
                    }
                } else {
                    // Failed registration: clear mailSent and closing so the user can edit and
                    // press Next again, then show a generic service error.
                    mailSent = false;
                    closing = false;
                    enableLayout();
                    DialogFactory.createWithMessageId(DialogScreen.DialogType.ERROR, R.string.service_call_failed, null).show(getDialogFragmentManager(), "error_dialog");
                }
            } else if (result instanceof VillageEntity) {
                // Kept for onAction, which opens this village instead of updating the realm views.
                village = (VillageEntity) result;
                executeAction(this);
            }
        }
    }

    @Override
    public final void onAction() {
        // Nothing opens until PelriRelV6App is initialized; dontLoadText makes clearContent call
        // onAction again.
        if (PelriRelV6App.isInitialized) {
            dontLoadText = false;
            if (village != null) {
                controller.openVillageView(village, null);
            } else {
                controller.updateRealmViews(supportedViews);
            }
        } else {
            dontLoadText = true;
        }
    }

    /**
     * Only termsHtmlText is tested, because both texts are filled together from the same entity.
     */
    public final void showTerms(String optionToShow) {
        if (termsHtmlText == null) {
            // Texts not loaded yet: request them and show the dialog when they arrive
            String email = etMail.getText().toString();
            Bundle param = new Bundle();
            param.putString("param_show_dialog", optionToShow);
            controller.register(nickname, password, email, true, param);
            showProgress();
            return;
        }
        String title;
        String html;
        if ("value_show_policy".equals(optionToShow)) {
            title = getLabel(R.string.login_privacy_policy);
            html = privacyHtmlText;
        } else {
            title = getLabel(R.string.login_terms_of_use);
            html = termsHtmlText;
        }
        // The layout stays disabled until EmailDismissListener re-enables it. Clearing
        // dontValidate lets the next updateContent validate again.
        disableLayout();
        dontValidate = false;
        MessageDialog dialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE, title, html, null);
        dialog.addDismissListener(new EmailDismissListener(this));
        dialog.show(getFragmentManager(), "TERMS");
    }

    /**
     * True on phones, and on tablets only inside LoginActivity. It decides back navigation, simple
     * state and the close icon.
     */
    public final boolean isLoginScreen() {
        return !ScreenUtils.isTablet(getActivity())
                || getActivity() instanceof LoginActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Validate the address two seconds after the last edit
        handler.removeCallbacks(sendMailTask);
        handler.postDelayed(sendMailTask, 2000L);
        // Any edit re-enables validation for the next updateContent.
        dontValidate = false;
    }

    @Override
    public final void updateContent() {
        int colorRed;
        // With dontValidate set, only the layout is re-enabled; mailSent and closing are handled
        // at the end as usual.
        if (!dontValidate) {
            colorRed = getResources().getColor(R.color.TextColorRed);
            int colorGreen = getResources().getColor(R.color.TextColorGreen);

            String validateRules = getLabel(R.string.login_enter_valid_email);
            tvMailValidate.setText(validateRules);
            if (!model.isValid()) {
                mailIsValid = false;
                tvMailValidate.setTextColor(colorRed);
            } else {
                mailIsValid = true;
                tvMailValidate.setTextColor(colorGreen);
            }

            if (mailIsValid) {
                bNext.setEnabled(true);
            } else {
                bNext.setEnabled(false);
            }

            String email = etMail.getText().toString();
            // The error dialog appears only for a non-empty invalid address after Next; an empty
            // field just turns the hint red.
            if (email != null && !email.equals("")) {
                if ((!mailIsValid) && pressedNext) {
                    MessageDialog dialog = DialogFactory.createError(tvMailValidate.getText().toString());
                    dialog.addDismissListener(new MessageDialog.DismissListener() {
                        @Override
                        public final void onDismissed(DialogInterface dialogInterface) {
                            hideContent();
                        }
                    });
                    dialog.show(getFragmentManager(), "ERROR_DIALOG_EMAIL");
                }
            } else {
                tvMailValidate.setTextColor(colorRed);
            }

            // Registration proper; the debounced check is cancelled so it can't fire after
            // submission.
            if (mailIsValid && pressedNext) {
                mailSent = true;

                handler.removeCallbacks(sendMailTask);
                String lang = PelriRelV6App.defaultLanguage;
                String guestUsername = PreferencesHelper.getStringPref("org.pelrirel.android.v6.GUEST_USERNAME", null);
                // Without a stored guest username, a new player is created along with the
                // supported-views map that initSupportedViews builds. RegisterPlayerCallback
                // receives false as its last flag here and true in the guest branch.
                if (guestUsername == null) {
                    int currentStoreCode = ReleaseConfigurations.Store.SEASONS.getCode();
                    initSupportedViews();
                    LoginRegistrationController controller = this.controller;
                    String nickname = this.nickname;
                    String password = this.password;
                    Map<String, Map<String, String>> supportedViews = this.supportedViews;
                    RegisterPlayerCallback callback = new RegisterPlayerCallback(controller, controller.listener, nickname, password, false);
                    AsyncServiceFactory.createAsyncService(LoginRegistrationUserAsyncSevrvice.class, callback)
                            .load(nickname, password, email, lang, supportedViews);
                } else {
                    // A guest account already exists on this device
                    LoginRegistrationController controller = this.controller;
                    String nickname = this.nickname;
                    String password = this.password;
                    RegisterPlayerCallback callback = new RegisterPlayerCallback(controller, controller.listener, nickname, password, true);
                    LoginRegistrationUserAsyncSevrvice service = AsyncServiceFactory.createAsyncService(LoginRegistrationUserAsyncSevrvice.class,
                            callback);
                    int currentStoreCode = ReleaseConfigurations.Store.SEASONS.getCode();
                    ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
                    if (!store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
                        service.loadGuest(nickname, password, email, lang);
                    } else {
                        service.partnerGuestTutorialComplete(store.getCode(), nickname, password, email);
                    }
                }

                // Cleared so that a later updateContent does not submit a second time.
                pressedNext = false;
            } else {
                // Not submitting: unlock the layout that Next or showTerms disabled.
                enableLayout();
            }
        } else {
            enableLayout();
        }

        // closing survives only while a registration is in flight, so Next works again after a
        // plain check.
        if (!mailSent) {
            closing = false;
        }

    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final void refresh() {
        // closing makes refresh run at most once and also blocks Next; the pending check is
        // cancelled before leaving.
        if (!closing) {
            closing = true;
            handler.removeCallbacks(sendMailTask);
            super.refresh();
        }
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // Retry the action that onAction deferred while the app was uninitialized.
        if (dontLoadText) {
            onAction();
        }
    }

    /**
     * Routes both buttons. Every click first disables the layout; a click from any other view id
     * re-enables it at once.
     */
    public final class ButtonListener extends SafeClickListener {

        @Override
        public final void onClickAction(View v) {
            RegistrationEmailFragment emailView = RegistrationEmailFragment.this;
            emailView.disableLayout();
            if (v.getId() == R.id.bPrevious) {
                emailView.refresh();
            } else if (v.getId() == R.id.bNext) {
                // Ignored while closing. Otherwise the pending check is replaced by an immediate
                // register call, and pressedNext tells updateContent to act on its result.
                if (!emailView.closing) {
                    emailView.closing = true;
                    emailView.handler.removeCallbacks(emailView.sendMailTask);
                    String email = emailView.etMail.getText().toString();
                    controller.register(emailView.nickname, emailView.password, email, false, null);
                    emailView.dontValidate = false;
                    emailView.pressedNext = true;
                }
            } else {
                emailView.enableLayout();
            }

        }
    }

}
