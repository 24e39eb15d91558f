/*
 * Drives login: builds login and realm services through AsyncServiceFactory and attaches callbacks
 * that hold this controller and route each reply onward. Replies reach either listener.onNavigate,
 * which opens a screen, or updateListener.onHoldingResult, which receives an arguments bundle and
 * the raw reply. The static success handler and the realm loader form the shared path: after a
 * login succeeds, a just-registered player goes on to the village or the update listener, and any
 * other player goes through realm selection, which may log into a realm automatically.
 */
package app.home.navigation;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.chooseRealm.ChooseRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.login.LoginAsyncService;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.chooserealm.ChooseRealmSettingsFragment;
import login.LanguageSelector;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;

public final class LoginFlowController extends BaseController {
	/** The login screen shown now; the login activity and its language selector on tablets. */
	public AbstractView view;
	public LoginActivity activity;
	public LanguageSelector languageSelector;

	/**
	 * Shared success path for the retry and registration callbacks: it first updates the guest
	 * username preference for the build's store, then sends a just-registered player either to the
	 * update listener or straight into the village, and any other player to realm loading with the
	 * given server list and version.
	 */
	public static void handleLoginSuccess(LoginFlowController controller, LoginEntity loginEntity, Map serverList, int version) {
		// store this build was released for
		ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
		if (store.equals(ReleaseConfigurations.Store.VIBER)) {
			String userName = loginEntity.getRegisteredUserName();
			// A null or empty registered name leaves the stored name unchanged.
			if (userName != null && !userName.equals("")) {
				PreferencesHelper.setStringPref("org.pelrirel.android.v6.VIBER_GUEST_USERNAME", userName);
			}
		} else {
			PreferencesHelper.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
		}
		boolean justRegistered = loginEntity.isJustRegistered();
		if (justRegistered) {
			// News visibility follows whether the new account started on a new realm.
			PelriRelV6App.isNewsVisible = loginEntity.isNewRealm();
			if (store.equals(ReleaseConfigurations.Store.JOY_GAME)) {
				controller.updateListener.onHoldingResult(null, loginEntity);
			} else {
				Bundle args = new Bundle();
				// The village receives two flags, JUST_REGISTERED and send_register_and_device,
				// both set to true.
				args.putBoolean("JUST_REGISTERED", justRegistered);
				args.putBoolean("send_register_and_device", true);
				controller.openVillage(args);
			}
		} else {
			controller.loadRealmSelection(serverList, version);
		}
	}

	/**
	 * Loads the player's realms for the given servers and, from the reply, logs into one realm
	 * automatically, opens the realm settings screen, or reports an auto-login error to the update
	 * listener. version is compared with realm ids, so it acts as the id of the realm to prefer.
	 */
	public void loadRealmSelection(Map<String, Map<String, String>> serverList, int version) {
		ChooseRealmAsyncService service = AsyncServiceFactory
				.createAsyncService(ChooseRealmAsyncService.class, new AbstractAsyncServiceCallback(listener) {
					@Override
					public <E extends Serializable> void onServiceResult(E response) {
						if (callback != null) {
							ChooseRealmEntity chooseRealmEntity = (ChooseRealmEntity) response;
							ChooseRealmEntity.PlayerRealmsItem realmsItem = null;
							ChooseRealmEntity.RealmsInMaintenanceItem[] inMaintenanceRealms = chooseRealmEntity.getRealmsInMaintenance();
							ChooseRealmEntity.NewRealmsItem[] newRealms = chooseRealmEntity.getNewRealms();
							ChooseRealmEntity.WatchedPlayersRealmsItem[] watchedPlayersRealmsItems = chooseRealmEntity
									.getWatchedPlayersRealms();
							ChooseRealmEntity.PlayerRealmsItem[] playerRealms = chooseRealmEntity.getPlayerRealms();
							// pick the realm with the requested id, or the only one the player has
							if (playerRealms != null) {
								// With several realms only an id match is picked: realms 4 and 7
								// with version 5 pick none, while a single realm 4 is picked even
								// when version is 5.
								if (playerRealms.length > 1) {
									for (ChooseRealmEntity.PlayerRealmsItem playerRealm : playerRealms) {
										if (playerRealm.getId() == version) {
											realmsItem = playerRealm;
											break;
										}
									}
								} else if (playerRealms.length > 0) {
									realmsItem = playerRealms[0];
								}
							}
							// All three realm flags must be false, no watched realms may be
							// present and the server must allow auto-login; a single watched realm
							// is enough to send the flow to the branches below.
							if (realmsItem != null && !realmsItem.isClosed() && !realmsItem.isAvailable() && !realmsItem.isSelectable()
									&& (watchedPlayersRealmsItems == null || watchedPlayersRealmsItems.length <= 0)
									&& !chooseRealmEntity.isAutoLoginDisabled()) {
								Bundle args = new Bundle();
								args.putSerializable("PlayerRealmsItem", realmsItem);
								// Base URL, news flag and last menu index are set before either
								// the settings navigation or the village load starts.
								PelriRelV6App.setBaseUrl(realmsItem.getLoginUrl());
								PelriRelV6App.isNewsVisible = realmsItem.isNewRealm();
								PelriRelV6App.lastMenuIndex = realmsItem.getId();
								// When the server sends GDPR actions, the settings screen opens
								// with the whole realm reply instead of the village being loaded.
								if (chooseRealmEntity.getGdprActions() != null) {
									callback.onNavigate(new NavigationRequest(ChooseRealmSettingsFragment.class, chooseRealmEntity, null));
								} else {
									AsyncServiceFactory
											.getVillageAsyncService(new AbstractAsyncServiceCallback(callback) {
												@Override
												public <E extends Serializable> void onServiceResult(E result) {
													if (callback != null) {
														// args carries the chosen realm item, so the update
														// listener receives it together with the village
														// reply.
														updateListener.onHoldingResult(args, result);
													}
												}
											}).loadRealm(realmsItem.getId());
								}
							} else if (!chooseRealmEntity.isRealmSelectionRequired()
									&& (playerRealms != null && playerRealms.length != 0
									|| watchedPlayersRealmsItems != null && watchedPlayersRealmsItems.length != 0
									|| newRealms != null && newRealms.length != 0
									|| inMaintenanceRealms != null && inMaintenanceRealms.length != 0)) {
								// Reached when auto-login does not apply, the server does not
								// require realm selection and at least one of the four realm lists
								// is non-empty; a reply offering only one new realm, for example,
								// still opens the settings screen.
								callback.onNavigate(
										new NavigationRequest(ChooseRealmSettingsFragment.class, chooseRealmEntity,
												null));
							} else if (updateListener != null) {
								// Every other case, including a server that requires realm
								// selection, reports auto_login_error with the raw reply; with no
								// update listener nothing happens at all.
								Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("auto_login_error", true);
								updateListener.onHoldingResult(args, response);
							}
						}
					}
				});
		// The server list is handed to the service as it is; the callback above runs when the
		// reply comes back.
		service.load(serverList);
	}

	/**
	 * Logs a partner account in after registration; RegisterDialogCallback handles the reply, and
	 * requestCode fills that callback's version slot, which it later uses as the preferred realm
	 * id.
	 */
	public void loginUserAfterRegistration(UserData userData, String socialAppName, int loginType, Map<String, Map<String, String>> serversList, int requestCode) {
		LoginAsyncService service = AsyncServiceFactory.getLoginService(new RegisterDialogCallback(this,
				listener, loginType, serversList, requestCode, userData));

		service.partnerLogin(userData, loginType, socialAppName);
	}

	/**
	 * Builds the login service without starting it; replies go to LoginResponseCallback, where
	 * socialAppName fills the loginType slot and loginType fills the version slot used as the
	 * preferred realm id.
	 */
	public LoginAsyncService createLoginService(int loginType, String socialAppName, Map<String, Map<String, String>> serversList) {
		LoginResponseCallback callback = new LoginResponseCallback(this, listener, socialAppName, serversList, loginType);
		return AsyncServiceFactory.createAsyncService(LoginAsyncService.class, callback);
	}

	/**
	 * Fetches the terms and forwards the reply, with a null bundle, to the update listener; the
	 * caller gets nothing back.
	 */
	public void loadTerms() {
		AsyncServiceFactory.createAsyncService(LoginAsyncService.class, new AbstractAsyncServiceCallback(listener) {
			@Override
			public <E extends Serializable> void onServiceResult(E response) {
				updateListener.onHoldingResult(null, response);
			}
		}).loadTerms();
	}
}
