/*
 * Drives the username step of a Facebook-based registration: updateContent colours the validation
 * text from the model's used flag and enables the register button only when the name counts as
 * free. On start, onViewReady sends a user lookup whose callback gets the saved state merged with
 * params. Results reaching onHoldingResult either open a terms-of-use or privacy-policy dialog
 * from an email entity or, after a successful user registration, load the current village. The
 * terms line carries clickable spans for both documents, and onLocaleChanged rebuilds it and every
 * label when the language changes.
 */
package app.login.email;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ScreenUtils;

import app.dialog3.MapHoldingsController;

import login2.RegisterUserCallback;
import login2.TermsController;
import login2.VillageRegisterCallback;

/**
 * Implements the holding-result callback so the entities delivered there drive the dialogs and the
 * village load.
 */
public class FacebookRegistrationView extends AbstractView<LoginRegistrationUserEntity, TermsController> implements MapHoldingsController.HoldingResultListener {

    public EditText usernameInput;
    public TextView validationRulesText;
    public Button registerButton;
    /**
     * Set only by updateContent and copied onto registerButton's enabled state; true only for
     * non-empty input whose model is null or not marked used.
     */
    public boolean usernameAvailable;
    public TextView greetingText;
    public TextView usernameLabel;
    public TextView termsText;
    /**
     * Last email entity received in onHoldingResult, used as the source of the terms and policy
     * texts.
     */
    public LoginRegistrationEmailEntity emailEntity;
    /**
     * Read once from params in updateContent and not replaced after it is set.
     */
    public UserData userData;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.str_registration);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_registration_facebook;
    }

    @Override
    public final void initViews(final View view) {
        // Looked up from viewRoot rather than the inflated view; the null check lets layouts
        // without this button skip it.
        View chatButton = viewRoot.findViewById(R.id.view_button_diamond);
        if (chatButton != null) {
            chatButton.setVisibility(View.INVISIBLE);
        }
        controller.updateListener = this;
        usernameInput = view.findViewById(R.id.facebook_register_username);
        usernameInput.requestFocus();
        usernameInput.addTextChangedListener(new InputWatcher(0, this));

        registerButton = view.findViewById(R.id.facebook_register_button);
        // Starts disabled; only updateContent enables it, once a non-empty name is judged
        // available.
        registerButton.setEnabled(false);
        registerButton.setOnClickListener(new RegisterButtonListener(this));

        termsText = view.findViewById(R.id.facebook_registration_terms);
        termsText.setText(buildTermsText());
        // The movement method makes the clickable spans from buildTermsText respond to taps;
        // without it the links show but do nothing.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        validationRulesText = (TextView) view.findViewById(R.id.facebook_register_validation_rules);
        greetingText = (TextView) view.findViewById(R.id.facebook_register_greeting_message);
        usernameLabel = (TextView) view.findViewById(R.id.facebook_register_username_ctv);
    }

    @Override
    public final void updateContent() {
        // Loads the serialized user data only while none is stored yet, so later calls keep the
        // first copy.
        if (params != null && params.containsKey("io_facebook_registration_user_data") && userData == null) {
            userData = (UserData) params.getSerializable("io_facebook_registration_user_data");
        }

        int normalColor = getResources().getColor(R.color.TextColorInDefaultBackground);
        String validationMessage = getLabel(R.string.login_username_validate);
        // Three cases: empty input is never available, used input is shown in red, and anything
        // else is available.
        if (usernameInput.getEditableText() != null && usernameInput.getEditableText().toString().length() > 0) {
            int errorColor = getResources().getColor(R.color.TextColorRed);
            if (model != null && model.isUsed()) {
                usernameAvailable = false;
                // Uses the model's own first message when it has type 3, otherwise the generic
                // taken label.
                String takenMessage = model.hasMessages() && model.getMessages()[0].getType() == 3 ? model.getMessages()[0].getText() : getLabel(R.string.login_user_validate_taken);
                // Short names show the general rules even when marked used: 4 characters shows the
                // rules text, 5 or more the taken message, both in red.
                if (usernameInput.getEditableText().toString().length() > 4) {
                    validationRulesText.setText(takenMessage);
                } else {
                    validationRulesText.setText(validationMessage);
                }
                validationRulesText.setTextColor(Integer.valueOf(errorColor));
            } else {
                validationRulesText.setTextColor(Integer.valueOf(normalColor));
                validationRulesText.setText(validationMessage);
                usernameAvailable = true;
            }
        } else {
            validationRulesText.setTextColor(Integer.valueOf(normalColor));
            validationRulesText.setText(validationMessage);
            usernameAvailable = false;
        }
        if (usernameAvailable) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object object) {
        // Reapplies localized labels before handling the result, which also rebuilds the terms
        // text with its links.
        onLanguageChanged();

        // Every result passes through handleEntityMessages first; an object that is not a
        // BaseEntity makes this cast throw ClassCastException.
        BaseEntity _base = (BaseEntity) object;
        handleEntityMessages(_base);

        if (object instanceof LoginRegistrationEmailEntity) {
            emailEntity = (LoginRegistrationEmailEntity) object;
            // The value picks the dialog: only "value_terms_of_use" opens the terms; any other
            // value, or a missing key read as "", opens the privacy policy.
            if (bundle.getString("arg_terms_or_policyarg_terms_or_policy", "").equals("value_terms_of_use")) {
                MessageDialog dialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE, getLabel(R.string.login_terms_of_use), emailEntity.getTermsOfUse(), null);
                // The layout is disabled before the dialog shows; both dialogs share the "TERMS"
                // tag and the same kind of dismiss listener.
                disableLayout();
                dialog.addDismissListener(new TermsDismissListener(this));
                dialog.show(getFragmentManager(), "TERMS");
            } else {
                MessageDialog dialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE, getLabel(R.string.login_privacy_policy), emailEntity.getPrivacyPolicy(), null);
                disableLayout();
                dialog.addDismissListener(new TermsDismissListener(this));
                dialog.show(getFragmentManager(), "TERMS");
            }
        } else {
            if (object instanceof LoginRegistrationUserEntity) {
                LoginRegistrationUserEntity userEntity = (LoginRegistrationUserEntity) object;
                // Only a successful registration continues, loading the village with a callback
                // around the controller's listener; a failed one does nothing further here.
                if (userEntity.isSuccess()) {
                    VillageAsyncService villageService = AsyncServiceFactory.createAsyncService(VillageAsyncService.class, new VillageRegisterCallback(controller.listener));
                    villageService.loadCurrentVillage();
                }
            }
        }
    }

    @Override
    public final void onLocaleChanged(Locale newLocale) {
        super.onLocaleChanged(newLocale);
        // greetingText stays null until initViews runs, so it guards all the widgets that
        // initViews sets together.
        if (greetingText != null) {
            greetingText.setText(R.string.facebook_registration_message);
            usernameLabel.setText(R.string.login_username);
            // The spanned text is rebuilt rather than set from a resource id because the link
            // ranges depend on the translated label lengths.
            termsText.setText(buildTermsText());
            registerButton.setText(R.string.register);
            validationRulesText.setText(R.string.login_username_validate);
        }
    }

    /**
     * Joins agree text, terms label, "and" text and policy label, putting an underline, cyan
     * colour and a click span over each label at offsets taken from the label lengths.
     */
    private SpannableString buildTermsText() {
        String beginText = getLabel(R.string.login_i_agree)+" ";
        String termsLink = getLabel(R.string.login_terms_of_use);
        String mid = " " + getLabel(R.string.login_i_agree_and)+" ";
        String privacyPolicy = getLabel(R.string.login_privacy_policy);
        SpannableString ss = new SpannableString(beginText + termsLink + mid + privacyPolicy);
        int start = beginText.length();
        ss.setSpan(new UnderlineSpan(), start, start + termsLink.length(), 0);
        ss.setSpan(new ForegroundColorSpan(Color.CYAN), start, start + termsLink.length(), 0);
        ss.setSpan(new TermsSpan(this), start, start + termsLink.length(), 0);
        int start2 = beginText.length() + termsLink.length() +  mid.length();
        ss.setSpan(new UnderlineSpan(), start2, start2 + privacyPolicy.length(), 0);
        ss.setSpan(new ForegroundColorSpan(Color.CYAN), start2, start2 + privacyPolicy.length(), 0);
        ss.setSpan(new PrivacySpan(this), start2, start2 + privacyPolicy.length(), 0);
        return ss;
    }

    @Override
    public final void returnToPreviousView() {
        // The back key's refresh comes here: the host goes back (calling refresh again looped).
        super.returnToPreviousView();
    }

    @Override
    public final boolean isTrackedView() {
        return true;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        // If params exist they are added into the saved-state bundle itself, or a new one when
        // none was saved, so the callback sees both; with no params the saved state, possibly
        // null, is passed unchanged.
        Bundle completeBundle = savedInstanceState;
        if (params != null) {
            if (completeBundle == null) {
                completeBundle = new Bundle();
            }
            completeBundle.putAll(params);
        }
        RegisterUserAsyncService registerUserService = AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new RegisterUserCallback(completeBundle, controller.listener));
        // The lookup is started with an empty name.
        registerUserService.loadUser("");
    }

    @Override
    public final boolean usesSimpleState() {
        // Simple state is used only on tablets.
        return ScreenUtils.isTablet(getActivity());
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }
}
