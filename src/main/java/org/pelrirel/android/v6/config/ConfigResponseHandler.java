/*
 * Handles the HTTP answer to one game-config request made during the splash screen. A failed
 * request, a body that cannot be parsed, or a null config returns control to
 * ConfigService.onConfigFailed, which tries the next URL or shows an error. A body that looks like
 * markup is shown in an HTML error dialog instead. On success the handler stores the game server
 * URL and the animation and crash-reporting flags, checks the minimum version, then shows an
 * upgrade dialog, shows a welcome message, or resumes the splash activity, and reports a store
 * installation once. Every path that does not go through onConfigFailed clears
 * ConfigService.loading.
 */
package org.pelrirel.android.v6.config;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.callbacks7.HtmlDialogListener;
import app.callbacks7.SplashConfigListener;
import app.callbacks7.StoreDialogListener;
import app.callbacks7.SplashRetryDialogListener;
import gameconfig.ConfigParser;
import gameconfig.GameConfig;
import app.obb.StatsReportThread;

import java.util.regex.Pattern;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.util.CrashReporter;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * Shared with ConfigService: this handler clears the service's loading flag and calls back
	 * into it on failure.
	 */
	public final ConfigService configService;
	/**
	 * Stored as the ConfigCallback interface, but every use casts it to SplashConfigListener,
	 * which is the only type the constructor accepts.
	 */
	public final ConfigService.ConfigCallback callback;

	public ConfigResponseHandler(ConfigService service, SplashConfigListener callback) {
		configService = service;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The service pops the next config URL, or shows an error dialog when none is left.
		configService.onConfigFailed((SplashConfigListener) callback);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Decoded with the platform default charset.
		String response = new String(responseBody);
		GameConfig config;
		try {
			config = ConfigParser.parse(response);
		} catch (JsonSyntaxException e) {
			// The server answered with markup instead of a config, show it in a web view dialog
			if (Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL).matcher(response).matches()) {
				// Without a listener there is no activity to show the dialog on. Loading is still
				// cleared below, and no other URL is tried.
				if (callback != null) {
					SplashConfigListener listener = (SplashConfigListener) callback;
					// Builds the dialog arguments from the unreachable-server message and the web
					// view layout.
					Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.error_server_unreachable,
							R.layout.web_view, "msg_txt_id", "layout_r_id_scrollable");
					// These flag names are the ones the dialog code reads. Here they ask for a
					// dialog that cannot be cancelled and stays up across onPause.
					args.putBoolean("canceable", false);
					args.putBoolean("dont_dismiss_onpause", true);
					DialogScreen.DialogType type = DialogScreen.DialogType.ERROR;
					// The listener receives the whole response body.
					HtmlDialogListener htmlListener = new HtmlDialogListener(response);
					// The type is applied to args before createDialog, so the dialog is built as
					// an ERROR dialog.
					DialogFactory.applyType(type, args);
					DialogFragment dialog = DialogFactory.createDialog(args, htmlListener);
					BaseActivity activity = listener.activity;
					FragmentTransaction transaction = activity.getSafeFragmentManager().beginTransaction();
					// Removing an earlier dialog with the same tag in the same transaction keeps
					// repeated answers from stacking two copies.
					Fragment previous = activity.getSafeFragmentManager().findFragmentByTag("mobile_operator_dialog");
					if (previous != null) {
						transaction.remove(previous);
					}
					dialog.show(transaction, "mobile_operator_dialog");
				}
				// Returning here skips onConfigFailed, so any URLs still in the queue are not
				// tried.
				configService.loading = false;
				return;
			}
			// A parse failure that is not markup counts as a failed request and moves on to the
			// next URL.
			configService.onConfigFailed((SplashConfigListener) callback);
			return;
		}

		// A null result is handled like a failed request.
		if (config == null) {
			configService.onConfigFailed((SplashConfigListener) callback);
			return;
		}

		// Without a listener every update below is skipped, and only loading is cleared.
		if (callback != null) {
			SplashConfigListener listener = (SplashConfigListener) callback;
			Log.i("SplashScreen", "config loaded successfully");
			SplashActivity activity = listener.activity;

			String gameUrl = config.serverUrl;
			// Captured before the write below. Since the comparison is against the empty default,
			// any stored URL counts as present.
			boolean hadGameUrl = !PreferencesHelper.getStringPref("gameUrl", "").equals("");
			// The server-supplied URL becomes the base URL at once. It is also persisted, but the
			// preference write is skipped when the app instance is null.
			PelriRelV6App.setDefaultBaseUrl(gameUrl);
			PelriRelV6App app = PelriRelV6App.instance;
			if (app != null) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
				editor.putString("gameUrl", gameUrl);
				editor.apply();
			}

			boolean show3dAnimation = config.show3dAnimations;
			// The local switch overrides the server: a server value of true with animationDisabled
			// set still gives false.
			if (PelriRelV6App.animationDisabled) {
				show3dAnimation = false;
			}
			PelriRelV6App.show3dAnimation = show3dAnimation;
			PelriRelV6App animationApp = PelriRelV6App.instance;
			if (animationApp != null) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(animationApp).edit();
				editor.putBoolean("should_show_3d_animation", show3dAnimation);
				// commit writes synchronously, unlike the apply used for gameUrl.
				editor.commit();
			}

			// One expression assigns the server flag to CrashReporter.crashReportingEnabled and
			// stores the same value in preferences.
			PreferencesHelper.setBooleanPref("EXCEPTION_HANDLER_KEY", CrashReporter.crashReportingEnabled = config.enableExceptionHandler);
			PelriRelV6App.sessionManager = config.externalId;

			// Compare the server's version with this build's version part by part
			String[] serverParts = config.minVersion.split("\\.");
			// The same 8.0.47 appears in the config URL templates in ConfigService, so updating
			// only one lets the two disagree.
			String[] localParts = "8.0.47".split("\\.");
			boolean upgradeRequired = false;
			for (int i = 0; i < serverParts.length && i < localParts.length; i++) {
				int serverPart = Integer.valueOf(serverParts[i]);
				int localPart = Integer.valueOf(localParts[i]);
				if (serverPart == localPart) {
					continue;
				}
				if (serverPart > localPart) {
					upgradeRequired = true;
				}
				break;
			}

			// This branch never calls continueLoading and the dialog cannot be cancelled, so the
			// splash flow does not advance from here.
			if (upgradeRequired) {
				MessageDialog dialog = DialogFactory.createOneButton(activity.getString(R.string.upgrade_necessary),
						config.minVersionMessage, R.string.upgrade, new StoreDialogListener(activity));
				dialog.setCancelable(false);
				dialog.show(activity.getSafeFragmentManager(), "UPGRADE_DIALOG");
			} else {
				String welcomeMessage = config.welcomeMessage;
				// A null or empty welcome message skips the dialog.
				if (welcomeMessage != null && welcomeMessage.length() > 0) {
					Bundle args = new Bundle();
					args.putString("msg_txt", welcomeMessage);
					args.putBoolean("dont_dismiss_onpause", true);
					MessageDialog dialog = DialogFactory.instantiate(MessageDialog.class, args, null);
					// Dismissing the message hands control to SplashRetryDialogListener; loading
					// does not continue here.
					dialog.addDismissListener(new SplashRetryDialogListener(activity));
					dialog.setCancelable(true);
					dialog.show(activity.getSafeFragmentManager(), "welcome_message");
				} else if (activity.resumed2) {
					activity.continueLoading();
				} else {
					activity.loginPending = true;
				}
			}

			// Report the store installation once per app version code
			PelriRelV6App trackingApp = PelriRelV6App.instance;
			// With no app instance the stored code reads as 0, so the event is reported.
			int trackedVersionCode = trackingApp != null
					? PreferenceManager.getDefaultSharedPreferences(trackingApp).getInt("tracked_app_version_code", 0) : 0;
			// 30414600 is compared with the last tracked code. For example, a stored 0 triggers
			// the report and stores 30414600, and on the next launch 30414600 > 30414600 is false,
			// so nothing is sent.
			if (30414600 > trackedVersionCode) {
				JSONObject event = new JSONObject();
				try {
					// The Store enum value itself goes into the JSON object.
					event.put("store", ReleaseConfigurations.Store.SEASONS);
					// Uses the gameUrl stored before this config was saved, so the type is 2
					// only when a URL was already present.
					if (hadGameUrl) {
						event.put("installType", 2);
					} else {
						event.put("installType", 1);
					}
				} catch (JSONException e) {
					// A JSON error is only logged; the event is still sent, possibly without
					// installType.
					e.printStackTrace();
				}
				new StatsReportThread("storeInstallation", event).start();
				PreferencesHelper.setIntPref(30414600, "tracked_app_version_code");
			}
		}
		// Reached on every success path, including when no listener is set.
		configService.loading = false;
	}
}
