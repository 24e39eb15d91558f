/*
 * Hosts the login and realm-selection screens and swaps them as fragments inside the main
 * container. On phones most navigation is handed to DispatcherActivity. On tablets the activity
 * builds a LanguageSelector and LoginFlowController in onCreate and runs its own animated
 * transitions. A tablet transition fades the version label out with animateViewAlpha, slides the
 * current fragment up with slideFragmentOut, and then a ResizeListener-based or
 * TransitionEndListener callback resizes the container and replaces or updates the view. Every
 * path reads currentView, and in this file replaceFragment is the only place that assigns it.
 */
package org.pelrirel.android.v6.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import login.LanguageSelector;

import app.home.navigation.LoginFlowController;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.ScreenUtils;

import app.chooserealm.ChooseRealmFragment;
import app.chooserealm.ChooseRealmSettingsFragment;

import app.callbacks7.LoginReadyRunnable;
import app.callbacks7.SlideAnimationListener;

import org.pelrirel.android.v6.util.BitmapHelper;

public class LoginActivity extends DispatcherActivity implements LanguageSelector.LanguageDialogListener {
    public static final int DEFAULT_INDEX = 0;
    public View versionView;
    /**
     * Cleared before each tablet transition; onRestore acts only while it is true, so a back-stack
     * restore runs at most once.
     */
    public boolean backStackPending;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean restorePending;
    /**
     * With restorePending, holds state for the next tablet showCurrentView call, which applies it
     * once and then clears both.
     */
    public Bundle pendingState;
    public LanguageSelector loginHelper;
    /**
     * Pixels the current fragment moves upward in slideFragmentOut; it is read from resources only
     * on tablets, so it stays 0 on phones.
     */
    public int animatedOffset;

    // Realm screens take the full container height, every other screen wraps its content
    public class ResizeListener extends AnimatorListenerAdapter {
        public final String targetName;

        public ResizeListener(String str) {
            this.targetName = str;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            String str = this.targetName;
            ViewGroup.LayoutParams layoutParams = LoginActivity.this.mainContainer.getLayoutParams();
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. For example, a target name equal to
            // ChooseRealmSettingsFragment's canonical name gives -1, and any other name, including
            // null, gives -2.
            int i = (ChooseRealmFragment.class.getCanonicalName().equals(str) || ChooseRealmSettingsFragment.class.getCanonicalName().equals(str)) ? -1 : -2;
            // Only re-layout when the height actually changes, to avoid redundant layout passes.
            if (layoutParams.height != i) {
                layoutParams.height = i;
                LoginActivity.this.mainContainer.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void onLanguageChanged() {
        // The cast assumes every current view is an AbstractView; with no current view the change
        // is ignored.
        if (this.currentView != null) {
            ((AbstractView) this.currentView).onLanguageChanged();
        }
    }

    @Override
    public final void onDialogHidden() {
    }

    @Override
    public final int getLayoutId() {
        // Tablets use a dedicated login layout, and phones fall back to the shared base layout.
        if (ScreenUtils.isTablet(this)) {
            if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
                return R.layout.activity_login_cartoon;
            }
            return R.layout.activity_login;
        }
        return R.layout.activity_base;
    }

    @Override
    public final void showInitialView(View view) {
        // animateViewAlpha treats a missing label as already at its target and completes at once.
        this.versionView = view.findViewById(R.id.login_verison_id);
        if (ScreenUtils.isTablet(this)) {
            // loginHelper exists only on tablets, which is why this setup sits behind the same
            // check used in onCreate.
            this.loginHelper.setupViews(view, isNetworkAvailable(), false);
            this.loginHelper.updateLangIcon();
        }
        super.showInitialView(view);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.loginHelper != null) {
            this.loginHelper.stopScene();
        }
    }

    @Override
    public final void deliverResult(Intent intent) {
        super.deliverResult(intent);
        if (this.loginHelper != null) {
            this.loginHelper.updateLangIcon();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // showInitialView dereferences loginHelper on tablets without a null check, so it is wired
        // before super.onCreate in case the base class shows the initial view during creation.
        // Selector and controller point at each other through fields, and the activity receives
        // language callbacks as listener.
        if (ScreenUtils.isTablet(this)) {
            this.loginHelper = LanguageSelector.create(this);
            this.loginHelper.listener = this;
            LoginFlowController loginFlowController = new LoginFlowController();
            loginFlowController.activity = this;
            loginFlowController.languageSelector = this.loginHelper;
            this.loginHelper.controller = loginFlowController;
            this.animatedOffset = getResources().getDimensionPixelOffset(R.dimen.login_views_animated_offset_top);
        }
        super.onCreate(bundle);
        // Logs the SHA hash of each signing certificate
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES; each certificate gets a fresh digest and
            // is logged in default Base64.
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), 64).signatures) {
                MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(signature.toByteArray());
                Log.d("KeyUtil", Base64.encodeToString(instance.digest(), 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("KeyUtil", "No such package found", e);
        } catch (NoSuchAlgorithmException e2) {
            Log.e("KeyUtil", "Enceyption algorithm not found", e2);
        }
        if (this.currentView != null) {
            this.currentView.hideContent();
        }
        showCrashErrorIfAny();
    }

    /**
     * Shows the generic error once per crash launch. The extra is removed even when no current
     * view can display it, so later calls from onNewIntent or the transition listeners find
     * nothing.
     */
    public final void showCrashErrorIfAny() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("extra_app_crash", false)) {
            if (this.currentView != null) {
                this.currentView.showError(R.string.ui_unexpected_error);
            }
            intent.removeExtra("extra_app_crash");
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.currentView != null) {
            // A new intent resets the current view: content hidden, restored with null state, then
            // the crash check runs on the new extras.
            this.currentView.hideContent();
            this.currentView.onRestoreState(null);
            showCrashErrorIfAny();
        }
        if (this.loginHelper != null) {
            this.loginHelper.updateLangIcon();
        }
    }

    // These request codes belong to the current login fragment
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Results for these codes never reach the base class, and with no current view they are
        // dropped.
        if (i == 9001 || i == 131073 || i == 1001) {
            if (this.currentView != null) {
                ((Fragment) this.currentView).onActivityResult(i, i2, intent);
                return;
            }
            return;
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        BitmapHelper.releaseMemory();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        if (this.loginHelper != null) {
            this.loginHelper.startScene();
        }
    }

    @Override
    public final void onSoundServiceBound() {
        // Playback is stopped as soon as the sound service binds.
        this.soundService.stop();
    }

    @Override
    public final void onRestore(Bundle bundle) {
        // Phones use the base restore; tablets restore only when a back-stack entry exists and a
        // restore is pending.
        if (!ScreenUtils.isTablet(this)) {
            super.onRestore(bundle);
        } else {
            FragmentManagerWrapper safeFragmentManager = getSafeFragmentManager();
            int backStackEntryCount = safeFragmentManager.delegate.getBackStackEntryCount();
            if (backStackEntryCount > 0 && this.backStackPending) {
                int i = backStackEntryCount - 1;
                // Entries pushed by replaceFragment are named after the replaced view's canonical
                // class name.
                String name = safeFragmentManager.delegate.getBackStackEntryAt(i).getName();
                // Cleared before the fade starts, so another onRestore during the animation does
                // not queue a second restore.
                this.backStackPending = false;
                animateViewAlpha(0.0f, new BackStackRestoreListener(this, name, safeFragmentManager, bundle));
            }
        }
    }

    /**
     * Fades the version label to alpha f and then calls the listener. If the label is missing or
     * already at f, the listener runs synchronously with a null Animator, so any listener passed
     * here must accept null.
     */
    public final void animateViewAlpha(float f, AnimatorListenerAdapter animatorListenerAdapter) {
        if (this.versionView == null || this.versionView.getAlpha() == f) {
            if (animatorListenerAdapter != null) {
                animatorListenerAdapter.onAnimationEnd(null);
            }
            return;
        }
        // Duration scales with distance: alpha 1 to 0 takes 300 ms, and 0.5 to 0 takes 150 ms.
        this.versionView.animate().alpha(f).setDuration((int) (Math.abs(f - this.versionView.getAlpha()) * 300.0f)).setListener(animatorListenerAdapter);
    }

    /**
     * Swaps the fragment in right away, with no slide-out; any earlier animation is the caller's
     * job.
     */
    public final void replaceFragment(final ImperiaView<Serializable, ?> imperiaView, final String str, final FragmentManager fragmentManager) {
        final FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Only the enter and pop-enter slots use the login animation; 0 leaves exit and pop-exit
        // unanimated.
        beginTransaction.setCustomAnimations(R.anim.login_fragment_enter, 0, R.anim.login_fragment_enter, 0);
        beginTransaction.replace(R.id.main_container, (Fragment) imperiaView, str);
        // The first screen is never pushed, so the back stack holds only screens that were
        // replaced.
        if (this.currentView != null) {
            beginTransaction.addToBackStack(this.currentView.getClass().getCanonicalName());
        }
        // Set before commit, so callbacks triggered while executePendingTransactions runs already
        // see the new view.
        this.currentView = imperiaView;
        beginTransaction.commit();
        // Runs the transaction synchronously, so the new fragment is attached when this method
        // returns.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public final <E extends Serializable> void showCurrentView() {
        super.showCurrentView();
        if (ScreenUtils.isTablet(this)) {
            if (this.loginHelper != null) {
                this.loginHelper.updateLangIcon();
            }
            // Saved state is applied once to the newly shown view and then dropped, so later shows
            // start clean.
            if (this.restorePending) {
                this.currentView.onRestoreState(this.pendingState);
                this.restorePending = false;
                this.pendingState = null;
            }
            if (ScreenUtils.isTablet(this)) {
                // The 600 ms delay on the main looper matches the delay in the in-place update
                // paths of the transition listeners.
                this.mainHandler.postDelayed(new LoginReadyRunnable(this), 600);
            }
        }
    }

    /**
     * Moves the current fragment's view up by animatedOffset over 150 ms with deceleration,
     * passing the view, its height before the move and resizeListener to SlideAnimationListener.
     * currentView must be a Fragment; if its view is null, nothing animates and resizeListener is
     * never called.
     */
    public final void slideFragmentOut(@NonNull ResizeListener resizeListener) {
        View view = ((Fragment) this.currentView).getView();
        if (view != null) {
            int height = view.getHeight();
            view.animate().yBy((float) (-this.animatedOffset)).setInterpolator(new DecelerateInterpolator()).setDuration(150).setListener(new SlideAnimationListener(this, view, height, resizeListener));
        }
    }

    @Override
    public final <E extends Serializable> void showFragment(ImperiaView<Serializable, ?> imperiaView, String str, FragmentManager fragmentManager) {
        if (!ScreenUtils.isTablet(this)) {
            super.showFragment(imperiaView, str, fragmentManager);
        } else if (imperiaView != null && fragmentManager != null) {
            // With an empty back stack or no current view the new fragment replaces directly;
            // otherwise the old one slides out and BackStackReplaceListener replaces it, using str
            // as both resize target and tag. For example, the second screen, shown while the back
            // stack is still empty, also appears without a slide.
            if (fragmentManager.getBackStackEntryCount() == 0 || this.currentView == null) {
                replaceFragment(imperiaView, str, fragmentManager);
            } else {
                slideFragmentOut(new BackStackReplaceListener(this, str, imperiaView, str, fragmentManager));
            }
        }
    }

    @Override
    public final <E extends Serializable> void navigateTo(String str, E serializable, Bundle bundle, boolean z) {
        if (!ScreenUtils.isTablet(this)) {
            super.navigateTo(str, serializable, bundle, z);
            return;
        }
        // loginHelper is non-null here because tablets create it in onCreate; an open language
        // dialog is closed before any transition.
        if (this.loginHelper.dialogOpen) {
            this.loginHelper.hideLanguageDialog();
        }
        // Routes that resolve back to this activity stay in place. Entity and params are written
        // into the current intent, the label fades out, and TransitionEndListener then updates or
        // swaps the view.
        if (LoginActivity.class.equals(ActivityRouter.resolveActivityClass(str))) {
            Intent intent = getIntent();
            intent.putExtra("entity", serializable);
            intent.putExtra("view_params", bundle);
            this.backStackPending = false;
            animateViewAlpha(0.0f, new TransitionEndListener(this, str, bundle, serializable));
            return;
        }
        // When leaving the activity, the scene is stopped before the base class navigates away.
        this.loginHelper.stopScene();
        super.navigateTo(str, serializable, bundle, z);
    }
}
