/*
 * Shows a dialog that asks a guest for a username, checks the name while it is typed, and
 * registers it when the button is pressed. Each edit schedules a check on a Handler two seconds
 * later. Both that check and the button call RegisterUserAsyncService through
 * RegisterUserCallback, which returns the result through the presenter's updateListener to
 * onHoldingResult. There, a LoginRegistrationUserEntity updates the warning text and, if the
 * button sent it with a free name, starts loadGoogleSetName through GoogleNameCallback. A
 * successful RegisterNewPlayerEntity makes the dialog cancelable and calls the caller's click
 * listener, while a static flag keeps a second instance from showing while one is open.
 */
package app.village2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.analytics.AppsFlyerTracker;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;
import toast.MessageToaster;
import app.tutorial.BaseTutorialDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.LoginRegistrationUserAsyncSevrvice;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

public class ForceRegisterDialog extends BaseTutorialDialog implements MapHoldingsController.HoldingResultListener, TextWatcher {
    /**
     * Static, so every instance shares it. show() sets it and onDismiss clears it, and while it is
     * true further show() calls do nothing.
     */
    public static boolean isShowing = false;
    public View.OnClickListener clickListener;
    public String email;
    public Handler handler;
    /**
     * Created in newInstance. createLayout registers this dialog as its updateListener, which is
     * how RegisterUserCallback and GoogleNameCallback reach onHoldingResult.
     */
    public RegisterPresenter presenter;
    public TextView validateText;
    /**
     * Reads the name field and either shows the length warning or asks the service about the name.
     * afterTextChanged reschedules it, and the button and onDismiss cancel it.
     */
    public Runnable validateRunnable;
    public EditText usernameField;
    /**
     * Starts as the name given to newInstance and shown in the field. The button overwrites it
     * with the accepted name, which onHoldingResult later sends along with the email.
     */
    public String username;

    public static final class RegisterPresenter extends BaseController {
    }

    /**
     * The message and layout settings go into the arguments bundle, while username, email,
     * presenter and clickListener are held only in plain fields.
     */
    public static ForceRegisterDialog newInstance(String message, String username, String email, boolean cancelable, View.OnClickListener onClickListener) {
        ForceRegisterDialog forceRegisterDialog = new ForceRegisterDialog();
        Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.guest_register, R.drawable.button_green_selector, "positive_bnt_txt_id", "btn_background_res");
        bundle.putBoolean("positive_bnt", true);
        bundle.putInt("title_txt_id", R.string.guest_register_dialog_title);
        bundle.putInt("layout_r_id_scrollable", R.layout.guest_register_dialog);
        bundle.putBoolean("dont_dismiss_onpause", true);
        bundle.putString("dialogMsg", message);
        forceRegisterDialog.username = username;
        forceRegisterDialog.presenter = new RegisterPresenter();
        forceRegisterDialog.clickListener = onClickListener;
        forceRegisterDialog.setArguments(bundle);
        // The caller decides here whether the user can back out; a successful registration later
        // forces it to true.
        forceRegisterDialog.setCancelable(cancelable);
        forceRegisterDialog.email = email;
        // Style 2 is DialogFragment.STYLE_NO_FRAME, combined with the tutorial dialog theme.
        forceRegisterDialog.setStyle(2, R.style.TutorialDialog);
        Log.d("TEST", "ForceRegisterGoogleDialog getInstance");
        return forceRegisterDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Validate the username two seconds after the last edit
        this.handler.removeCallbacks(this.validateRunnable);
        this.handler.postDelayed(this.validateRunnable, 2000);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final TouchInterceptingRelativeLayout createLayout(LayoutInflater layoutInflater) {
        Log.d("TEST", "ForceRegisterGoogleDialog inflateDialogView");
        TouchInterceptingRelativeLayout touchInterceptingRelativeLayout = (TouchInterceptingRelativeLayout) layoutInflater.inflate(R.layout.guest_register_dialog, (ViewGroup) null);
        RegisterPresenter registerPresenter = this.presenter;
        if (registerPresenter != null) {
            registerPresenter.updateListener = this;
        }
        this.handler = new Handler();
        this.validateRunnable = new Runnable() {
            @Override
            public final void run() {
                String name = ForceRegisterDialog.this.usernameField.getText().toString();
                // Names shorter than 4 or longer than 15 characters get the red warning without a
                // service call; a 3-letter name, for example, stops here.
                if (name.length() < 4 || name.length() > 15) {
                    ForceRegisterDialog.this.validateText.setTextColor(ForceRegisterDialog.this.getResources().getColor(R.color.TextColorRed));
                    ForceRegisterDialog.this.validateText.setText(ForceRegisterDialog.this.getString(R.string.login_username_validate));
                    ForceRegisterDialog.this.validateText.setVisibility(0);
                    return;
                }
                RegisterPresenter registerPresenter = ForceRegisterDialog.this.presenter;
                // No extras bundle is passed, so onHoldingResult treats this result as a check
                // only and never registers from it.
                RegisterUserAsyncService service = AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new RegisterUserCallback(registerPresenter, registerPresenter.listener, (Bundle) null));
                service.loadUser(name);
            }
        };
        String string = getArguments().getString("dialogMsg");
        TextView textView = (TextView) touchInterceptingRelativeLayout.findViewById(R.id.user_validate);
        this.validateText = textView;
        // INVISIBLE keeps the warning's space reserved in the layout while it is hidden.
        textView.setVisibility(4);
        TextView textView2 = (TextView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_msg);
        // Gravity 1 is CENTER_HORIZONTAL.
        textView2.setGravity(1);
        textView2.setText(string);
        this.validateText = (TextView) touchInterceptingRelativeLayout.findViewById(R.id.user_validate);
        EditText editText = (EditText) touchInterceptingRelativeLayout.findViewById(R.id.register_username);
        this.usernameField = editText;
        editText.setVisibility(0);
        this.usernameField.setText(this.username);
        // The watcher is added after the initial setText, so filling in the passed name does not
        // schedule a check.
        this.usernameField.addTextChangedListener(this);
        // Caps typed input at the same 15 characters the length checks allow.
        this.usernameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        CustomScrollView customScrollView = (CustomScrollView) touchInterceptingRelativeLayout.findViewById(R.id.dialog_guest_register_scrollview);
        customScrollView.setOverScrollMode(0);
        this.scrollView = customScrollView;
        Button button = (Button) touchInterceptingRelativeLayout.findViewById(R.id.dialog_tutorial_register);
        button.setText(R.string.register);
        button.setBackgroundResource(R.drawable.button_green_selector);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancels any pending delayed check so it does not also run after the button
                // press.
                ForceRegisterDialog.this.handler.removeCallbacks(ForceRegisterDialog.this.validateRunnable);
                String name = ForceRegisterDialog.this.usernameField.getText().toString();
                // A name outside 4 to 15 characters does nothing here. Because the pending check
                // was cancelled, no warning appears either.
                if (name.length() >= 4 && name.length() <= 15) {
                    ForceRegisterDialog.this.username = name;
                    ForceRegisterDialog.this.handler.removeCallbacks(ForceRegisterDialog.this.validateRunnable);
                    Bundle bundle = new Bundle();
                    // This flag is what tells onHoldingResult to go on and register if the name is
                    // free.
                    bundle.putBoolean("is_user_register_clicked", true);
                    bundle.putString("org.pelrirel.android.v6.VIBER_GUEST_USERNAME", name);
                    ForceRegisterDialog forceRegisterDialog = ForceRegisterDialog.this;
                    AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new RegisterUserCallback(forceRegisterDialog.presenter, forceRegisterDialog.presenter.listener, bundle)).loadUser(name);
                }
            }
        });
        return touchInterceptingRelativeLayout;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Hides the keyboard if the layout was ever built, and cancels a pending check so it
        // cannot run after dismissal.
        View view = this.usernameField;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Handler handler2 = this.handler;
        if (handler2 != null) {
            Runnable runnable = this.validateRunnable;
            if (runnable != null) {
                handler2.removeCallbacks(runnable);
            }
        }
        // Clearing the static flag lets the next show() call display a dialog again.
        isShowing = false;
        Log.d("TEST", "onDismiss isShowed " + isShowing);
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        Resources resources;
        boolean registerClicked;
        if (obj == null || !(obj instanceof LoginRegistrationUserEntity)) {
            if (obj != null && (obj instanceof RegisterNewPlayerEntity)) {
                RegisterNewPlayerEntity registerNewPlayerEntity = (RegisterNewPlayerEntity) obj;
                // A result without success is dropped silently. On success the first message, if
                // any, is toasted and the flow continues.
                if (registerNewPlayerEntity.isSuccess()) {
                    if (registerNewPlayerEntity.hasMessages()) {
                        MessageToaster.show(PelriRelV6App.instance, registerNewPlayerEntity.getMessages()[0].getText());
                    }
                    // After success the dialog can be closed by back and by an outside touch, even
                    // if newInstance made it non-cancelable.
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                    }
                    int code = ReleaseConfigurations.DEFAULT_CODE;
                    ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
                    if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                        AppsFlyerTracker.trackEvent("username", null);
                    }
                    store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
                    // The caller's listener is invoked with a null view, so it must not rely on
                    // its argument.
                    this.clickListener.onClick((View) null);
                    return;
                }
                return;
            }
            return;
        }
        // getResources throws IllegalStateException when the fragment is not attached to a
        // context, and the result is then dropped.
        try {
            resources = getResources();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            resources = null;
        }
        if (resources != null) {
            LoginRegistrationUserEntity loginRegistrationUserEntity = (LoginRegistrationUserEntity) obj;
            if (bundle != null) {
                // Missing extras, as from the delayed check, count as not clicked.
                registerClicked = bundle.getBoolean("is_user_register_clicked", false);
            } else {
                registerClicked = false;
            }
            int color = resources.getColor(R.color.TextColorRed);
            boolean isUsed = loginRegistrationUserEntity.isUsed();
            if (isUsed) {
                // The first server message is shown only when its type is 3; otherwise the local
                // taken-name string is used.
                String string = (!loginRegistrationUserEntity.hasMessages() || loginRegistrationUserEntity.getMessages()[0].getType() != 3) ? getString(R.string.login_user_validate_taken) : loginRegistrationUserEntity.getMessages()[0].getText();
                this.validateText.setText(string);
                this.validateText.setTextColor(color);
                this.validateText.setVisibility(0);
            } else {
                // A free name hides the warning, including any earlier length warning.
                this.validateText.setVisibility(4);
            }
            // Only a button-triggered check of a free name goes on to registration. Its result
            // comes back to this method through GoogleNameCallback with null extras.
            if (registerClicked && !isUsed) {
                RegisterPresenter registerPresenter = this.presenter;
                String username = this.username;
                String email = this.email;
                AsyncServiceFactory.createAsyncService(LoginRegistrationUserAsyncSevrvice.class, new GoogleNameCallback(registerPresenter, registerPresenter.listener)).loadGoogleSetName(username, email);
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        Log.d("TEST", "show isShowed " + isShowing);
        if (!isShowing) {
            isShowing = true;
            super.show(fragmentManager, tag);
        }
    }
}
