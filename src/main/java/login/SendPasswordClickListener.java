/*
 * Send-button handler for ForgotPasswordView. It reads the email field; if the text is empty or
 * fails Android's EMAIL_ADDRESS pattern, it shows an invalid-email error dialog whose dismissal
 * re-enables the screen's layout. Otherwise it starts a forgot-password async service with the
 * address, reporting back through a ForgotPasswordCallback built on the controller's listener.
 */
package login;

import android.util.Patterns;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.LoginForgotPasswordAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.home.navigation.ForgotPasswordCallback;
import app.home.navigation.LoginFlowDefault;
import app.mvc.controller.BaseController;

public final class SendPasswordClickListener extends AbstractView<LoginForgotPasswordEntity, LoginFlowDefault>
        .SafeClickListener {
    public final ForgotPasswordView owner;

    public SendPasswordClickListener(ForgotPasswordView forgotPasswordView) {
        // SafeClickListener is an inner class of AbstractView, so it must be constructed bound to
        // the owning view.
        forgotPasswordView.super();
        owner = forgotPasswordView;
    }

    @Override
    public final void onClickAction(View view) {
        String str = owner.emailField.getText().toString();
        if ((str == null) || (str.equals(""))
                || ((str != "")
                && (!Patterns.EMAIL_ADDRESS.matcher(str).matches()))) {
            MessageDialog dialog = DialogFactory
                    .createErrorWithMessageId(R.string.login_user_email_invalid);
            dialog
                    .addDismissListener(new ForgotPasswordDismissListener(owner));
            dialog.show(owner.getDialogFragmentManager(), "INVALID_EMAIL_DIALOG");
            // Returning here keeps the request from being sent for an invalid address.
            return;
        }
        Class<LoginForgotPasswordAsyncService> clazz = LoginForgotPasswordAsyncService.class;
        BaseController controller = (LoginFlowDefault) ForgotPasswordView.controllerOf(owner);
        LoginForgotPasswordAsyncService asyncService = AsyncServiceFactory.createAsyncService(clazz, new ForgotPasswordCallback(controller.listener));
        asyncService.sendEmail(str);
    }
}
