/*
 * Runs the password step of registration: each edit restarts a two-second timer whose runnable
 * checks the 6-to-20 length locally and, when it fits, asks the register service to check the
 * password for the stored username. The Next button sends the same request at once through
 * submitPassword and marks the check as pending, so that the next updateContent either shows an
 * error dialog or navigates to RegistrationEmailFragment with the username and password.
 * passwordValid, pendingValidation and submitting are shared across these paths, and Previous goes
 * through refresh, which the submitting flag keeps from running twice.
 */
package app.login.email;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ScreenUtils;

import app.mvc.controller.NavigationRequest;

import login2.LoginPassCallback;
import login2.LoginRegistrationController;

public class PasswordRegistrationView extends AbstractView<LoginRegistrationPassEntity, LoginRegistrationController> implements TextWatcher {

    public TextView titleText;
    public TextView passwordLabel;
    public EditTextCustomBackButton passwordInput;
    public TextView passwordHintText;
    public Button previousButton;
    public Button nextButton;
    /**
     * Read from params in initViews and sent with every password check, forward navigation and
     * return.
     */
    public String username;
    /**
     * The handler and runnable form the typing debounce; both are created in initViews before the
     * text watcher is attached.
     */
    public Handler handler;
    public Runnable validationRunnable;
    /**
     * Boxed flags: both are unboxed in updateContent, so they must be set before it runs;
     * pendingValidation starts false until a submit or a debounced check sets it.
     */
    public Boolean passwordValid;
    /**
     * Blocks a second submit or refresh until updateContent clears it.
     */
    public boolean submitting;
    public Boolean pendingValidation = false;
    /**
     * One listener serves both buttons, telling them apart by view id.
     */
    public final PasswordButtonListener clickListener = new PasswordButtonListener(this);

    @Override
    public final String getTitleText() {
        return getLabel(R.string.login_register);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_registration;
    }

    @Override
    public final void initViews(View view) {
        titleText = view.findViewById(R.id.registration_title);

        passwordLabel = view.findViewById(R.id.tvUser);
        passwordLabel.setText(R.string.login_password);

        passwordHintText = view.findViewById(R.id.tv1);
        passwordHintText.setText(R.string.login_password_validate);

        previousButton = view.findViewById(R.id.bPrevious);
        previousButton.setOnClickListener(clickListener);
        nextButton = view.findViewById(R.id.bNext);
        nextButton.setOnClickListener(clickListener);

        // Starts true so the first updateContent only enables the layout and does not read the
        // model.
        passwordValid = true;

        handler = new Handler();
        validationRunnable = new Runnable() {
            @Override
            public final void run() {
                // A 5-character password only turns the hint red with no request; an 8-character
                // one goes to loadPass with the username in the callback bundle.
                String passText = passwordInput.getText().toString();
                if ((passText.length() < 6) || (passText.length() > 20)) {
                    passwordHintText.setTextColor(getResources().getColor(R.color.TextColorRed));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("USERNAME", username);
                    AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new LoginPassCallback(bundle, controller.listener)).loadPass(passText);
                }
                // Cleared in both branches, so a timed check's result alone only recolours the
                // hint, with no error dialog or navigation, unless a submit sets the flag again.
                PasswordRegistrationView.this.pendingValidation = false;
            }
        };

        passwordInput = view.findViewById(R.id.etUser);
        // The watcher is attached after the handler and runnable exist, because the prefilled
        // password set below fires afterTextChanged and schedules a check.
        passwordInput.addTextChangedListener(this);
        passwordInput.backButtonDisabled = true;
        InputFilter[] inputFilters = new InputFilter[1];
        // Caps input at 20 characters, the same upper bound the runnable tests.
        inputFilters[0] = new InputFilter.LengthFilter(20);
        passwordInput.setFilters(inputFilters);

        // params must be non-null here; a missing or empty password leaves the field empty.
        username = params.getString("USERNAME");
        String password = params.getString("PASSWORD");
        if (password != null && !password.equals("")) {
            passwordInput.setText(password);
        }
        // Only on phones, and only if the field takes focus, the soft input mode is set and the
        // keyboard is requested for the password field.
        if (!ScreenUtils.isTablet(getActivity()) && passwordInput.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(16 | 5);
            ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(passwordInput, 1);
        }
    }

    /**
     * Called by the Next button with the layout already disabled. Sends the typed password only
     * when it has at least 6 characters and no submit is in flight; otherwise it shows an error
     * dialog with the current hint text, whose dismissal re-enables the layout.
     */
    public static void submitPassword(PasswordRegistrationView view) {
        String passText = view.passwordInput.getText().toString();
        if (passText != null && passText.length() >= 6 && !view.submitting) {
            view.submitting = true;
            // Cancels a queued timed check so the same password is not sent twice.
            view.handler.removeCallbacks(view.validationRunnable);
            Bundle bundle = new Bundle();
            bundle.putString("USERNAME", view.username);
            AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new LoginPassCallback(bundle, view.controller.listener)).loadPass(passText);
        } else {
            MessageDialog errorDialog = DialogFactory.createError(view.passwordHintText.getText().toString());
            errorDialog.addDismissListener(new DialogDismissListener(view));
            errorDialog.show(view.getFragmentManager(), "ERROR_DIALOG_PASSWORD");
        }
        // Both paths mark the result as unchecked and pending, so the next updateContent takes the
        // full branch and may show the error or navigate.
        view.passwordValid = false;
        view.pendingValidation = true;
    }

    @Override
    public final void updateContent() {
        // Any update ends a submit, allowing the next Next or Previous press.
        submitting = false;
        // model must be non-null whenever passwordValid is false, since isValid is read without a
        // check.
        if (!passwordValid) {
            String fieldLabel;
            String fieldInput;
            int errorColor = getResources().getColor(R.color.TextColorRed);
            int validColor = getResources().getColor(R.color.TextColorGreen);
            // Both branches set the same hint text; only the colour below depends on validity.
            if (!model.isValid()) {
                fieldLabel = getLabel(R.string.login_password_validate);
                passwordHintText.setText(fieldLabel);
            } else {
                fieldLabel = getLabel(R.string.login_password_validate);
                passwordHintText.setText(fieldLabel);
            }
            if (!model.isValid()) {
                passwordHintText.setTextColor(errorColor);
            } else {
                passwordHintText.setTextColor(validColor);
            }
            fieldInput = passwordInput.getText().toString();
            fieldLabel = passwordHintText.getText().toString();
            // An empty field is always shown red, with no dialog.
            if (fieldInput != null && !fieldInput.equals("")) {
                if (!model.isValid() && pendingValidation) {
                    MessageDialog errorDialog = DialogFactory.createError(fieldLabel);
                    errorDialog.addDismissListener(new DialogDismissListener(this));
                    errorDialog.show(getFragmentManager(), "ERROR_DIALOG_PASSWORD");
                }
            } else {
                passwordHintText.setTextColor(errorColor);
            }
            // Valid and pending: the timer is cancelled and e.g. username "ana" with password
            // "secret1" go forward as USERNAME and PASSWORD; the layout is not re-enabled on this
            // path.
            if (model.isValid() && pendingValidation) {
                handler.removeCallbacks(validationRunnable);
                LoginRegistrationController controller = this.controller;
                String username = this.username;
                Bundle bundle = new Bundle();
                bundle.putString("USERNAME", username);
                bundle.putString("PASSWORD", fieldInput);
                controller.listener.onNavigate(new NavigationRequest<>(RegistrationEmailFragment.class, null, bundle));
                pendingValidation = false;
            } else {
                // Every other case re-enables the layout.
                enableLayout();
            }
        } else {
            enableLayout();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Validate again once typing has paused for two seconds
        handler.removeCallbacks(validationRunnable);
        handler.postDelayed(validationRunnable, 2000L);
        // Marks the text as unchecked so the next updateContent evaluates the model; keys at 0 s
        // and 1.5 s give a single check at 3.5 s.
        passwordValid = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onLocaleChanged(Locale newLocale) {
        super.onLocaleChanged(newLocale);
        // titleText is null before initViews, so relabelling is skipped until the widgets exist.
        if (titleText != null) {
            titleText.setText(R.string.login_register);
            passwordLabel.setText(R.string.login_password);
            passwordHintText.setText(R.string.login_password_validate);
            previousButton.setText(R.string.login_previous);
            nextButton.setText(R.string.login_next);
        }
    }

    @Override
    public final void returnToPreviousView() {
        // Without a back action the view is emptied; with one, the username and typed password go
        // to loadLanguage under username_text and password_text, not the USERNAME and PASSWORD
        // keys used going forward.
        if (!shouldShowBack()) {
            showEmpty();
        } else {
            String fieldInput = passwordInput.getText().toString();
            if (fieldInput == null) {
                fieldInput = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("username_text", username);
            bundle.putString("password_text", fieldInput);
            controller.loadLanguage(bundle);
        }
    }

    @Override
    public final void refresh() {
        // Refresh runs once per submit cycle and cancels the timed check so it cannot fire during
        // the refresh.
        if (!submitting) {
            submitting = true;
            handler.removeCallbacks(validationRunnable);
            super.refresh();
        }
    }

    @Override
    public final boolean isTrackedView() {
        return true;
    }

    @Override
    public final int getCloseButtonIcon() {
        // The icon follows shouldShowBack, as does usesSimpleState below.
        return shouldShowBack() ? R.drawable.button_settings_selector : R.drawable.button_navigationbar_close_selector;
    }

    @Override
    public final boolean usesSimpleState() {
        return shouldShowBack();
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    /**
     * True on any phone, and on a tablet only when the host activity is a LoginActivity.
     */
    public final boolean shouldShowBack() {
        return !ScreenUtils.isTablet(getActivity()) || (getActivity() instanceof LoginActivity);
    }

    /**
     * Disables the layout before dispatching; the error dialog's dismissal or a later
     * updateContent re-enables it, and an unknown id re-enables it at once.
     */
    public final class PasswordButtonListener extends SafeClickListener {
        private final PasswordRegistrationView owner;

        public PasswordButtonListener(PasswordRegistrationView owner) {
            this.owner = owner;
        }

        @Override
        public final void onClickAction(View v) {
            PasswordRegistrationView view = owner;
            view.disableLayout();
            int id = v.getId();
            if (id == R.id.bPrevious) {
                view.refresh();
            } else if (id == R.id.bNext) {
                PasswordRegistrationView.submitPassword(view);
            } else {
                view.enableLayout();
            }
        }
    }
}
