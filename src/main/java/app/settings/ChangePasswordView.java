/*
 * Screen that hosts the change-password form. initViews binds the three password fields and
 * attaches ChangePasswordClickListener to the button. updateContent saves the pending new password
 * to preferences when the model reports success. The pendingPassword field is shared with the
 * listener, which sets it just before sending a request.
 */
package app.settings;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.callback.settings.SettingsSectionB;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;

public class ChangePasswordView extends AbstractView<ChangePasswordEntity, SettingsSectionB> {

    /**
     * Set by the click listener when a request is sent, and cleared by updateContent after every
     * model update, whatever the outcome.
     */
    public String pendingPassword;
    public EditTextCustomBackButton currentPasswordEt;
    public EditTextCustomBackButton newPasswordEt;
    public EditTextCustomBackButton confirmPasswordEt;

    /**
     * Exposes this view's controller to the click listener, which casts it to reach the callback
     * listener.
     */
    public static Controller controllerOf(ChangePasswordView view) {
        return view.controller;
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.change_password);
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        // Asks the window to keep the soft keyboard shown while this screen is active, since the
        // screen is only text fields.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        currentPasswordEt = (EditTextCustomBackButton) view.findViewById(R.id.current_password_et);
        newPasswordEt = (EditTextCustomBackButton) view.findViewById(R.id.new_password_et);
        confirmPasswordEt = (EditTextCustomBackButton) view.findViewById(R.id.confirm_password_et);
        Button changePasswordBt = (Button) view.findViewById(R.id.change_password_bt);
        changePasswordBt.setOnClickListener(new ChangePasswordClickListener(this));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_change_password;
    }

    @Override
    public void updateContent() {
        // The password is saved only when the model exists, reports success and its first error
        // entry has type 1; an empty pending value is never written.
        if(model != null &&  model.isSuccess() && model.getErrors()[0].getType() == 1) {
            if (pendingPassword != null && !pendingPassword.equals("")) {
                PreferencesHelper.setStringPref("password", pendingPassword);
            }
        }
        // Cleared unconditionally so that a later, unrelated update cannot save a stale password.
        pendingPassword = null;
    }
}
