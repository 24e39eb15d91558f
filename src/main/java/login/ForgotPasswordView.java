/*
 * Forgot-password screen. initViews binds the email field, labels and send button from
 * view_forgot_password, focuses the email field, and wires the button to
 * SendPasswordClickListener, which validates the address and starts the reset request. When the
 * model reports success, updateContent shows a confirmation toast and calls refresh.
 * onLocaleChanged re-applies the string resources so the labels follow a language change.
 */
package login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ScreenUtils;
import app.home.navigation.LoginFlowDefault;
import app.mvc.controller.Controller;

public class ForgotPasswordView extends AbstractView<LoginForgotPasswordEntity, LoginFlowDefault> {
    public EditTextCustomBackButton emailField;
    public Button sendButton;
    public TextView titleView;
    public TextView emailLabel;

    /**
     * Static accessor for the inherited controller, used by listeners in this package such as
     * SendPasswordClickListener.
     */
    public static Controller controllerOf(ForgotPasswordView view) {
        return view.controller;
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // emailLabel is set only in initViews, so a locale change before the views are bound skips
        // relabelling; the title and button are bound in the same pass and are expected to be set
        // with it.
        if (emailLabel != null) {
            emailLabel.setText(R.string.forgot_password_email);
            titleView.setText(R.string.forgot_password);
            sendButton.setText(R.string.send_password);
        }
    }

    @Override
    public final void returnToPreviousView() {
        // The back key's refresh comes here: the host goes back (calling refresh again looped).
        super.returnToPreviousView();
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.forgot_password);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_forgot_password;
    }

    @Override
    public final boolean usesSimpleState() {
        return true;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // Only phones get the soft-input mode change; on tablets the window keeps its existing
        // mode.
        if (!ScreenUtils.isTablet(getActivity())) {
            getActivity().getWindow().setSoftInputMode(21);
        }
        emailField = (EditTextCustomBackButton) view.findViewById(R.id.email_et);
        emailField.requestFocus();
        titleView = (TextView) view.findViewById(R.id.forgot_pass_title);
        emailLabel = (TextView) view.findViewById(R.id.email_tv);
        sendButton = (Button) view.findViewById(R.id.send_password_button);
        sendButton.setOnClickListener(new SendPasswordClickListener(this));
    }

    @Override
    public final void updateContent() {
        // Only a successful response acts; a failed one leaves the screen and the entered address
        // as they are.
        if (model.isSuccess()) {
            showToast(getLabel(R.string.email_send_successfully));
            refresh();
        }
    }
}
