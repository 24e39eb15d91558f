/*
 * Base for screens built around SplashLoginFragment. Subclasses create and bind the view, react to
 * login results, busy state and attach/detach, and accept a LoginFlowController. Two static
 * helpers fade a view out to alpha 0 and then hide it, or show it and fade it in to alpha 1, each
 * over 300 ms.
 */
package ui.splash;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import login.LanguageSelector;
import login.LoginButtonClickListener;
import login.SplashLoginFragment;

import app.home.navigation.LoginFlowController;

import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;

public abstract class ViewAnimations {
    public abstract View createView(ViewGroup container, FragmentActivity activity);

    public abstract void bindScreen(SplashLoginFragment splashLoginFragment, View root, Bundle savedInstanceState, boolean isFirstLaunch, LoginButtonClickListener buttonClickListener);

    public abstract void refresh();

    public abstract void showDialog(Activity activity, LanguageSelector.LanguageDialogListener listener);

    public static void fadeOut(View view, AnimatorListenerAdapter listener) {
        if (view == null) {
            // With no view, the end callback fires at once so the caller's follow-up still runs.
            // The listener must be non-null here.
            listener.onAnimationEnd(null);
            return;
        }
        long duration = 300;
        view.animate().alpha(0.0f).setDuration(duration).setListener(listener);
        // Visibility is set to GONE when the fade ends, so the view disappears once it is fully
        // transparent; a fadeIn that cancels the fade also drops this end action.
        view.animate().withEndAction(new HideViewRunnable(view));
    }

    public static void fadeIn(View view) {
        if (view == null) {
            return;
        }
        // The view is made visible before animating, because fadeOut leaves it GONE. The alpha
        // animates from whatever value it currently has.
        view.setVisibility(0);
        // Setting the listener to null replaces any listener fadeOut left on this view's animator,
        // so it is not notified by this fade-in.
        view.animate().alpha(1.0f).setDuration(300).setListener(null);
    }

    public abstract void onLoginResult(LoginEntity model);

    public abstract void setBusy(boolean busy);

    public abstract void release();

    public abstract void onAttach(FragmentActivity activity);

    public abstract void onDetach();

    public abstract void onResult(Bundle resultData, Object resultContainer);

    public abstract void restoreState(SplashLoginFragment splashLoginFragment, Bundle savedInstanceState);

    public abstract void attachPresenter(LoginFlowController presenter, SplashLoginFragment fragment);
}
