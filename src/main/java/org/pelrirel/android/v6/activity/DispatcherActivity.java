/*
 * Hosts one ImperiaView fragment at a time, chosen by the "view_class" intent extra, and routes
 * each navigation either into the shown view or into a new activity started with the view_class,
 * entity, view_params and should_pop_back_stack extras. onCreate first takes the caller from the
 * static starting field as opener, may reset global state and restart at login, then init builds
 * the layout and adds the first fragment. When the view reports itself shown through onRefresh, it
 * receives either a pending request from the ListenerChain singleton or the entity from the
 * intent. onMessage and handleNavigationRequest share that singleton's target class and pending
 * request across activities, and results of started screens come back under request code 13 and
 * reload the current view.
 */
package org.pelrirel.android.v6.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import login.SplashLoginFragment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;
import java.util.Locale;

import app.sound.SoundControl;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ScreenUtils;

import app.chooserealm.ChooseRealmFragment;
import app.chooserealm.ChooseRealmSettingsFragment;

import app.fragments.TabHostFragment;

import app.dialog.LoadingDialog;

import app.callbacks7.DispatcherUnregisterReceiver;

import login.JoyGameLoginFragment;

import login.LoginScreen;

import org.pelrirel.android.v6.util.BitmapHelper;

import navigation.ListenerChain;

public class DispatcherActivity extends SoundFxActivity implements Controller.ControllerCallbacks, ImperiaView.RefreshListener, ImperiaView.BundleCallback, ImperiaView.ItemMarker {

    /**
     * Set to true in onCreate when the base URL is missing. navigateTo reads it and clears it on
     * the next navigation to the start screen, so only that first navigation also gets NEW_TASK
     * and CLEAR_TASK.
     */
    public static boolean isFirstLaunch;
    /**
     * Set in onResumeFragments to the activity whose fragments last resumed. onFailure forwards a
     * failure to it when this activity's state is already saved.
     */
    public static volatile DispatcherActivity currentInstance;
    /** The screen that started this one (navigateTo), and the one being started now. */
    public DispatcherActivity opener;
    /**
     * navigateTo sets this to the caller just before startActivityForResult. The next onCreate
     * copies it into opener and clears it, so an activity created without navigateTo reads null
     * unless such a start is still pending.
     */
    public static DispatcherActivity starting;
    public Handler handler;
    public DispatcherUnregisterReceiver connectivityReceiver;
    /**
     * Registered only by a tablet root dispatcher that opens another dispatcher. It unregisters
     * itself on "on_next_view_shown", which onRefresh broadcasts once the next view is shown.
     */
    private BroadcastReceiver nextViewShownReceiver;
    public boolean isTablet;
    /**
     * True only when the runtime class is exactly DispatcherActivity, so it is false in a subclass
     * such as MainGameActivity.
     */
    public boolean isDispatcherRoot;

    /**
     * Set by onRefresh. Until then, onNavigate does not update the current view in place and hands
     * the request to handleNavigationRequest instead.
     */
    public boolean viewShown = false;
    public boolean isPopping;
    /**
     * loadingRunnable reads these flags. skipLoading turns the next run into a no-op and is reset
     * by it. showLoading must be true for the dialog to appear. A non-null loadingDialog prevents
     * a second dialog.
     */
    public boolean skipLoading;
    public boolean showLoading;
    public LoadingDialog loadingDialog;

    /**
     * Fragment tag that returnToGame passes to restoreView when this is a MainGameActivity.
     */
    public String pendingViewClass;
    /**
     * showCurrentView prefers this over the intent's "entity" extra and clears it once used.
     */
    public Serializable pendingEntity;

    public FrameLayout mainContainer;

    /**
     * Most navigation paths (navigateTo, onNavigate, onMessage, updateView, onRefresh) dereference
     * this without a null check, so they need a view to be shown first.
     */
    public ImperiaView<Serializable, ?> currentView;

    /**
     * Puts the refresh source into the bundle it receives and returns that same bundle, or a new
     * one when null is passed. goBack and onRestore use source 1 and returnToGame and restoreView
     * use 2, e.g. withRefreshSource(2, null) returns a bundle holding only arg_refresh_source=2.
     */
    public static Bundle withRefreshSource(int type, Bundle arguments) {
        Bundle fragmentArguments = arguments;
        if (fragmentArguments == null) {
            fragmentArguments = new Bundle();
        }
        fragmentArguments.putInt("arg_refresh_source", type);
        return fragmentArguments;
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-state trim levels free bitmaps. Other levels, such as the background
        // ones, only reach the base class.
        if (level == TRIM_MEMORY_RUNNING_MODERATE || level == TRIM_MEMORY_RUNNING_LOW
                || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            BitmapHelper.releaseMemory();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        BitmapHelper.releaseMemory();
    }

    /**
     * A null view, such as when createView failed, or a null manager leaves the screen unchanged.
     * The fragment is tagged with its class name, which restoreView later uses with
     * findFragmentByTag.
     */
    public <E extends Serializable> void showFragment(ImperiaView<Serializable, ?> imperiaView, String viewClassName,
                                                      FragmentManager fragmentManager) {
        if (imperiaView == null || fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On tablets ChooseRealmFragment goes into main_screen_container. Every other view, and
        // every view on phones, goes into main_container.
        if (isTablet && viewClassName.equals(ChooseRealmFragment.class.getCanonicalName())) {
            transaction.add(R.id.main_screen_container, (Fragment) imperiaView, viewClassName);
        } else {
            transaction.add(R.id.main_container, (Fragment) imperiaView,
                    viewClassName);
        }
        // currentView changes before the commit. executePendingTransactions then attaches the
        // fragment synchronously, so the view is in place when this method returns.
        currentView = imperiaView;
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Builds the view by class name and registers this activity as its refresh listener, bundle
     * callback and item marker. The arguments go in through onSaveState, and "waiting_for_model"
     * sets its loading state. Any exception, such as an unknown class name, is logged and gives
     * null.
     */
    public final ImperiaView createView(Bundle arguments, String viewClassName) {
        ImperiaView imperiaView;
        try {
            imperiaView = ImperiaView.ViewCreator.create(viewClassName);
            imperiaView.setRefreshListener(this);
            imperiaView.addBundleCallback(this);
            imperiaView.showItems(this);
            imperiaView.onSaveState(arguments);
            imperiaView.setLoading(arguments != null && arguments.getBoolean("waiting_for_model", false));
        } catch (Exception e) {
            Log.e("DispatcherActivity",
                    "Error while creating an instance of the requested view class!!! " + e.getMessage(), e);
            imperiaView = null;
        }
        return imperiaView;
    }

    /**
     * init inflates this layout and expects it to contain main_container. Subclasses can return
     * their own layout.
     */
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    /** The shown screen loads its data again, so the diamond balance it shows is current. */
    public void updateDiamondsBalance(Bundle bundle) {
        if (currentView != null) {
            currentView.reload(bundle);
        }
    }

    public boolean isViewHandled(String className) {
        return false;
    }

    public <E extends Serializable> void navigateTo(final String viewClassName, final E model, final Bundle arguments,
                                                    final boolean popBackStack) {
        // Resolves which activity class hosts the requested view. The in-place return below
        // applies only when that class is DispatcherActivity itself.
        Class activityClass = ActivityRouter.resolveActivityClass(viewClassName);
        // A screen open under this one is returned to with a model, as the start screen is
        // (CLEAR_TOP): the screens over it close and it shows the model (a screen's back that
        // loads its parent). One still loading (no model yet) opens as a new screen. The search
        // ends at the start screen: what lay under it was closed when it came back (CLEAR_TOP).
        for (DispatcherActivity below = opener; model != null && DispatcherActivity.class.equals(activityClass)
                && below != null && DispatcherActivity.class.equals(below.getClass()); below = below.opener) {
            // Activities already finishing are skipped. A match is by the canonical class name of
            // the view each one shows.
            if (!below.isFinishing() && below.currentView != null
                    && viewClassName.equals(below.currentView.getClass().getCanonicalName())) {
                // Finishes every activity from this one down the opener chain, stopping before the
                // match. For example, if A shows X and opened B, which opened C, then C navigating
                // to X with a model finishes C and B and hands the request to A.
                for (DispatcherActivity above = this; above != below; above = above.opener) {
                    above.finish();
                }
                below.onNavigate(new NavigationRequest<>(arguments, model, viewClassName));
                return;
            }
        }
        final Intent intent = new Intent(this, activityClass);
        int[] flags;
        // The splash login screen and the start screen hosted by MainGameActivity reuse an
        // existing instance through CLEAR_TOP and SINGLE_TOP. Other targets get no extra flags.
        if (SplashLoginFragment.class.getCanonicalName().equals(viewClassName)) {
            flags = new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP};
        } else if (MainGameActivity.class.equals(activityClass) &&
                ActivityRouter.getStartActivityClass().getCanonicalName().equals(viewClassName)) {
            if (isFirstLaunch) {
                isFirstLaunch = false;
                flags = new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TASK};
            } else {
                flags = new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP};
            }
        } else {
            flags = new int[0];
        }
        for (int flag : flags) {
            intent.addFlags(flag);
        }
        // Only the key's presence counts, not its value. The launch is made without animation and
        // this activity finishes at once, before the action callback below starts the intent.
        if (arguments != null && arguments.containsKey("no_transition_animation")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
        }

        // The zoom-in animation is used only when leaving the start screen for a plain
        // DispatcherActivity. Otherwise 0 gives overridePendingTransition no enter animation.
        int animationId = 0;
        if (ActivityRouter.getStartActivityClass().equals(currentView.getClass()) &&
                activityClass.equals(DispatcherActivity.class)) {
            animationId = R.anim.screen_zoom_in_appear_animation;
        }
        final int animationResId = animationId;

        boolean opensDispatcher = DispatcherActivity.class.equals(activityClass);

        if (isDispatcherRoot && opensDispatcher && ScreenUtils.isTablet(this)) {
            // Unregisters itself once the next view has been shown
            if (nextViewShownReceiver != null) {
                unregisterReceiver(nextViewShownReceiver);
            }
            nextViewShownReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent receivedIntent) {
                    DispatcherActivity.this.unregisterReceiver(this);
                    // The field is cleared only if it still holds this receiver, so a newer
                    // receiver registered by a later navigateTo keeps its reference.
                    if (nextViewShownReceiver == this) {
                        nextViewShownReceiver = null;
                    }
                }
            };
            registerReceiver(nextViewShownReceiver, new IntentFilter("on_next_view_shown"));
        }

        // The intent is filled and started only inside the view's action callback, so no activity
        // starts until the view calls onAction.
        currentView.showActionDialog(viewClassName, new ImperiaView.ActionCallback() {

            @Override
            public void onAction() {
                ListenerChain listenerChain = ListenerChain.getInstance();
                // If a single-top request for this same view class was stored in the ListenerChain
                // (see handleNavigationRequest), its model and arguments replace the ones passed
                // here. The chain is then cleared so the request is used only once.
                NavigationRequest navigationRequest =
                        viewClassName.equals((String) listenerChain.targetViewClass)
                                ? (NavigationRequest) listenerChain.pendingRequest
                                : null;
                Serializable navigatedModel;
                Bundle navigatedBundle;
                if (navigationRequest != null) {
                    ListenerChain resetChain = ListenerChain.getInstance();
                    resetChain.pendingRequest = null;
                    resetChain.targetViewClass = null;
                    navigatedModel = navigationRequest.data;
                    navigatedBundle = navigationRequest.arguments;
                } else {
                    navigatedModel = model;
                    navigatedBundle = arguments;
                }
                intent.putExtra("view_class", viewClassName);
                intent.putExtra("entity", navigatedModel);
                intent.putExtra("view_params", navigatedBundle);
                intent.putExtra("should_pop_back_stack", popBackStack);
                // Must be set before startActivityForResult so the new activity's onCreate can
                // link back to this one as opener.
                starting = DispatcherActivity.this;
                // Request code 13 brings the result back to onActivityResult, which reloads the
                // current view through deliverResult.
                startActivityForResult(intent, 13);
                overridePendingTransition(animationResId, 0);

                // On phones, "finish_current_activity" in the bundle, or leaving
                // ChooseRealmSettingsFragment, finishes this activity after the launch. The key is
                // removed so the same bundle does not trigger it again. On tablets this activity
                // stays open.
                if (!ScreenUtils.isTablet(DispatcherActivity.this)) {
                    if (navigatedBundle != null && navigatedBundle.containsKey("finish_current_activity")) {
                        navigatedBundle.remove("finish_current_activity");
                        finish();
                    } else if (currentView != null &&
                            ChooseRealmSettingsFragment.class.getCanonicalName()
                                    .equals(currentView.getClass().getCanonicalName())) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * One run either uses up skipLoading or shows a non-cancelable loading dialog once. The dialog
     * is shown only when getSafeFragmentManager returns a manager.
     */
    public final Runnable loadingRunnable = new Runnable() {
        @Override
        public final void run() {
            if (skipLoading) {
                skipLoading = false;
                return;
            }
            if (showLoading && loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                if (loadingDialog != null) {
                    loadingDialog.setCancelable(false);
                    FragmentManagerWrapper fm = getSafeFragmentManager();
                    if (fm != null) {
                        loadingDialog.show(fm, "loading_dialog_id");
                    }
                }
            }
        }
    };

    /**
     * Reloads the shown view with the extras of a result from a started screen. Null data or no
     * view changes nothing.
     */
    public void deliverResult(Intent data) {
        if (currentView == null || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        currentView.reload(bundle);
    }

    /**
     * In MainGameActivity the saved fragment is restored in place. Elsewhere an existing
     * MainGameActivity is brought forward with CLEAR_TOP and SINGLE_TOP, which closes the
     * activities above it. When the arguments hold no view_class, its onNewIntent just reloads its
     * current view with these extras, tagged refresh source 2.
     */
    public final void returnToGame(Bundle arguments) {
        if (this instanceof MainGameActivity) {
            restoreView(arguments, pendingViewClass);
        } else {
            Intent intent = new Intent(this, MainGameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(withRefreshSource(2, arguments));
            startActivity(intent);
            if (ScreenUtils.isTablet(this)) {
                overridePendingTransition(0, R.anim.screen_fade_out_animation);
            }
        }
    }

    public void restoreView(Bundle arguments, String viewClassName) {
        // The soft keyboard is hidden first. A bare View stands in when nothing has focus, because
        // hideSoftInputFromWindow needs a window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            // If no view currently has focus, create a new one, just so we can grab a window token from it
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (viewClassName != null) {
            try {
                isPopping = true;
                FragmentManager fragmentManager = getSupportFragmentManager();
                // If no fragment has this tag, currentView stays as it was and is not reloaded,
                // though the back stack is still popped.
                ImperiaView imperiaView = (ImperiaView) fragmentManager.findFragmentByTag(viewClassName);
                if (imperiaView != null) {
                    currentView = imperiaView;
                }
                // POP_BACK_STACK_INCLUSIVE pops every entry down to and including the one named
                // viewClassName.
                fragmentManager.popBackStackImmediate(viewClassName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.executePendingTransactions();
                arguments = withRefreshSource(2, arguments);
                if (imperiaView != null) {
                    // The restored view's content is cleared before it reloads, with the arguments
                    // tagged refresh source 2.
                    currentView.clearContent();
                    currentView.reload(arguments);
                }
            } catch (Exception ignore) {
                // Any failure while restoring is only printed, which leaves whatever back stack
                // state had been reached.
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Empty here. showInitialView calls it before adding the first fragment, so a subclass can
     * clear its back stack there.
     */
    public void popBackStack(FragmentManager fragmentManager) {

    }

    public void goBack(Bundle arguments) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Index of the top back stack entry: a count of 1 gives 0, and an empty stack gives -1,
        // which takes the else branch.
        int backStackEntryCount = fragmentManager.getBackStackEntryCount() - 1;
        if (backStackEntryCount > -1) {
            // With entries but the activity not resumed, nothing happens.
            if (resumed) {
                try {
                    // The fragment tagged with the top entry's name becomes currentView, then the
                    // base class pops the entry. super.onBackPressed skips this class's override,
                    // which only refreshes. The view is then cleared and reloaded.
                    currentView = (ImperiaView) fragmentManager.findFragmentByTag(
                            fragmentManager.getBackStackEntryAt(backStackEntryCount).getName());
                    super.onBackPressed();
                    currentView.clearContent();
                    currentView.reload(arguments);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        } else {
            // With an empty back stack the screen ends. It returns RESULT_OK with refresh source
            // 1, which the opener receives under request code 13 and passes to deliverResult.
            Intent data = new Intent();
            data.putExtras(withRefreshSource(1, arguments));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Starts LoginActivity on the splash login view with the crash flag and refresh_view set. This
     * activity finishes first with no animation. Any exception is only printed.
     */
    public void restartToLogin() {
        try {
            Context context = PelriRelV6App.instance;
            Intent intent = new Intent(context, LoginActivity.class);
            String viewClassName = SplashLoginFragment.class.getCanonicalName();
            intent.putExtra("view_class", viewClassName);
            intent.putExtra("extra_app_crash", true);
            Bundle bundle = new Bundle();
            bundle.putBoolean("refresh_view", true);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no null check. The only caller here, onNavigate, has already used currentView.
     */
    public <E extends Serializable> void updateView(E model, Bundle arguments) {
        currentView.onSaveState(arguments);
        currentView.showData(model);
        currentView.hideProgress();
    }

    /**
     * The entity comes from pendingEntity, or else from the intent's "entity" extra. That extra is
     * removed so a later call does not show the same entity again.
     */
    public <E extends Serializable> void showCurrentView() {
        if (currentView != null) {
            currentView.onLanguageChanged();
            Serializable entity;
            if (pendingEntity != null) {
                entity = pendingEntity;
                pendingEntity = null;
            } else {
                Intent intent = getIntent();
                entity = intent.getSerializableExtra("entity");
                intent.removeExtra("entity");
            }
            if (currentView != null) {
                // Without an entity, every view except the three login screens shows its loading
                // state and waits for a later navigation to bring data.
                if (entity == null) {
                    String canonicalName = currentView.getClass().getCanonicalName();
                    // Only these views can be shown without an entity
                    if (!SplashLoginFragment.class.getCanonicalName().equals(canonicalName)
                            && !JoyGameLoginFragment.class.getCanonicalName().equals(canonicalName)
                            && !LoginScreen.class.getCanonicalName().equals(canonicalName)) {
                        currentView.showLoading();
                        return;
                    }
                }
                currentView.showData(entity);
                currentView.hideProgress();
            }
        }
    }

    /**
     * The content view must be set before main_container can be found. showInitialView then adds
     * the first fragment.
     */
    public void init() {
        setContentView(getLayoutId());
        mainContainer = (FrameLayout) findViewById(R.id.main_container);
        View rootView = getWindow().getDecorView().getRootView();
        showInitialView(rootView);
    }

    /**
     * Shows the view named by the "view_class" intent extra, with the "view_params" bundle as its
     * arguments. A failed createView makes showFragment do nothing.
     */
    public void showInitialView(View rootView) {
        Intent intent = getIntent();
        String viewClassName = intent.getStringExtra("view_class");
        Bundle arguments = intent.getBundleExtra("view_params");
        ImperiaView imperiaView = createView(arguments, viewClassName);
        FragmentManager fragmentManager = getSupportFragmentManager();
        popBackStack(fragmentManager);
        showFragment(imperiaView, viewClassName, fragmentManager);
    }

    /**
     * Calls onDestroyView2 on the current view unless it is the start screen. onMessage calls this
     * before navigating elsewhere.
     */
    @Override
    public final void onNavigateAway() {
        final ImperiaView<Serializable, ?> imperiaView = currentView;
        if (imperiaView != null) {
            if (!imperiaView.getClass().equals(ActivityRouter.getStartActivityClass())) {
                currentView.onDestroyView2();
            }
        }
    }

    @Override
    public final void onFinish() {
        if (currentView != null) {
            currentView.onLanguageChanged();
        }
    }

    @Override
    public final <E extends Serializable> void onNavigate(NavigationRequest<E> navigationRequest) {
        currentView.onLanguageChanged();
        final String viewClassName = navigationRequest.viewClassName;
        final E model = navigationRequest.data;

        // The music change happens even when a message below stops the navigation.
        if (model instanceof BaseEntity) {
            BaseEntity entity = (BaseEntity) model;
            if (entity != null && entity.getMusic() != null) {
                String group = entity.getMusic().getGroup();
                if (group != null) {
                    SoundControl sound = soundService;
                    if (sound != null) {
                        sound.changeMusicGroup(group);
                    }
                }
            }
        }

        if (model instanceof BaseEntity) {
            BaseEntity entity = (BaseEntity) model;
            if (entity != null) {
                Message[] messages = entity.getMessages();
                // Only the first message's type is checked, and only after hasMessages confirms
                // there is one.
                if (entity.hasMessages()) {
                    int messageType = messages[0].getType();
                    if (messageType == 5) {
                        currentView.showTitle(messages[0].getText());
                        return;
                    }
                }
            }
        }

        if (model instanceof BaseEntity) {
            BaseEntity entity = (BaseEntity) model;
            if (entity != null) {
                Message[] messages = entity.getMessages();
                if (entity.hasMessages()) {
                    int messageType = messages[0].getType();
                    if (messageType == 7) {
                        String messageText = messages[0].getText();
                        // A message without text is shown as an empty string.
                        if (messageText == null) {
                            messageText = "";
                        }
                        currentView.showMessage(messageText);
                        return;
                    }
                }
            }
        }

        // The view is updated in place only if it is the requested class and has already been
        // shown through onRefresh. Otherwise the request is dispatched.
        boolean isCurrentTarget = currentView.getClass().getCanonicalName().equals(viewClassName);
        if (isCurrentTarget && viewShown) {
            ImperiaView<Serializable, ?> imperiaView = currentView;
            // A TabHostFragment that has finished loading (it holds its model) ignores a repeated
            // single-top request for itself. Any other view, or a non single-top request, gets the
            // new model pushed in.
            if (!(imperiaView instanceof TabHostFragment) || ((AbstractView) imperiaView).isLoading()
                    || ((AbstractView) imperiaView).model == null || !navigationRequest.singleTop) {
                updateView(model, navigationRequest.arguments);
            }
        } else {
            handleNavigationRequest(navigationRequest);
        }
    }

    @Override
    public void onMessage(Bundle bundle, String dispatcherClass) {
        // A null class is ignored, and a message for the class already shown changes nothing.
        if (dispatcherClass == null) {
            return;
        }
        String currentViewClassName = currentView.getClass().getCanonicalName();

        if (!dispatcherClass.equals(currentViewClassName)) {
            onNavigateAway();
            ListenerChain listenerChain = ListenerChain.getInstance();
            // The chain is cleared and then given the new target, so a single-top request that
            // comes later for that class is kept for the screen about to open. navigateTo runs
            // with no model, so a new activity is always started.
            listenerChain.pendingRequest = null;
            listenerChain.targetViewClass = null;
            ListenerChain.getInstance().targetViewClass = dispatcherClass;
            navigateTo(dispatcherClass, null, bundle, false);
        }
    }

    public <E extends Serializable> void handleNavigationRequest(NavigationRequest<E> navigationRequest) {
        // Single-top requests never navigate directly. One is stored as the chain's pending
        // request only when its class is the chain's current target, and is dropped otherwise.
        // onAction or the new screen's onRefresh takes it up later.
        if (navigationRequest.singleTop) {
            String targetViewClass = (String) ListenerChain.getInstance().targetViewClass;
            String navigationViewClass = navigationRequest.viewClassName;
            if (navigationViewClass.equals(targetViewClass)) {
                ListenerChain listenerChain = ListenerChain.getInstance();
                if (navigationRequest.viewClassName.equals((String) listenerChain.targetViewClass)) {
                    listenerChain.pendingRequest = navigationRequest;
                }
            }
        } else {
            // Other requests start navigation, with clearBackStack sent as should_pop_back_stack.
            navigateTo(navigationRequest.viewClassName, navigationRequest.data, navigationRequest.arguments,
                    navigationRequest.clearBackStack);
        }
    }

    @Override
    public void onRestore(Bundle bundle) {
        // MainGameActivity pops its own fragment back stack. Other activities end with RESULT_OK
        // and refresh source 1, which their opener receives.
        if (this instanceof MainGameActivity) {
            goBack(bundle);
        } else {
            Intent data = new Intent();
            data.putExtras(withRefreshSource(1, bundle));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onSoundServiceBound() {
        // When the service binds, the music group is set to the shown view's screen name.
        final ImperiaView<Serializable, ?> imperiaView = currentView;
        if (imperiaView != null) {
            String group = imperiaView.getScreenName();
            SoundControl sound = soundService;
            if (sound != null) {
                sound.changeMusicGroup(group);
            }
        }

        // After a restart, volume settings are reapplied only while the screen is on. restarted is
        // cleared even when the service is null.
        if (restarted) {
            if (soundService != null) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                boolean screenOn = false;
                if (pm != null) {
                    screenOn = pm.isScreenOn();
                }
                if (screenOn) {
                    soundService.applyVolumeSettings();
                }
            }
            restarted = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentView != null) {
            // While a view is shown, only back and volume keys reach the base class, and every
            // other key is consumed. With no view, every key goes to the base class.
            if (keyCode == KeyEvent.KEYCODE_BACK ||
                    keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                    keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                    keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                return super.onKeyDown(keyCode, event);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        // A touch outside the window shows the view's empty state and is consumed.
        if (MotionEvent.ACTION_OUTSIDE == action) {
            if (currentView != null) {
                currentView.showEmpty();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the caller from the static field and clears it at once, so a later activity
        // created some other way does not pick up this link.
        opener = starting;
        starting = null;
        isTablet = ScreenUtils.isTablet(this);
        isDispatcherRoot = DispatcherActivity.class.equals(getClass());
        // Only a plain DispatcherActivity changes theme. View classes in loginActivityClasses get
        // the login theme and all others the dispatcher theme. setTheme is skipped when the
        // manifest theme already matches.
        if (isDispatcherRoot) {
            Intent localIntent = getIntent();
            String viewClassName = localIntent.getStringExtra("view_class");
            int currentTheme = 0;
            try {
                PackageManager pm = getPackageManager();
                ActivityInfo info = pm.getActivityInfo(getComponentName(), 0);
                currentTheme = info.theme;
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                nameNotFoundException.printStackTrace();
            }
            int intentTheme;
            if (ActivityRouter.loginActivityClasses.contains(viewClassName)) {
                intentTheme = R.style.AppThemeLogin;
            } else {
                intentTheme = R.style.ThemeDispatcher;
            }
            if (currentTheme != intentTheme)
                setTheme(intentTheme);
        }
        // A null or empty base URL resets global state to defaults. The language is then taken
        // from preferences, or from the device language mapped to a supported one, and the app
        // restarts at login. init still runs afterwards on this finishing activity.
        boolean needRefresh = PelriRelV6App.getBaseUrl() == null || PelriRelV6App.getBaseUrl().equals("");
        if (needRefresh) {
            PelriRelV6App.resetState();
            PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
            isFirstLaunch = true;
            PelriRelV6App app = PelriRelV6App.instance;
            if (app != null) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
                String defaultLanguageCode = preferences.getString("newDefaultLanguage",
                        LocaleManager.getSupportedLanguage(Locale.getDefault().getLanguage()));
                PelriRelV6App.defaultLanguage = defaultLanguageCode;
                LocaleManager.applyLocale(PelriRelV6App.mapCategoryIndex, defaultLanguageCode);
            }
            restartToLogin();
        }
        init();
        // Phones use RGB_565. Only a tablet root dispatcher becomes transparent, and tablet
        // subclasses keep their format.
        if (!isTablet) {
            getWindow().setFormat(PixelFormat.RGB_565);
        } else if (isDispatcherRoot) {
            getWindow().setFormat(PixelFormat.TRANSPARENT);
        }
        handler = new Handler();
    }

    @Override
    public final void onAttachedToWindow() {

    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Recorded here so onFailure can find the activity whose fragments last resumed.
        currentInstance = this;
    }

    @Override
    public final void onRefresh() {
        // Marks the view as shown, which lets onNavigate update it in place. A pending request for
        // this view's class takes priority over the intent's entity.
        viewShown = true;
        ListenerChain listenerChain = ListenerChain.getInstance();
        NavigationRequest pendingRequest =
                currentView.getClass().getCanonicalName().equals((String) listenerChain.targetViewClass)
                        ? (NavigationRequest) listenerChain.pendingRequest
                        : null;

        if (pendingRequest != null) {
            onNavigate(pendingRequest);
        } else {
            showCurrentView();
        }

        // The chain is cleared in either case, so a pending request for any other class is dropped
        // too.
        ListenerChain resetChain = ListenerChain.getInstance();
        resetChain.pendingRequest = null;
        resetChain.targetViewClass = null;

        // Tells the root dispatcher that opened this screen, through its nextViewShownReceiver,
        // that the next view is now visible.
        if (isDispatcherRoot && ScreenUtils.isTablet(this)) {
            sendBroadcast(new Intent("on_next_view_shown"));
        }
    }

    @Override
    public void onFailure() {
        // A call started from a screen the user has since left fails on the screen now in front.
        if (currentInstance != null && currentInstance != this && getSupportFragmentManager().isStateSaved()) {
            currentInstance.onFailure();
            return;
        }
        // The view is marked failed, its language reapplied and its content hidden. When offline
        // it shows progress and waits for a connectivity change, and when online it shows a
        // generic error.
        if (currentView != null) {
            currentView.onFailure();
            currentView.onLanguageChanged();
            currentView.hideContent();
            if (!isNetworkAvailable()) {
                currentView.showProgress();
                // At most one connectivity receiver is registered at a time. onStop unregisters it
                // and resets the field.
                if (connectivityReceiver == null) {
                    connectivityReceiver = new DispatcherUnregisterReceiver(this);
                    IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    registerReceiver(connectivityReceiver, intentFilter);
                }
            } else {
                currentView.showError(R.string.ui_unexpected_error);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String className = intent.getStringExtra("view_class");
        Bundle arguments = intent.getBundleExtra("view_params");
        final Serializable model = intent.getSerializableExtra("entity");
        final boolean popBackStack = intent.getBooleanExtra("should_pop_back_stack", false);
        // An intent naming a view becomes a navigation request flagged "update_on_new_intent". One
        // without a name, as from returnToGame, only reloads the current view with its extras.
        if (className != null) {
            if (arguments == null) {
                arguments = new Bundle();
            }

            arguments.putBoolean("update_on_new_intent", true);

            NavigationRequest in = new NavigationRequest(arguments, model, className);
            in.clearBackStack = popBackStack;
            onNavigate(in);
        } else if (currentView != null) {
            currentView.reload(intent.getExtras());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of screens started by navigateTo reach deliverResult only when they are
        // RESULT_OK.
        if (requestCode == 13) {
            if (RESULT_OK == resultCode) {
                deliverResult(data);
            }
        }
        // Results of requests started on behalf of the current view are passed on to it
        else if (requestCode == 602 ||
                requestCode == 777 ||
                requestCode == 3002 ||
                requestCode == 9001 ||
                requestCode == 25857) {
            if (currentView != null) {
                ((Fragment) currentView).onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key does not finish the activity by itself. The
        // view's refresh decides what happens. goBack is the path that actually pops.
        if (currentView != null) {
            currentView.refresh();
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onStop() {
        if (connectivityReceiver != null) {
            try {
                // Any exception from unregistering is ignored. The field is reset so a later
                // onFailure can register again.
                unregisterReceiver(connectivityReceiver);
            } catch (Exception ignore) {
            }
            connectivityReceiver = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes a receiver still waiting for "on_next_view_shown" when this activity is
        // destroyed before the next view appeared.
        if (nextViewShownReceiver != null) {
            unregisterReceiver(nextViewShownReceiver);
            nextViewShownReceiver = null;
        }
        super.onDestroy();
    }

}
