/*
 * Callback for a partner-account login started from LoginScreen. Cancelling unlocks input and
 * re-enables the layout. An error shows an error dialog whose dismissal goes to
 * LoginScreenDismissListener. Success hands the user data, the campaign value read from the
 * screen's context, the partner id and the screen's supported views to the login flow controller.
 */
package login;

import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import app.auth.AuthFlow;
import app.home.navigation.LoginFlowController;
import campaign.CampaignHelper;

public final class PartnerLoginCallback2 implements AuthFlow.AuthCancelableCallback {
    public final LoginScreen owner;
    public final int partnerId;

    public PartnerLoginCallback2(LoginScreen loginScreen, int partnerId) {
        owner = loginScreen;
        this.partnerId = partnerId;
    }

    @Override
    public final void onCancel() {
        LoginScreen owner = this.owner;
        // Clearing inputLocked together with enableLayout lets the screen accept taps again after
        // the cancelled flow.
        owner.inputLocked = false;
        owner.enableLayout();
    }

    @Override
    public final void onError(String msg) {
        LoginScreen owner = this.owner;
        MessageDialog errorDialog;
        // A null message falls back to the generic partner-login-failed string resource.
        if (msg == null) {
            errorDialog = DialogFactory
                    .createErrorWithMessageId(R.string.partner_account_login_failed_message);
        } else {
            errorDialog = DialogFactory.createError(msg);
        }
        errorDialog.addDismissListener(new LoginScreenDismissListener(owner));
        errorDialog.show(owner.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public final void onSuccess(UserData userData) {
        // The cast expects the screen's controller to be a LoginFlowController; the campaign
        // string is passed in the device-token position, and -1 is passed through as given.
        LoginFlowController loginFlowController = (LoginFlowController) LoginScreen.controllerOf(owner);
        String deviceToken = CampaignHelper.getCampaign(this.owner.getContext());
        Map supportedViews = this.owner.supportedViews;
        loginFlowController.loginUserAfterRegistration(userData, deviceToken, this.partnerId, supportedViews, -1);
    }
}
