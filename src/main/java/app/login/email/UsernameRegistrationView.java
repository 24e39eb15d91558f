/*
 * The username step of a multi-step registration. Edits schedule a debounced
 * UsernameValidationTask, and the Next click in UsernameClickListener starts an immediate lookup.
 * The view shares busy, usernameValid and validating with both of these helpers. updateContent
 * renders each lookup result. When the name is free and the lookup came from Next, it navigates to
 * PasswordRegistrationView with the name in the bundle.
 */
package app.login.email;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import login2.LoginRegistrationController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;

public class UsernameRegistrationView extends AbstractView<LoginRegistrationUserEntity, LoginRegistrationController>
implements TextWatcher {
    public TextView titleView;
    public EditTextCustomBackButton usernameInput;
    public TextView userLabel;
    public TextView userInfo;
    public Button previousButton;
    public Button nextButton;
    /**
     * Built in the field initializer, before initViews, so it is ready when the buttons are wired
     * up.
     */
    public final UsernameClickListener clickListener = new UsernameClickListener(this);
    /**
     * Set by the click listener before a request and cleared at the start of updateContent.
     */
    public boolean busy;
    public Handler handler;
    /**
     * When true, updateContent skips rendering the model; every edit and every Next set it to
     * false.
     */
    public Boolean usernameValid;
    /**
     * Set to true by Next and to false by the validation task and after navigation, so only a
     * Next-driven result moves on.
     */
    public Boolean validating;
    public UsernameValidationTask validateTask;

    /**
     * Static accessors that give the helper classes this view's controller.
     */
    public static Controller controllerFor(UsernameRegistrationView view) {
        return view.controller;
    }

    public static Controller controllerForTask(UsernameRegistrationView view) {
        return view.controller;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_registration;
    }

    @Override
    public void initViews(View mainView) {
        titleView = mainView.findViewById(R.id.registration_title);
        userLabel = mainView.findViewById(R.id.tvUser);
        userLabel.setText(R.string.login_username);
        userInfo = mainView.findViewById(R.id.tv1);
        previousButton = mainView.findViewById(R.id.bPrevious);
        previousButton.setOnClickListener(clickListener);
        nextButton = mainView.findViewById(R.id.bNext);
        nextButton.setOnClickListener(clickListener);
        // Starting as true means an updateContent before any edit only re-enables the layout.
        usernameValid = true;
        handler = new Handler();
        validateTask = new UsernameValidationTask(this);

        usernameInput = mainView.findViewById(R.id.etUser);
        // The watcher is attached before the prefills below, so setting text from params or from
        // the current user also schedules a check and marks the name invalid.
        usernameInput.addTextChangedListener(this);
        usernameInput.backButtonDisabled = true;
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(15);
        usernameInput.setFilters(filterArray);
        usernameInput.requestFocus();
        if (params != null) {
            String slogin = params.getString("USERNAME");
            if (slogin != null) {
                usernameInput.setText(slogin);
            }
        }
        // A stored guest username hides Previous, so the guest cannot step back from this screen.
        String prefGuestUserName = PreferencesHelper.getStringPref("org.pelrirel.android.v6.GUEST_USERNAME", null);
        if (prefGuestUserName != null) {
            previousButton.setVisibility(View.INVISIBLE);
        }
        // When the store requires login, the current user's name overwrites any name taken from
        // params.
        if (ReleaseConfigurations.Store.SEASONS.getAppStoreState().requiresLogin()) {
            UserData currentUser = ReleaseConfigurations.Store.SEASONS.getAppStoreState().getCurrentUser();
            if (currentUser!=null) {
                String username = currentUser.getUsername();
                if (username!=null) {
                    usernameInput.setText(username);
                }
            }
        }
        if (!ScreenUtils.isTablet(getActivity())) {
            // On phones, keeps the keyboard shown and resizes the window around it.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void updateContent() {
        hideContent();
        // Cleared before any early return, so each result re-opens the buttons to clicks.
        busy = false;

        if(usernameValid){
            enableLayout();
            return;
        }

        int color_red = getResources().getColor(R.color.TextColorRed);
        int color_green = getResources().getColor(R.color.TextColorGreen);
        String label_valid = getLabel(R.string.login_username_validate);
        if(model.isUsed()) {
            String err_message;
            // A first error of type 3 shows the server text; otherwise the generic "taken" label.
            if(model.hasErrors() && model.getErrors()[0].getType() == 3) {
                err_message = model.getErrors()[0].getText();
            }else {
                err_message = getLabel(R.string.login_user_validate_taken);
            }
            userInfo.setText(err_message);
            userInfo.setTextColor(color_red);
            nextButton.setEnabled(false);

        }else {
            userInfo.setTextColor(color_green);
            userInfo.setText(label_valid);
            nextButton.setEnabled(true);

        }
        String errMsg = userInfo.getText().toString();
        String usernameInputString = usernameInput.getText().toString();
        // With an empty field the text only turns red and no dialog appears, even for a taken
        // result.
        if (usernameInputString != null && !usernameInputString.equals("")) {
            // The dialog appears only for a Next-driven lookup that found the name taken;
            // typing-driven results only update the label.
            if (validating && model.isUsed()) {
                MessageDialog dialog = DialogFactory.createError(errMsg);
                dialog.addDismissListener(new UsernameDialogDismissListener(this));
                dialog.show(getFragmentManager(), "ERROR_DIALOG_USERNAME");
            }
        } else {
            userInfo.setTextColor(color_red);
        }

        // A free username confirmed by the Next button moves on to the following step
        if (!model.isUsed() && validating) {
            LoginRegistrationController controller = this.controller;
            Bundle bundle = new Bundle();
            bundle.putString("USERNAME", usernameInputString);
            // The typed name is carried forward under "USERNAME", the same key initViews reads, so
            // returning to this step can prefill it.
            NavigationRequest request = new NavigationRequest<>(PasswordRegistrationView.class, null, bundle);
            controller.listener.onNavigate(request);
            // Cleared after navigating so a later result does not navigate a second time.
            validating = false;
        } else {
            enableLayout();
        }

    }

    @Override
    public void returnToPreviousView() {
        // Standalone mode hands the typed text to the controller's language step under
        // "username_text"; otherwise it shows the empty state.
        if (isStandalone()) {
            String s = usernameInput.getText().toString();
            if (s==null){
                s = "";
            }
            Bundle params = new Bundle();
            params.putString("username_text", s);
            this.controller.loadLanguage(params);
        } else {
            showEmpty();
        }
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.login_register);
    }

    @Override
    public int getCloseButtonIcon() {
        // Settings icon when standalone, close icon otherwise.
        return isStandalone() ? R.drawable.button_settings_selector : R.drawable.button_navigationbar_close_selector;
    }

    @Override
    public boolean usesSimpleState() {
        return isStandalone();
    }

    @Override
    public boolean isTrackedView() {
        return true;
    }

    public boolean isStandalone() {
        // Phones, or any device hosted in LoginActivity, count as standalone.
        return !ScreenUtils.isTablet(getActivity()) || getActivity() instanceof LoginActivity;
    }

    @Override
    public boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // A null title means initViews has not run; the check also guards the other views it
        // assigns.
        if (titleView !=null) {
            titleView.setText(R.string.login_register);
            userLabel.setText(R.string.login_username);
            userInfo.setText(R.string.login_username_validate);
            previousButton.setText(R.string.login_previous);
            nextButton.setText(R.string.login_next);
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Validate only after the user has stopped typing for two seconds
        handler.removeCallbacks(validateTask);
        handler.postDelayed(validateTask, 2000);
        // Marking the name invalid lets the coming result be rendered instead of skipped by
        // updateContent.
        usernameValid = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void refresh() {
        // Cancels a pending check so it cannot run against the refreshed view.
        handler.removeCallbacks(validateTask);
        super.refresh();
    }
}
