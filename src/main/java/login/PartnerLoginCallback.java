/*
 * Receives the outcome of a partner sign-in started from the splash login and moves the fragment
 * on. A cancel returns the fragment to its pre-login state, and an error shows a dialog whose
 * DialogCloseListener handles the close. A success stores the user data for login types 1 and 9.
 * For one store build and only those two types, it then signs in through the controller's login
 * service with the fcbk provider. Every other case calls loginUserAfterRegistration with the last
 * realm.
 */
package login;

import android.util.Log;

import java.util.Map;

import app.auth.AuthFlow;
import app.home.navigation.LoginFlowController;
import campaign.CampaignHelper;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class PartnerLoginCallback implements AuthFlow.AuthCancelableCallback {
	public final int loginType;
	public final SplashLoginFragment fragment;

	public PartnerLoginCallback(SplashLoginFragment fragment, int loginType) {
		this.fragment = fragment;
		this.loginType = loginType;
	}

	@Override
	public final void onCancel() {
		SplashLoginFragment fmt = this.fragment;
		fmt.onDialogHidden();
		fmt.enableLayout();
		fmt.loginInProgress = false;

		// Login data is cleared and pendingStartup set before updateContent, so the redraw sees
		// both.
		AbstractView.clearLoginData();
		fmt.pendingStartup = true;
		fmt.updateContent();
	}

	@Override
	public final void onError(String errorMessage) {
		SplashLoginFragment fmt = this.fragment;

		// A null message falls back to the generic partner-login failure string.
		MessageDialog dialog = errorMessage == null
				? DialogFactory.createErrorWithMessageId(R.string.partner_account_login_failed_message)
				: DialogFactory.createError(errorMessage);
		dialog.addDismissListener(
				new DialogCloseListener(fmt)
		);
		dialog.show(fmt.getDialogFragmentManager(), "error_dialog");
	}

	@Override
	public final void onSuccess(UserData userData) {
		SplashLoginFragment fmt = this.fragment;
		int loginType = this.loginType;

		if (loginType == 1 || loginType == 9) {
			fmt.facebookUserData = userData;
		}

		// Applies only when the build's store constant matches this one store and the type is 1 or
		// 9; the social id then serves as the sign-in id.
		if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC) &&
				(loginType == 1 || loginType == 9)) {
			LoginFlowController controller = fmt.controller;
			Map<String, Map<String, String>> views = fmt.supportedViews;
			String userId = userData.getSocialId();
			String campaignName = CampaignHelper.getCampaign(fmt.getContext());
			int lastRealm = PreferencesHelper.getLastRealm();

			Log.d(LoginFlowController.class.getSimpleName(), "Campaign Name: " + campaignName);
			controller.createLoginService(lastRealm, "fcbk", views).googleSignIn(userId, campaignName, "fcbk", null);
		} else {
			LoginFlowController controller = fmt.controller;
			String campaignName = CampaignHelper.getCampaign(fmt.getContext());
			Map<String, Map<String, String>> views = fmt.supportedViews;
			int lastRealm = PreferencesHelper.getLastRealm();

			controller.loginUserAfterRegistration(userData, campaignName, loginType, views, lastRealm);
		}
	}
}
