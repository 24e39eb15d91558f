/*
 * A one-screen registration form with username, email and password fields, each checked by its own
 * task a short pause after the user stops typing. The three tasks share one Handler, and the text
 * watchers cancel and re-post them on every edit. Username and email results come back through
 * onHoldingResult, which colours each field's info text, updates its validity flag and enables the
 * register button only when all three flags are true. The register button sends the typed values
 * to an async registration service, but only for a stored guest username or when the linked-login
 * flag is set. The handler is created in initViews, and the watchers do nothing until it exists.
 */
package app.login.email;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.helpshift.EmailDelayedValidation;
import app.helpshift.StartupTaskRunnable;
import app.dialog3.MapHoldingsController;
import login2.LoginRegistrationController;
import login2.RegisterPlayerCallback;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.config.ReleaseConfigurations.Store;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.LoginRegistrationUserAsyncSevrvice;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;

public class MergedRegistrationView extends
		AbstractView<LoginRegistrationUserEntity, LoginRegistrationController>
		implements MapHoldingsController.HoldingResultListener {
	
	/**
	 * Per-field validity; onHoldingResult re-evaluates the register button from all three after
	 * every result it receives.
	 */
	public boolean emailValid;
	public boolean passwordValid;
	public boolean usernameValid;
	public EditTextCustomBackButton usernameInput;
	public EditTextCustomBackButton emailInput;
	public EditTextCustomBackButton passwordInput;
	public TextView usernameInfo;
	public TextView emailInfo;
	public TextView passwordInfo;
	public IOButton registerButton;
	/**
	 * Created in initViews; the watchers check it for null, so edits made before initViews
	 * schedule nothing.
	 */
	public Handler handler;
	/**
	 * Each task is built once with this view and posted by identity, so removeCallbacks in the
	 * watchers and in refresh only cancels these exact instances.
	 */
	public EmailDelayedValidation emailValidateTask;
	public StartupTaskRunnable passwordValidateTask;
	public com.google.android.material.internal.DeferredAction usernameValidateTask;
	
	@Override
	public int getLayoutResId() {
		return R.layout.view_registration_merged;
	}

	@Override
	public void updateContent() {
	}
	
	@Override
	public void initViews(final View mainView) {
		// The params are stored on the view before being read; the presence of the dismiss key
		// alone triggers closing the guest register dialog.
		Bundle bundleParams = getParamsOrEmpty();
		this.params = bundleParams;
		if (bundleParams != null && bundleParams
				.containsKey("arg_dismiss_register_dialog")) {
			android.util.Log.d("TEST", "RegistrationView dismissGuestRegisterDialog");
			FragmentManagerWrapper fm = getDialogFragmentManager();
			// The dialog is found by its "registerDialog" tag; the visibility flag is cleared even
			// when no such fragment is found.
			DialogFragment dialog = (DialogFragment) fm.delegate.findFragmentByTag("registerDialog");
			PelriRelV6App.registerDialogVisible = false;
			if (dialog != null) {
				android.util.Log.d("TEST", "RegistrationView dismissDialogFragment");
				fm.dismissFragmentSafely(dialog, null);
			}
		}
		handler = new Handler();
		controller.updateListener = this;
		usernameInput = mainView.findViewById(R.id.et_user);
		usernameInput.addTextChangedListener(usernameWatcher);
		usernameInput.backButtonDisabled = true;
		usernameInfo = mainView.findViewById(R.id.et_user_info);
		InputFilter[] usernameFilters = new InputFilter[1];
		// Input beyond 15 characters is dropped as it is typed, so the username check never sees a
		// longer name.
		InputFilter usernameFilter = new InputFilter.LengthFilter(15);
		usernameFilters[0] = usernameFilter;
		usernameInput.setFilters(usernameFilters);
		usernameInput.requestFocus();
		usernameValidateTask = new com.google.android.material.internal.DeferredAction(1, this);
		passwordInput = mainView.findViewById(R.id.et_pass);
		passwordInput.addTextChangedListener(passwordWatcher);
		passwordInput.backButtonDisabled = true;
		passwordInfo = mainView.findViewById(R.id.et_pass_info);
		InputFilter[] filterArray1 = new InputFilter[1];
		// Passwords are capped at 20 characters the same way.
		InputFilter.LengthFilter passFilter = new InputFilter.LengthFilter(20);
		filterArray1[0] = passFilter;
		passwordInput.setFilters(filterArray1);
		passwordValidateTask = new StartupTaskRunnable(1, this);
		emailInput = mainView.findViewById(R.id.et_mail);
		emailInput.addTextChangedListener(emailWatcher);
		// The email keyboard variant, with suggestions turned off so the typed address is not
		// altered.
		emailInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
		emailInput.backButtonDisabled = true;
		emailInfo = mainView.findViewById(R.id.et_mail_info);
		emailValidateTask = new EmailDelayedValidation(1, this);
		registerButton = mainView.findViewById(R.id.btn_register);
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The language and both preferences are read at click time, not when the view is
				// built, so later changes to them are picked up.
				final String locale = PelriRelV6App.defaultLanguage;
				String guestUsername = PreferencesHelper.getStringPref("org.pelrirel.android.v6.GUEST_USERNAME", null);
				boolean steamIntegration = PreferencesHelper.getBooleanPref("has_stf_login", false);
				// Only a guest or a linked account can be registered from here
				if(guestUsername!=null||steamIntegration){
					LoginRegistrationController controller = MergedRegistrationView.this.controller;
					String username = usernameInput.getText().toString();
					String email = emailInput.getText().toString();
					String password = passwordInput.getText().toString();
					// The callback receives the controller, its listener, and the username and
					// password, so it can continue the login once registration succeeds.
					LoginRegistrationUserAsyncSevrvice service = AsyncServiceFactory.createAsyncService(LoginRegistrationUserAsyncSevrvice.class, new RegisterPlayerCallback(controller, controller.listener,username, password, true));
					// Chooses between the guest-load call and the partner call by comparing the
					// SEASONS store constant with another store constant; the partner call also
					// sends the store code.
					if (!Store.SEASONS.equals(Store.CAFE_BAZAAR)) {
						service.loadGuest(username,password,email,locale);
					} else {
						service.partnerGuestTutorialComplete(Store.SEASONS.getCode(), username, password, email);
					}
				}
			}
		});
		// On phones, keeps the soft keyboard shown and resizes the window around it; the window
		// null check avoids a crash when the activity has none.
		if (!ScreenUtils.isTablet(getActivity())) {
			if (getActivity().getWindow() != null) {
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		}
	}

	@Override
	public boolean handlesBack() {
		return false;
	}

	@Override
	public void refresh() {
		// Only the username task is cancelled before refreshing; pending email and password tasks
		// stay posted.
		handler.removeCallbacks(usernameValidateTask);
		super.refresh();
	}

	@Override
	public void onHoldingResult(Bundle bundle, Object obj) {
		int color_red = getResources().getColor(R.color.TextColorRed);
		int color_green = getResources().getColor(R.color.TextColorGreen);
		// Dispatches on the result's type; any other object skips both branches but still
		// re-evaluates the register button below.
		if (obj instanceof LoginRegistrationUserEntity) {
			LoginRegistrationUserEntity controller = (LoginRegistrationUserEntity) obj;
			if (controller.isUsed()) {
				String errMessage;
				// A first error of type 3 shows the server's own text; otherwise, for example when
				// there are no errors, the generic "taken" label is shown.
				if (controller.hasErrors() && controller.getErrors()[0].getType() == 3) {
					errMessage = controller.getErrors()[0].getText();
				} else {
					errMessage = getLabel(R.string.login_user_validate_taken);
				}
				usernameInfo.setText(errMessage);
				usernameInfo.setTextColor(color_red);
				usernameValid = false;
			} else {
				usernameInfo.setTextColor(color_green);
				usernameInfo.setText(getString(R.string.login_username_validate));
				usernameValid = true;
			}
		} else if (obj instanceof LoginRegistrationEmailEntity) {
			LoginRegistrationEmailEntity controller = (LoginRegistrationEmailEntity) obj;
			// For email only the colour changes; the info text itself is left as it was.
			if (!controller.isValid()) {
				emailInfo.setTextColor(color_red);
				emailValid = false;
			} else {
				emailInfo.setTextColor(color_green);
				emailValid = true;
			}
		}
		// For example, a free username (true) with an invalid email (false) keeps the button
		// disabled whatever the password flag holds.
		if (usernameValid && passwordValid && emailValid) {
			registerButton.setEnabled(true);
		} else {
			registerButton.setEnabled(false);
		}
	}

	@Override
	public boolean usesSimpleState() {
		// Uses the simple state on phones, or on any device when the host is LoginActivity.
		return !ScreenUtils.isTablet(getActivity()) || getActivity() instanceof LoginActivity;
	}

	@Override
	public String getTitleText() {
		return getLabel(R.string.login_register);
	}
	
	// Each watcher re-runs its field's validation 1.5 s after the last edit
	public final TextWatcher usernameWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable campo) {
			if (handler != null) {
				// Removing before posting debounces: typing "abc" quickly makes three posts, but
				// only the last survives, running 1500 ms after the "c".
				handler.removeCallbacks(usernameValidateTask);
				handler.postDelayed(usernameValidateTask, 1500);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}
	};

	/**
	 * Same debounce as the username watcher, for the password task.
	 */
	public final TextWatcher passwordWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable campo) {
			if (handler != null) {
				handler.removeCallbacks(passwordValidateTask);
				handler.postDelayed(passwordValidateTask, 1500);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}
	};
	/**
	 * Same debounce, for the email task.
	 */
	public final TextWatcher emailWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			if (handler != null) {
				handler.removeCallbacks(emailValidateTask);
				handler.postDelayed(emailValidateTask, 1500);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}
	};


}
