/*
 * Runs the startup screen: it shows a random tip, loads remote config, picks a Google account,
 * sends a login request and preloads bitmaps while the request is pending. Config success leads to
 * account selection, account selection leads to startLogin, and the login response goes to
 * onResponse, which starts the preload and then opens DispatcherActivity with the returned village
 * model. The dialogShowing, loginInProgress, responseReady and skipExit flags are shared by the
 * dialog callbacks and lifecycle methods, so that at most one account or maintenance dialog is
 * shown and the screen closes when the user leaves with no account. Back presses are ignored, so
 * dialogs close the screen through super.onBackPressed.
 */
package org.pelrirel.android.seasons.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.g;
import com.google.android.vending.expansion.downloader.h;
import com.google.android.vending.expansion.downloader.i;
import com.google.b.a.d.b_2;

import java.util.Random;

import org.pelrirel.endpoint.seasons.model.VillageData;
import org.pelrirel.android.sdk.config.Config;
import org.pelrirel.android.sdk.config.ConfigService;
import org.pelrirel.android.sdk.config.ConfigServiceException;
import org.pelrirel.android.sdk.config.ConfigServiceFactory;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.animation.AnimationFrames;
import org.pelrirel.android.seasons.network.ModelResponse;
import org.pelrirel.android.seasons.network.RequestError;
import org.pelrirel.android.seasons.network.listener.RequestListener;
import org.pelrirel.android.seasons.network.request.CustomAccountForm;
import org.pelrirel.android.seasons.custom.AuthClient;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontal;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.dialog.AccountChoiceDialog;
import org.pelrirel.android.seasons.dialog.DialogConstants.DialogType;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.auth.AuthRegistry;
import org.pelrirel.android.seasons.model.ModelHolder;
import org.pelrirel.android.seasons.util.AccountUtil;
import org.pelrirel.android.seasons.util.AssetLister;
import org.pelrirel.android.seasons.util.BitmapLoader;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.obb.ExpansionHandler;
import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class SplashActivity extends BaseActivity implements DialogInterface.OnCancelListener,
        g, ConfigService.Callback, RequestListener, Dialog2.DialogListener {

	private ConfigService<Activity> configService;
	/**
	 * Set when the account chooser or maintenance dialog is shown; cleared on dismiss or cancel.
	 * While true, those two dialogs and the add-account dialog do not open again.
	 */
	boolean dialogShowing;
	private boolean configLoaded;
	/**
	 * Set just before the login request is sent and cleared only in onError, so a second account
	 * choice cannot start a second request while one is in flight.
	 */
	private boolean loginInProgress;
	private boolean resumed;
	private BroadcastReceiver connectivityReceiver;
	private static String[] tips;
	private TextView tipView;
	/**
	 * Written by isConnected, onRequestError and the failure paths. Account selection only runs
	 * again from onConfigLoaded or dismissNoInternetDialog while it is false.
	 */
	private boolean responseReady;
	private int splashStep;
	private i downloaderClient;
	private h downloaderService;
	private ExpansionHandler expansionHandler;
	private int downloadState;
    private boolean paused;
    private CustomProgressBarHorizontal progressBar;
    /**
     * Written by the PreloadTask background thread and read on the UI thread in onResponse and the
     * progress callbacks, hence volatile. 400 means preloading has finished.
     */
    private volatile int progress;
    private int maxProgress;
    private PreloadTask preloadTask;
    private TrackerService trackerService;

    /**
     * Set before launching the system add-account screen, so the dismissal of the prompt does not
     * close this activity while no account is stored yet.
     */
    boolean skipExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getApplicationContext();
		// The saved locale is read and written back before super.onCreate, so this step happens
		// before the base class setup.
		String lang = SettingsView.getSavedLocale(context);
		SettingsView.saveLocale(context, lang);

		super.onCreate(savedInstanceState);
		configService = ConfigServiceFactory.getConfigService(this);

		setTheme(R.style.ActivityTheme);
		setContentView(R.layout.activity_splash);

        progressBar = (CustomProgressBarHorizontal) findViewById(R.id.loading_progress);
		tipView = (TextView) findViewById(R.id.tip_of_the_day);
		// Fills the static tips array; it must run before the random index below. nextInt(11)
		// returns 0 to 10, which matches the 11 entries.
		configureLogging();
		Random rand = new Random();
		String tipText = tips[rand.nextInt(11)];
		tipView.setText(tipText);
		responseReady = false;
		// Results arrive in onConfigLoaded or onConfigLoadingFailed, which start the account flow
		// or show an error.
		configService.loadConfig(this, this);
		splashStep = 3;
	}
	
	/**
	 * Builds the tip strings from resources on each create, so the tips follow the current locale.
	 */
	private void configureLogging() {
		Resources resources = getResources();
		tips = new String[11];
		// local tips
		tips[0] = resources.getString(R.string.tips_dont_miss_harvest);
		tips[1] = resources.getString(R.string.tips_set_defenses);
		tips[2] = resources.getString(R.string.tips_food_variety);
		tips[3] = resources.getString(R.string.tips_trade_in_winter);
		tips[4] = resources.getString(R.string.tips_brew_beer);
		tips[5] = resources.getString(R.string.tips_hold_festivals);
		tips[6] = resources.getString(R.string.tips_conquer_barbarian);
		tips[7] = resources.getString(R.string.tips_attack_player);
		tips[8] = resources.getString(R.string.tips_double_to_move);
		tips[9] = resources.getString(R.string.tips_double_to_attack);
		tips[10] = resources.getString(R.string.tips_double_to_defend);
	}

	@Override
	protected void onResume() {
		if (downloaderClient != null) {
			downloaderClient.a(this);
		}
		if (downloaderService != null) {
			downloaderService.d();
		}

		super.onResume();
		resumed = true;
		configService.onResume();
        if (trackerService != null) {
            trackerService.onResume();
        }

        paused = false;
		// Account selection restarts on every resume once config has loaded. This resumes the flow
		// after returning from the system add-account screen.
		if (configLoaded) {
			registerNetworkReceiver();
		}
	}

	/**
	 * Chooses the login account by how many Google accounts the device has. With 0 it asks the
	 * user to add one, with 1 it logs in directly, and with 2 or more it uses the stored name if
	 * that account still exists, otherwise it shows a chooser.
	 */
	final void registerNetworkReceiver() {
		// <multiple accounts>
		AccountManager accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
		Account[] accounts = accountManager.getAccountsByType("com.google");
		int accountsLength = accounts.length;
		switch (accountsLength) {
		case 0:
			showAddAccountDialog(accountManager);
			break;
		case 1:
			startLogin(accounts[0].name);
			break;
		default:
			if (hasStoredAccount()) {
				// We already have chosen account we will use
				startLogin(AccountUtil.getAccountName(this));
			} else {
				showAccountChooser(accounts, accountManager);
			}
			break;
		}
	}

	private void showAccountChooser(final Account[] accounts,
			final AccountManager accountManager) {
		if (dialogShowing)
			return;

		final String[] accountsNames = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			accountsNames[i] = accounts[i].name;
		}
		AccountChoiceDialog multipleAccountsDialog = AccountChoiceDialog.newInstance(
				accountsNames, getString(R.string.accounts), null,
				new AccountChoiceDialog.Callback() {
					@Override
					public void chooseAccount(int which) {
						// The chosen index is applied to a fresh account query made at click time,
						// not to the array the dialog was built from.
						final Account selectedAccount = accountManager
								.getAccountsByType("com.google")[which];
						startLogin(selectedAccount.name);
					}
				});
		dialogShowing = true;
		multipleAccountsDialog.setDialogListener(createDialogListener());
		multipleAccountsDialog.b(false);
		multipleAccountsDialog.a(f(),
				"multiple_accounts_dialog");
	}

	private void showAddAccountDialog(final AccountManager accountManager) {
		if (dialogShowing)
			return;

		String title = getString(R.string.g_account_required);
		String message = getString(R.string.add_account_question);
		String button = getString(R.string.add_account);
		Dialog2 dialog = Dialog2.newInstance(
				DialogType.ONE_BUTTON_DIALOG, title, message, button,
				null, null, new Dialog2.DialogCallback() {
					@Override
					public void button1Clicked() {
						final String[] accountTypes = { "com.google" };
						Intent addAccountIntent = AccountManager
								.newChooseAccountIntent(null,
										null, accountTypes, true,
										null, null, null, null);
						// Must be set before startActivity, because opening the account screen
						// dismisses this dialog and onDialogDismissed reads the flag.
						skipExit = true;
						startActivity(addAccountIntent);
					}

					@Override
					public void button2Clicked() {
						// this callback is not called
					}

					@Override
					public void button3Clicked() {
						// this callback is not called
					}
				});
		dialog.setDialogListener((Dialog2.DialogListener) this);
		dialog.b(true);
		dialog.a(f(),
				"multiple_accounts_dialog");
	}

	private void startLogin(final String baseName) {
		// The name is saved before the loginInProgress check, so the latest choice is stored even
		// when a request is already running.
		AccountUtil.saveAccountName(this, baseName); // each time an account
									   // is selected it is saved
		if (loginInProgress)
			return;

		showToast(this, baseName, Toast.LENGTH_LONG).show();

		AuthClient authClient = AuthClient.create(
				getApplication(),
				"server:client_id:YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
		authClient.setAccountName(baseName);
		AuthRegistry.register(authClient, this);
		CustomAccountForm accountForm = new CustomAccountForm();
		accountForm.setListener(this);
		String deviceId = DeviceIdUtil
				.getDeviceId(SplashActivity.this);
		String locale = SettingsView.getSavedLocale(getApplicationContext());
		int versionCode = getVersionCode();
		
		loginInProgress = true;
		// Completion comes back through onResponse, or through onError and onRequestError.
		accountForm.send(deviceId, baseName, locale, versionCode);
	}

	/**
	 * Returns true only if a name is stored and a matching device account still exists. A stale
	 * name is cleared, so the caller falls through to the chooser.
	 */
	private boolean hasStoredAccount() {
		String currentGoogleAccount = AccountUtil.getAccountName(this);
		if (currentGoogleAccount != null) {
			Account account = AccountUtil.getAccount(this,
					currentGoogleAccount);

            if (account == null) {
                AccountUtil.clearAccountName(this);
            } else {
                return true;
            }
		}
		return false;
	}

	@Override
	public <M extends b_2> void onResponse(
			final ModelResponse<M> response) {
		final VillageData villageData = (VillageData) response.getModel();
		if (villageData != null) {
			// A missing key counts as no update needed. The null check comes first because
			// unboxing a null Boolean would throw.
			if (villageData.get("updateRequiered") != null
					&& (Boolean) villageData.get("updateRequiered")) {
				showUpdateDialog();
			} else {
				int seasonId = villageData.getUserInfo().getSeason();
				// Starts the preload for the returned season. Later responses do not restart it,
				// because initSeason checks for an existing task.
				initSeason(seasonId);

				saveSession(villageData);
                // If preloading is finished the village opens now. Otherwise it opens after a
                // single 400 ms delay, whether or not preloading has caught up by then.
                if (400 == progress) {
                    startVillageLoad();
                    storeSeasonId(villageData);
                    openSeasonVillage(response);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            startVillageLoad();
                            storeSeasonId(villageData);
                            openSeasonVillage(response);
                        }
                    }, 400L);
                }
			}
		} else {
			// A response with no model is treated as maintenance.
			responseReady = false;
			showMaintenanceDialog();
		}
	}

    private void startVillageLoad() {
        Runnable loadVillageTask = new Runnable() {
            @Override
            public void run() {
            }
        };
        Thread loadVillage = new Thread(loadVillageTask);
        loadVillage.start();
    }

    /**
     * Copies the build id from the response into the application-wide field, despite the method
     * name.
     */
    private void storeSeasonId(VillageData villageData) {
        ImperiaSeasonsApp.buildId = villageData.getBuildInfo().getId();
    }

    private <M extends b_2> void openSeasonVillage(ModelResponse<M> response) {
        Intent intent = new Intent(SplashActivity.this, DispatcherActivity.class);
        intent.putExtra("view_class",
                SeasonVillage.class.getName());

        ModelHolder model = new ModelHolder();
        model.setModel(response.getModel());
        intent.putExtra("model", model);

        // is_login tells the next view that it is being opened right after login.
        Bundle viewArgs = new Bundle();
        viewArgs.putBoolean("is_login", true);
        intent.putExtra("view_arguments", viewArgs);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        // Finishing together with FLAG_ACTIVITY_CLEAR_TOP and the zero transition keeps the splash
        // screen off the back stack, and the switch happens with no animation.
        finish();
    }

    private int getVersionCode() {
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			return pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The package queried is this app's own, so the lookup is expected to succeed. Any
			// failure is rethrown as unchecked.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private void showUpdateDialog() {
		Dialog2 dialog = Dialog2.newInstance(
				DialogType.ONE_BUTTON_DIALOG,
				getResources().getString(R.string.update),
				getResources().getString(R.string.update_message),
				getResources().getString(R.string.update_btn_title), null, null,
				new Dialog2.DialogCallback() {
					@Override
					public void button3Clicked() {
						// Not used
					}

					@Override
					public void button2Clicked() {
						// Not used
					}

					@Override
					public void button1Clicked() {
						Intent updateIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ getPackageName()));
						startActivity(updateIntent);
					}
				});
		// Closing the update dialog closes the splash screen. super is called because this class's
		// onBackPressed does nothing.
		dialog.setDialogListener(new Dialog2.DialogListener() {
			@Override
			public void onDialogDismissed(DialogInterface dialog) {
				SplashActivity.super.onBackPressed();
			}
		});
		dialog.a(f(), "update_dialog");
	}

	private void saveSession(VillageData villageData) {
		SessionUtils.saveSession(villageData.getUserInfo().getSession());
	}

	/**
	 * Sets the season the map paths use, clears the shared bitmap cache and starts the preload
	 * once per activity instance.
	 */
	private void initSeason(int seasonId) {
        if (preloadTask == null) {
            VillageView.setCurrentSeason(seasonId);

            ImperiaSeasonsApp.getBitmapCache().clear();
            preloadTask = new PreloadTask();
            preloadTask.execute();
        }
	}

	private void showMaintenanceDialog() {
		// Skipped while another dialog is up or the activity is paused, so it does not stack
		// dialogs or show while in the background.
		if (dialogShowing || paused) {
			return;
		}

		final String maintainceTitleStr = getString(R.string.maintaince_title);
		final String maintainceMessageStr = getString(R.string.maintaince_message);

		Dialog2 maintanceDialog = Dialog2.newInstance(
				DialogType.NO_BUTTONS_DIALOG, maintainceTitleStr,
				maintainceMessageStr, null, null, null, null
				);
		Dialog2.DialogListener listener = new Dialog2.DialogListener() {
			@Override
			public void onDialogDismissed(DialogInterface dialog) {
				SplashActivity.super.onBackPressed();
			}
		};
		maintanceDialog.setDialogListener(listener);
		maintanceDialog.b(true);
		maintanceDialog.a(f(),
				"maintaince_dialog");
		dialogShowing = true;
	}

	@Override
	public void onError(Throwable e) {
		loginInProgress = false;
		responseReady = false;

	}

	@Override
	public boolean isConnected() {
		// Caches the base class result in responseReady as well as returning it.
		responseReady = super.isConnected();
		return responseReady;
	}

	@Override
	public void onRequestError(RequestError error) {
		responseReady = true;

	}

	@Override
	public void onRequestDone() {
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialogShowing = false;
	}

    @Override
    protected void dismissNoInternetDialog() {
        super.dismissNoInternetDialog();
        // Once the no-internet dialog closes, account selection is retried unless responseReady
        // was set in the meantime.
        if (!responseReady) {
            registerNetworkReceiver();
        }
    }

    @Override
    public void onDialogDismissed(DialogInterface dialog) {
        dialogShowing = false;
        String currentAccount = AccountUtil.getAccountName(getApplicationContext());
        // Closes the screen only when no account name is stored and the dismissal was not caused
        // by launching the add-account screen. skipExit is reset afterwards so it affects only
        // that one dismissal.
        if (null == currentAccount && !skipExit) {
            super.onBackPressed();
        }
        skipExit = false;
    }

    @Override
	protected void onPause() {
		super.onPause();
		resumed = false;
        paused = true;
		if (configService != null) {
			configService.onPause();
		}

        if (trackerService != null) {
            trackerService.onPause();
        }
	}

	@Override
	public void onBackPressed() {
		// empty method
	}

	@Override
	public void onConfigLoaded(Config arg0) {
		configLoaded = true;
        // If a request error, or an earlier isConnected check, has already set responseReady,
        // account selection waits for dismissNoInternetDialog or the next onResume instead.
        if (!responseReady) {
            registerNetworkReceiver();
        }
	}

	@Override
	public void onConfigLoadingFailed(ConfigServiceException error) {
		responseReady = false;
		// Network failures go to the base class connection check; any other failure type shows the
		// maintenance dialog.
		if (error.getFailureType() == ConfigServiceException.FailureType.NETWORK) {
			checkNetworkConnection();
		} else {
			showMaintenanceDialog();
		}
	}

	@Override
	protected String getLogoutScreen() {
		return getClass().getName();
	}

	private void stopExpansionDownload() {
		if (downloaderService != null) {
			downloaderService.a(0);
			downloaderService.c();
		}
	}

	@Override
	protected void onStop() {
		if (downloaderClient != null) {
			downloaderClient.b(this);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
	}

	@Override
	public void a(int newState) {
		Log.d("SplashActivity", "Download state: " + newState);
		if (7 == downloadState) {
			stopExpansionDownload();
		}
		downloadState = newState;

		if (expansionHandler != null) {
			expansionHandler.onDownloadStateChanged(newState);
		}
	}

	@Override
	public void a(DownloadProgressInfo progress) {
		if (expansionHandler != null) {
			expansionHandler.onDownloadProgress(progress);
		}
	}

    /**
     * Shared by the account chooser. Dismissing only clears dialogShowing, unlike
     * onDialogDismissed, which may also close the activity.
     */
    private Dialog2.DialogListener createDialogListener() {
        return new Dialog2.DialogListener() {

            @Override
            public void onDialogDismissed(DialogInterface dialog) {
                SplashActivity.this.dialogShowing = false;
            }
        };
    }

    /**
     * Runs on a background thread to load map tiles and animation frames into the shared cache,
     * reporting through the progress field against a fixed maximum of 400.
     */
    private class PreloadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            maxProgress = 400;
            progressBar.setMax(maxProgress);
            progressBar.setProgress(progress);
        }

        @Override
        protected Void doInBackground(Void... params) {
            preloadAll();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Reads the volatile field instead of the published values; both hold the same number
            // when the update is posted.
            progressBar.setProgress(progress);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setProgress(progress);
        }

        /**
         * The final jump to 400 is the signal onResponse checks. It happens even if preloadMaps
         * returned early because the cache filled.
         */
        public void preloadAll() {
            progress = 0;
            preloadMaps();
            preloadAnimations();
            progress = 400;
            publishProgress(progress);
        }

        private void preloadMaps () {
            // Covers 13 rows by 7 columns, so 91 tiles at 1 point each. Together with the 19 added
            // in preloadAnimations, that makes 110 before the per-animation steps.
            for (int i = 1; i < 14; i++) {
                for (int j = 1; j < 8; j++) {
                    // stop once the cache is 85% full
                    if (ImperiaSeasonsApp.getBitmapCache().getSize() >= ImperiaSeasonsApp.getMaxCacheSize() * 0.85) {
                        return;
                    }
                    // The column comes first and the row second, each zero-padded. For example,
                    // row 12 and column 3 give map03_12.webp under the current season's folder.
                    String path = String.format(
                            "seasons_village_map/%s/map%02d_%02d.webp",
                            VillageView.getCurrentSeason(), j, i);
                    BitmapLoader.preload(SplashActivity.this,
                            ImperiaSeasonsApp.getBitmapCache(), path);
                    progress += 1;
                    publishProgress(progress);
                }
            }
        }

        private void preloadAnimations() {
            String[] animationNames = AssetLister.list(SplashActivity.this, "animations");
            progress += 19;
            publishProgress(progress);
            for (String name : animationNames) {
                Bitmap animation = BitmapLoader.load(
                        getApplicationContext(), name);
                // Every frame of each animation is cached from the single loaded bitmap. Each
                // animation then adds 9 to progress, so 3 animations bring the total from 110 to
                // 137 before it is set to 400.
                for (int i = 0; i < AnimationFrames.getFrameCount(name); ++i) {
                    AnimationFrames.cacheFrame(
                            getApplicationContext(),
                            animation, i, 0, name);
                }
                progress += 9;
                publishProgress(progress);
            }
        }
    }

}
