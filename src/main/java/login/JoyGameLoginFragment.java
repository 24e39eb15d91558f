/*
 * Username and password login form. onClick builds UserData from the two fields and asks the
 * controller to log in with login type 9 and realm -1. A VillageEntity result is stored and its
 * rules locale applied, and onAction later opens the village. A LoginEntity result shows a retry
 * dialog on failure or opens the village directly on success. Both success paths save the
 * username, drop the stored password and guest name, reset login state and record login type 1.
 * userData must be set by onClick before a result arrives, because both branches read it.
 */
package login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.dialog3.MapHoldingsController;
import app.download.Callback;
import app.home.navigation.LoginFlowController;
import campaign.CampaignHelper;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.custom.view.CustomPasswordField;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.PreferencesHelper;

/**
 * Joy game login view
 */
public class JoyGameLoginFragment extends AbstractView<BaseEntity, LoginFlowController> implements View.OnClickListener, MapHoldingsController.HoldingResultListener, Callback{
	public EditText usernameField;
	public CustomPasswordField passwordField;
	/**
	 * Replaced on every login tap and read back when the result arrives.
	 */
	public UserData userData;
	/**
	 * Kept from the holding result so that onAction can open it.
	 */
	public VillageEntity villageEntity;

	@Override
	public final void onAction() {
		// When the fragment is no longer visible, the deferred action does nothing.
		if (isVisible()) {
			controller.openVillageView(villageEntity, params);
		}
	}
	

	@Override
	public final String getTitleText() {
		return "";
	}
	@Override
	public final void onHoldingResult(Bundle params, Object result) {
		if (result instanceof VillageEntity) {
			villageEntity = (VillageEntity) result;
			int rulesId = villageEntity.getRulesId();
			// A rules id of 0 leaves the current locale unchanged.
			if (rulesId != 0) {
				LocaleManager.applyLocale(rulesId,
						PelriRelV6App.defaultLanguage);
			}
			
			String userName = userData.getUsername();
			PreferencesHelper.setStringPref("joy_game_username", userName);
			PreferencesHelper.removePref("joy_game_password");
			PreferencesHelper.resetLoginState();
			PreferencesHelper.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
			PreferencesHelper.setIntPref(1, "last_login_type");
			// Opening the village is deferred to onAction through executeAction.
			executeAction(this);
		}else if (result instanceof LoginEntity) {
			LoginEntity loginEntity = (LoginEntity) result;
			if (!loginEntity.isSuccess()) {
				// On failure, the base URL returns to its default before the retry dialog appears.
				PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
				showRetryDialog(getActivity().getResources()
						.getString(R.string.wrong_username_or_password),
						controller, getClass());
				return;
			}
			// The news flag follows whether the login landed on a new realm.
			PelriRelV6App.isNewsVisible = loginEntity.isNewRealm();
			String userName = userData.getUsername();
			PreferencesHelper.setStringPref("joy_game_username", userName);
			PreferencesHelper.removePref("joy_game_password");
			PreferencesHelper.resetLoginState();
			PreferencesHelper.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
			PreferencesHelper.setIntPref(1, "last_login_type");
			controller.openVillage(null);
		}
	}
	@Override
	public final boolean handlesBack() {
		return false;
	}
	@Override
	public final void initViews(View v) {
		usernameField = (EditText) v.findViewById(R.id.joygame_username);
		passwordField = (CustomPasswordField) v.findViewById(R.id.joygame_password);
		((IOButton) v.findViewById(R.id.joygame_btn_login)).setOnClickListener(this);
		controller.view = this;
		// Prefills the username saved by the last successful login, or an empty string if none was
		// saved.
		String username = PreferencesHelper.getStringPref("joy_game_username", "");
		usernameField.setText(username);
	}
	
	@Override
	public final void updateContent() {
		
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.joygame_login_view;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.joygame_btn_login) {
			String userName = usernameField.getText().toString();
			String password = passwordField.getPassword().toString();
			if (userName == null || password == null) {
				return;
			}
			userData = new UserData();
			userData.setUsername(userName);
			userData.setPassword(password);
			initSupportedViews();
			// Passes login type 9 and realm -1 as fixed values, together with the campaign and a
			// freshly filled supportedViews.
			controller.loginUserAfterRegistration(userData, CampaignHelper.getCampaign(getContext()), 9, supportedViews, -1);
		}
	}
}
