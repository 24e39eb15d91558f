/*
 * Hosts the game's screens as fragments inside one activity and routes navigation between them.
 * The first view is built from the launching intent's "view_class", "view_arguments" and "model"
 * extras. Later presenter results arrive through handleRequest and handleRedirect, which either
 * refresh the current view in place or create a new view and show it tagged with the old view's
 * class name. Back presses go to the current view first, which calls goBack; navigateBack then
 * returns to the previous entry or, when none is left, needs two presses within one second to
 * exit. While paused, results and village openings are stored and replayed in onResume, which also
 * starts a periodic task and checks the session and auth registry.
 */
package org.pelrirel.android.seasons.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.b.a.d.b_2;
import com.google.example.games.basegameutils.GameHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.sdk.tracker.TrackerServiceFactory;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.auth.AuthRegistry;
import org.pelrirel.android.seasons.controllers.BasePresenter;
import org.pelrirel.android.seasons.controllers.ModelResponse;
import org.pelrirel.android.seasons.controllers.RequestError;
import org.pelrirel.android.seasons.dialogs.AccountChoiceDialog;
import org.pelrirel.android.seasons.dialogs.MessageDialogFragment;
import org.pelrirel.android.seasons.dialogs.ProgressDialogFragment;
import org.pelrirel.android.seasons.models.ModelHolder;
import org.pelrirel.android.seasons.utils.PurchaseUtils;
import org.pelrirel.android.seasons.utils.SessionUtils;
import org.pelrirel.android.seasons.view.ActivityBridge;
import org.pelrirel.android.seasons.view.battles.EspionageView;
import org.pelrirel.android.seasons.view.battles.InitiateAttackView;
import org.pelrirel.android.seasons.view.battles.MatchUpView;
import org.pelrirel.android.seasons.view.events.EventsList;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;
import org.pelrirel.android.seasons.view.globalmap.ProvinceOutpost;
import org.pelrirel.android.seasons.view.messages.BattleReport;
import org.pelrirel.android.seasons.view.payments.PackageView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.central.BuildersGuildView;
import org.pelrirel.api.client.SeasonsApi;
import org.pelrirel.api.client.model.AccountInfoResponse;
import org.pelrirel.api.client.model.AchievementsResponse;
import org.pelrirel.api.client.model.VillageData;

/**
 * Acts as the listener for both presenters and views, so every navigation decision ends up in this
 * class.
 */
public class DispatcherActivity
		extends SoundFxActivity
		implements BasePresenter.RequestListener, ActivityBridge.Listener {

	/**
	 * Results with this request code go to the game helper in handleActivityResult.
	 */
	private static final int REQUEST_CODE_RESOLVE_ERR = 9001;
	/**
	 * Results with this request code carry a purchase response and are handled by
	 * handleBillingResult.
	 */
	private static final int BILLING_RESPONSE_CODE = 1001;

	/**
	 * Static, so the value outlives a single activity instance. It is handed to onReturned and is
	 * cleared when leaving the village, when leaving the builders guild for another view, or after
	 * opening the village or PVE map.
	 */
	private static boolean skipTransition;
	/**
	 * Static holder for the class name of the view that was on screen before the last forward
	 * navigation. isOverlayView reads it when a main view is shown, and onDestroy clears it.
	 */
	private static String currentViewClass;
	protected ProgressDialogFragment progressDialog;
	/**
	 * Client flags passed to the GameHelper constructor in initGameHelper.
	 */
	protected int clientFlags = GameHelper.CLIENT_GAMES
			| GameHelper.CLIENT_PLUS
			| GameHelper.CLIENT_APPSTATE;
	GameHelper gameHelper;
	com.android.a.a.a_2 billingHelper;
	/**
	 * The fragment now on screen. Most callbacks use it without a null check, so setupView must
	 * have run first.
	 */
	protected ActivityBridge<? super b_2, ? extends BasePresenter> currentView;
	/**
	 * Holds a result that arrived while paused. Only the latest one is kept, and onResume replays
	 * it.
	 */
	private ModelResponse<? super b_2> pendingRequest;
	private Handler handler;
	private Runnable heartbeatRunnable;
	private ScheduledExecutorService scheduler;
	private Runnable periodicTask;
	private TrackerService trackerService;

	private boolean sessionLost;
	private AccountManager accountManager;
	boolean accountListenerRegistered;
	/**
	 * Set by handleRedirect so that the next handleRequest for a different view is dropped. Any
	 * unpaused handleRequest clears it again.
	 */
	private boolean skipNextNavigation;
	/**
	 * Time of the last back press that showed the exit toast. It is compared against a 1000 ms
	 * window in exitApp.
	 */
	private long lastBackPressTime;
	/**
	 * Set by the confirming second back press; onDestroy then exits the whole app through
	 * cleanupApp.
	 */
	private boolean exitRequested;
	/**
	 * True from onPause until onResume. handleRequest, openSeasonVillage and openPveMap defer
	 * their work while it is set.
	 */
	private boolean paused;
	/**
	 * Set when openSeasonVillage or openPveMap is called while paused; onResume replays it by
	 * calling openSeasonVillage.
	 */
	private boolean pendingVillageOpen;

	private OnAccountsUpdateListener accountsListener;
	private ServiceConnection billingConnection;
	private Plus.PlusOptions plusOptions = Plus.PlusOptions.builder().build();
	/**
	 * forceSignIn and signInReason are only written here by setSignInPending.
	 */
	boolean forceSignIn = false;
	/**
	 * onStop calls the game helper only while this is true; setSignInPending resets it to false.
	 */
	boolean connected;
	String signInReason = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a restore where the session has no player id, all setup is skipped and onResume
		// restarts from the splash screen instead.
		if (!isSessionLost(savedInstanceState)) {
			getMainLooper().getThread().setPriority(Thread.MAX_PRIORITY);
			initGameHelper();
			bindBillingService();
			trackerService = TrackerServiceFactory
					.getTrackerService(this, "http://www.tracker.example");
			// RGB_565 is a 16-bit window format with no alpha channel.
			getWindow().setFormat(PixelFormat.RGB_565);
			handler = new Handler();
			heartbeatRunnable = new HeartbeatRunnable(this);
			registerAccountListener();
			createPeriodicTask();
			// Runs last, after the handler, heartbeat and listeners exist, and builds the first
			// view from the intent extras.
			setupView();
		}
	}

	/**
	 * Only a restored instance (non-null bundle) can be marked lost; a fresh launch always returns
	 * false.
	 */
	private boolean isSessionLost(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String playerId = SessionUtils.getPlayerId();
			sessionLost = (playerId == null);
			return sessionLost;
		}
		return false;
	}

	private void bindBillingService() {
		billingConnection = new BillingServiceConnection(this);
		Intent serviceIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		// Setting the package makes the intent explicit, which bindService requires on Android 5.0
		// and later.
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, billingConnection,
				Context.BIND_AUTO_CREATE);
	}

	private void createPeriodicTask() {
		periodicTask = new PeriodicTask(this);
	}

	private void initGameHelper() {
		gameHelper = new GameHelper(this, clientFlags);
		gameHelper.a(true);
		gameHelper.a(plusOptions);
		GameHelper.GameHelperListener listener = createGameHelperListener();
		gameHelper.a(listener);
		gameHelper.b(0);
	}

	public TrackerService getTrackerService() {
		return trackerService;
	}

	protected GameHelper.GameHelperListener createGameHelperListener() {
		return new GameSignInListener(this);
	}

	/**
	 * Each call starts a new, unpooled thread.
	 */
	final void runInBackground() {
		Runnable runnable = new BackgroundTask(this);
		new Thread(runnable).start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (gameHelper != null) {
			gameHelper.a(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Skipped while the connected flag is false.
		if (gameHelper != null && connected) {
			gameHelper.d();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
	                                Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		// The two request-code checks are independent, and codes that match neither are ignored
		// here.
		if (requestCode == REQUEST_CODE_RESOLVE_ERR) {
			handleActivityResult(requestCode, responseCode, intent);
		}

		if (requestCode == BILLING_RESPONSE_CODE) {
			handleBillingResult(intent);
		}
	}

	private void handleBillingResult(Intent intent) {
		// A response code of 0 means success in Play billing. A missing extra also defaults to 0
		// and takes the same path.
		int responseCode = intent.getIntExtra("RESPONSE_CODE", 0);
		if (responseCode == 0) {
			PurchaseUtils.handlePurchase(this);
			if (currentView != null) {
				currentView.onPurchaseCompleted();
			}
		}
	}

	private void handleActivityResult(int requestCode, int responseCode,
	                                  Intent intent) {
		gameHelper.a(requestCode, responseCode, intent);
		if (responseCode == 10001) {
			gameHelper.m();
		}
	}

	private void registerAccountListener() {
		accountListenerRegistered = true;
		accountsListener = new AccountsUpdateListener(this);
		accountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);
		// With a null handler, callbacks arrive on the main thread. Passing false means the
		// listener is not called right away with the current accounts. The listener is removed
		// again in onDestroy.
		accountManager.addOnAccountsUpdatedListener(accountsListener, null, false);
	}

	@SuppressWarnings("unchecked")
	private void setupView() {
		setContentView(R.layout.activity_dispatcher);
		currentView = (ActivityBridge<? super b_2, ? extends BasePresenter>) createViewFromIntent();
		// A null back tag is used for the first view, so it gets no named entry to return to. The
		// listener is set after the view is shown.
		showCurrentView(null);
		currentView.setListener(this);
	}

	/**
	 * backTag is null for the first view and otherwise the canonical name of the view being left;
	 * navigateBack later looks fragments up by such names.
	 */
	private void showCurrentView(String backTag) {
		if (currentView != null) {
			FragmentManager fm = f();
			FragmentTransaction ft = fm.a();
			applyAnimations(ft);
			// Main views go into main_view_container and floating views into
			// floating_view_container. Both are tagged with their class name so they can be looked
			// up by that name later.
			if (currentView.isMainView()) {// Main view
				ft.b(R.id.main_view_container, (Fragment) currentView, currentView.getClass().getName());
				// The previous view's fragment, found by its tag, is added to the same transaction
				// when isOverlayView is true.
				if (isOverlayView()) {
					ft.b(f().a(currentViewClass));
				}
			} else {// Floating view
				ft.b(R.id.floating_view_container, (Fragment) currentView, currentView.getClass().getName());
			}
			if (backTag != null) {
				ft.a(backTag);
			}
			ft.b();
			fm.b();
		}
	}

	/**
	 * Because && binds tighter than ||, the PackageView check pairs only with "previous is not
	 * SeasonVillage". For example, a previous SeasonVillage with a current PackageView gives
	 * false, while a previous EventsList gives true whatever the current view is.
	 */
	private boolean isOverlayView() {
		return currentViewClass != null && (currentViewClass.equals(MatchUpView.class.getName())
				|| currentViewClass.equals(EspionageView.class.getName())
				|| currentViewClass.equals(InitiateAttackView.class.getName())
				|| !currentViewClass.equals(SeasonVillage.class.getName())
				&& currentView.getClass().getName().equals(PackageView.class.getName())
				|| currentViewClass.equals(EventsList.class.getName())
				|| currentViewClass.equals(BattleReport.class.getName())
				|| currentViewClass.equals(ProvinceOutpost.class.getName()));
	}

	@SuppressWarnings("unchecked")
	private <M extends b_2> ActivityBridge<? extends b_2, ? extends BasePresenter> createViewFromIntent() {
		Intent intent = getIntent();
		String viewName = intent.getStringExtra("view_class");
		Bundle viewArguments = intent.getBundleExtra("view_arguments");
		ModelHolder modelHolder = (ModelHolder) intent.getSerializableExtra("model");
		VillageData model = (VillageData) modelHolder.getModel(VillageData.class);
		return this.createView(viewName, viewArguments, model);
	}

	@SuppressWarnings("unchecked")
	private <M extends b_2> ActivityBridge<? extends b_2, ? extends BasePresenter> createView(
			String viewName, Bundle arguments, M model) {
		// Missing arguments are replaced with an empty bundle, so every view receives one.
		if (arguments == null) {
			arguments = new Bundle();
		}
		ActivityBridge<M, ? extends BasePresenter> view =
				(ActivityBridge<M, ? extends BasePresenter>) Fragment.a(this, viewName, arguments);
		view.setModel(model);
		return view;
	}

	@Override
	public void onBackPressed() {
		// The view gets the first chance to handle back and reaches navigateBack by calling
		// goBack.
		currentView.handleBackPressed();
	}

	@Override
	public void goBack() {
		navigateBack();
	}

	@Override
	public void openPveMap(Bundle arguments) {
		// When paused, only the flag is recorded; the arguments passed in are not kept.
		if (!paused) {
			replaceView(PVEMapView.class.getName(), arguments);
			skipTransition = false;
		} else {
			pendingVillageOpen = true;
		}
	}

	/**
	 * Reads the newest back-stack entry's name as a view class and fetches the fragment with that
	 * tag. It passes the leaving view's arguments and the earlier skipTransition value to
	 * onReturned. An empty stack gives index -1 and goes to exitApp instead.
	 */
	@SuppressWarnings("unchecked")
	private void navigateBack() {
		FragmentManager fm = f();
		int fragmentAtIndex = fm.d() - 1;
		if (fragmentAtIndex > -1) {
			Bundle fragmentArguments = ((Fragment) currentView).k();
			String viewClass = fm.a(fragmentAtIndex).c();
			currentView = (ActivityBridge<? super b_2, ? extends BasePresenter>) fm.a(viewClass);
			// The old value is captured because the village case resets the static field before
			// onReturned is called.
			boolean tmpSkipTransition = skipTransition;
			if (viewClass.equals(SeasonVillage.class.getName())) {
				skipTransition = false;
			}
			super.onBackPressed();
			currentView.onReturned(tmpSkipTransition, fragmentArguments);
		} else {
			exitApp();
		}
	}

	@Override
	public void openSeasonVillage() {
		if (!paused) {
			pushView(SeasonVillage.class.getName());
			skipTransition = false;
		} else {
			pendingVillageOpen = true;
		}
	}

	/**
	 * Uses POP_BACK_STACK_INCLUSIVE with the view's name, so the named view is expected to exist
	 * already. An IllegalStateException is logged and swallowed, which leaves currentView
	 * unchanged.
	 */
	@SuppressWarnings("unchecked")
	public void pushView(String viewName) {
		try {
			// The arguments of the view being left are handed to the view being returned to.
			Bundle viewBundle = ((Fragment) currentView).k();
			FragmentManager fm = f();
			int flags = FragmentManager.POP_BACK_STACK_INCLUSIVE;
			fm.a(viewName, flags);
			currentView = (ActivityBridge<? super b_2, ? extends BasePresenter>) fm.a(viewName);
			fm.b();
			currentView.onReturned(skipTransition, viewBundle);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void replaceView(String viewName, Bundle viewArguments) {
		try {
			FragmentManager fm = f();
			int flags = FragmentManager.POP_BACK_STACK_INCLUSIVE;
			fm.a(viewName, flags);
			currentView = (ActivityBridge<? super b_2, ? extends BasePresenter>) fm.a(viewName);
			fm.b();
			currentView.onReturned(skipTransition, viewArguments);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public <M extends b_2> void handleRequest(ModelResponse<M> modelResponse) {
		if (paused) {
			pendingRequest = (ModelResponse<? super b_2>) modelResponse;
		} else {
			pendingRequest = null;
			String viewClass = modelResponse.getViewClass();

			// For top-level classes the canonical name equals getName, so it matches the fragment
			// tags and the class-name constants.
			String oldViewClass = currentView.getClass().getCanonicalName();
			Bundle arguments = modelResponse.getArguments();
			M model = modelResponse.getModel();
			// Runs before the branches, so skipTransition is cleared even when the view is only
			// refreshed.
			clearVillageFlag(oldViewClass, viewClass);
			if (oldViewClass.equals(viewClass)) {
				currentView.updateArguments(arguments);
				currentView.updateModel(model);
			} else if (skipNextNavigation) {
				skipNextNavigation = false;
				return;
			} else {
				currentViewClass = oldViewClass;
				// The village and PVE map get onNavigatingAway before they are replaced.
				if (oldViewClass.equals(SeasonVillage.class
						.getCanonicalName())
						|| oldViewClass.equals(PVEMapView.class
						.getCanonicalName())) {
					currentView.onNavigatingAway();
				}
				currentView = (ActivityBridge<? super b_2, ? extends BasePresenter>) createView(
						viewClass, arguments, model);
				// The old class name becomes the back tag so that navigateBack can find this view
				// again.
				showCurrentView(oldViewClass);
				currentView.setListener(this);
				currentView.onShown();
			}
			skipNextNavigation = false;
		}
	}

	/**
	 * For example, BuildersGuildView to BuildersGuildView keeps skipTransition, while
	 * BuildersGuildView to SeasonVillage clears it. Leaving SeasonVillage always clears it.
	 */
	private void clearVillageFlag(String oldViewName, String newViewName) {
		if (oldViewName != null
				&& (oldViewName.equals(SeasonVillage.class.getName()) ||
				(oldViewName.equals(BuildersGuildView.class.getName())
						&& !newViewName
						.equals(BuildersGuildView.class.getName())))) {
			skipTransition = false;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleRedirect(RequestError error) {
		if (error != null) {
			String viewClass = error.getViewClass();

			String oldViewClass = currentView.getClass().getCanonicalName();
			if (!oldViewClass.equals(viewClass)) {
				currentViewClass = oldViewClass;
				if (oldViewClass.equals(SeasonVillage.class
						.getCanonicalName())
						|| oldViewClass.equals(PVEMapView.class
						.getCanonicalName())) {
					currentView.onNavigatingAway();
				}
				currentView = (ActivityBridge<? super b_2, ? extends BasePresenter>) createView(
						viewClass, null, null);
				Bundle arguments = error.getArguments();
				currentView.updateArguments(arguments);
				showCurrentView(oldViewClass);
				currentView.setListener(this);
				skipNextNavigation = true;
			}
		} else {
			// A null error schedules the heartbeat one second later. stopHeartbeat and onPause
			// remove it.
			handler.postDelayed(heartbeatRunnable, 1000);
		}
	}

	@Override
	public void handleError(Throwable error) {
		cancelViewRequests();
		if (currentView != null) {
			showToast(this, getString(R.string.probem_occurred), Toast.LENGTH_SHORT).show();
		}
		String message = error.getMessage();
		// The error message is matched by substring; a null message goes straight to the view's
		// showError.
		if (message != null && message.contains("Logged in from a different client")) {
			showAccountChooser();
		} else if (message != null && message.contains("Server Locked!")) {
			showServerLockedDialog();
		} else {
			currentView.showError(error);
		}
	}

	@Override
	public void stopHeartbeat() {
		handler.removeCallbacks(heartbeatRunnable);
		// Stopping the heartbeat also hides the progress dialog.
		hideProgress();
	}

	public void hideProgress() {
		if (progressDialog != null) {
			try {
				progressDialog.a();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showProgress() {
		// One dialog instance is created on first use and then reused, shown under the tag
		// "progress_dialog".
		if (progressDialog == null) {
			progressDialog = ProgressDialogFragment.newInstance();
			progressDialog.b(false);
		}
		if (!progressDialog.q()) {
			FragmentManager fm = f();
			progressDialog.a(fm, "progress_dialog");
		}
	}

	@Override
	protected void onShown() {
		super.onShown();
		currentView.onHostShown();
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		currentView.onHostHidden();
	}

	private void applyAnimations(FragmentTransaction ft) {
		if (currentView != null) {
			// The checks run in order (slide, zoom, PVE map, default), so a view reporting both
			// slide and zoom gets the slide set.
			if (currentView.usesSlideAnimation()) {// Slide animations
				applyAnimationSet(ft, 1);
			} else if (currentView.usesZoomAnimation()) {// Zoom Village screen from/to map tile animations
				applyAnimationSet(ft, 2);
			} else if (currentView.getClass().getName().equals(PVEMapView.class.getName())) {
				ft
						.a(R.anim.pve_fade_in_animation, R.anim.pve_fade_out_animation,
								R.anim.pve_fade_in_animation, R.anim.pve_fade_out_animation);
			} else {
				applyDefaultAnimation(ft);
			}
		}
	}

	private void applyAnimationSet(FragmentTransaction ft,
	                               int animationId) {
		// Only ids 1 and 2 apply animations; any other id leaves the transaction unchanged.
		switch (animationId) {
			case 1:
				ft.a(R.anim.slide_animation_to_left_enter,
						R.anim.slide_animation_to_left_exit,
						R.anim.slide_animation_to_right_enter,
						R.anim.slide_animation_to_right_exit);
				break;
			case 2:
				ft.a(R.anim.zoom_village_tile_tap_animation_enter, 0, 0,
						R.anim.zoom_back_to_village_animation_exit);
				break;
		}
	}

	private void applyDefaultAnimation(FragmentTransaction ft) {
		if (f().d() > 0) {
			ft.a(0);
		}
	}

	/**
	 * For example, with a first press at 5000 ms, a press at 5800 ms (800 ≤ 1000) exits, while a
	 * press at 6200 ms only shows the toast again.
	 */
	private void exitApp() {
		long time = System.currentTimeMillis();
		if (time - lastBackPressTime > 1000) {
			lastBackPressTime = time;
			Toast toast = showToast(this, getString(R.string.exit_toast_text),
					Toast.LENGTH_LONG);
			toast.show();

			Handler handler = new Handler();
			handler.postDelayed(new ToastCancelRunnable(this, toast),
					1200);
		} else {
			// onDestroy sees this flag and calls the application's exit.
			exitRequested = true;
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sessionLost) {
			restartFromSplash();
		} else {
			// A new scheduler is created on each resume because onPause shuts the previous one
			// down. The periodic task first runs after 30 s and then every 180 s.
			scheduler = Executors.newSingleThreadScheduledExecutor();
			if (scheduler != null && periodicTask != null) {
				scheduler.scheduleAtFixedRate(periodicTask, 30, 180, TimeUnit.SECONDS);
			}
			if (trackerService != null) {
				trackerService.onResume();
			}
			// Cleared before replaying, because handleRequest would otherwise just store the
			// result again.
			paused = false;
			try {
				// Only the exception matters here: an IllegalStateException sends the user back to
				// the splash screen.
				AuthRegistry.getInstance();
			} catch (IllegalStateException e) {
				restartFromSplash();
				return;
			}
			// A pending village opening wins over a pending result; only one of the two is
			// replayed.
			if (pendingVillageOpen) {
				pendingVillageOpen = false;
				openSeasonVillage();
			} else if (pendingRequest != null) {
				handleRequest(pendingRequest);
			}
		}
	}

	@Override
	protected void onPause() {
		// Stopping the scheduler and heartbeat here keeps the periodic and heartbeat work from
		// running while the activity is not in the foreground.
		if (scheduler != null) {
			scheduler.shutdown();
			scheduler = null;
		}
		if (handler != null && heartbeatRunnable != null) {
			handler.removeCallbacks(heartbeatRunnable);
		}
		hideProgress();
		paused = true;
		if (trackerService != null) {
			trackerService.onPause();
		}
		super.onPause();
	}

	@Override
	protected String getLogoutScreen() {
		// Returns "N/A" when no view has been created.
		return currentView != null ? currentView.getClass().getName() : "N/A";
	}

	@Override
	protected void onDestroy() {
		// The static field is cleared so that a later instance does not see this activity's
		// previous view.
		currentViewClass = null;
		if (accountManager != null && accountsListener != null) {
			accountManager.removeOnAccountsUpdatedListener(accountsListener);
		}
		cleanupApp();
		// The billing connection is unbound only when billingHelper is non-null.
		if (billingHelper != null) {
			unbindService(billingConnection);
		}
		super.onDestroy();
	}

	public void cancelViewRequests() {
		if (currentView != null) {
			currentView.cancelRequests();
		}
	}

	private void cleanupApp() {
		if (exitRequested) {
			ImperiaSeasonsApp.getInstance().exit();
		}
	}

	public static String getCurrentViewClass() {
		// Returns an empty string instead of null.
		return currentViewClass != null ? currentViewClass : "";
	}

	public static void setCurrentViewClass(String currentViewClass) {
		DispatcherActivity.currentViewClass = currentViewClass;
	}

	public static void setSkipTransition(boolean skipTransition) {
		DispatcherActivity.skipTransition = skipTransition;
	}

	public static boolean getSkipTransition() {
		return skipTransition;
	}

	private void showAccountChooser() {
		AccountManager am = (AccountManager) getSystemService(ACCOUNT_SERVICE);
		// Only accounts of type "com.google" are offered, and their names go to both the dialog
		// and its listener.
		Account[] accounts = am.getAccountsByType("com.google");
		String[] accountNames = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			accountNames[i] = accounts[i].name;
		}
		AccountChoiceDialog dialog = AccountChoiceDialog.newInstance(accountNames,
				getString(R.string.error),
				getString(R.string.logout_from_another),
				new AccountChoiceListener(this, accountNames));
		dialog.b(false);
		dialog.a(f(), "accounts_dialog");
	}

	private void showServerLockedDialog() {
		ServerLockedClickListener action = new ServerLockedClickListener(this);
		MessageDialogFragment dialog = MessageDialogFragment.newInstance(getString(R.string.server_locked_title),
				getString(R.string.server_locked_message),
				getString(R.string.exit_game_btn), action);
		dialog.b(false);
		dialog.a(f(), "server locked dialog");
	}

	/**
	 * NO_HISTORY keeps the splash screen out of the task's history. This activity is finished
	 * before the splash screen starts.
	 */
	final void restartFromSplash() {
		Intent intent = new Intent(this, SplashActivity.class);

		int flags = Intent.FLAG_ACTIVITY_NO_HISTORY;
		intent.setFlags(flags);
		finish();
		startActivity(intent);
	}

	public boolean isSignedIn() {
		return gameHelper.c();
	}

	/**
	 * Creates the helper on demand, which covers instances whose onCreate skipped setup.
	 */
	public GoogleApiClient getGameClient() {
		if (gameHelper == null) {
			initGameHelper();
		}
		return gameHelper.b();
	}

	public void setSignInPending(boolean value, String reason) {
		this.forceSignIn = value;
		this.signInReason = reason;
		// The connected flag is reset, so onStop makes no helper call until it is set again.
		this.connected = false;
		gameHelper.f();
	}

	/**
	 * Does nothing unless signed in; a SecurityException is logged and swallowed.
	 */
	public void startSessionTask() {
		if (isSignedIn()) {
			try {
				gameHelper.e();

				AsyncTask<Void, ?, AccountInfoResponse> task = new AccountInfoTask();
				task.execute();

			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
	}

	public com.android.a.a.a_2 getBillingHelper() {
		return billingHelper;
	}

	/**
	 * Fetches account info for the stored player id off the main thread. An IOException yields
	 * null, and handleResult currently ignores the result.
	 */
	private class AccountInfoTask
			extends AsyncTask<Void, Object, AccountInfoResponse> {

		@Override
		protected AccountInfoResponse doInBackground(Void... params) {
			return fetchInBackground(params);
		}

		protected AccountInfoResponse fetchInBackground(Void... params) {
			SeasonsApi.PlayerRequests inRequest =
					AuthRegistry.getInstance().getApi();
			String playerId = SessionUtils.getPlayerId();
			try {
				return inRequest.accountInfo(playerId).f();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(AccountInfoResponse result) {
			handleResult(result);
		}

		protected void handleResult(AccountInfoResponse result) {
		}
	}

	/**
	 * Fetches achievement ids for the stored player id in the background. Back on the main thread,
	 * each id is passed with the game client to the games API, but only while signed in.
	 */
	class AchievementSyncTask
			extends AsyncTask<Void, Object, AchievementsResponse> {

		@Override
		protected AchievementsResponse doInBackground(Void... params) {
			return fetchInBackground(params);
		}

		protected AchievementsResponse fetchInBackground(Void... params) {
			SeasonsApi.PlayerRequests inRequest =
					AuthRegistry.getInstance().getApi();
			String playerId = SessionUtils.getPlayerId();
			try {
				return inRequest.achievements(playerId).f();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(AchievementsResponse result) {
			handleResult(result);
		}

		protected void handleResult(AchievementsResponse result) {
			if (result != null && gameHelper.c()) {
				List<String> achievements = result.getAchievementIds();
				// A null or empty list produces no games calls.
				if (achievements != null && !achievements.isEmpty()) {
					Log.d("Dispatcher", "" + achievements);
					for (String achi : achievements) {
						com.google.android.gms.games.b.g.a(getGameClient(), achi);
					}
				}
			}
		}
	}
}
