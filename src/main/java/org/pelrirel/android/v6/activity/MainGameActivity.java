package org.pelrirel.android.v6.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.util.ActivityRouter;

/**
 * Host of the game's main screens (village, map, vacation, end of realm: see ActivityRouter).
 * Those screens are stacked here; each one shown over another is a back stack entry named after
 * the screen it covers, which goBack and restoreView bring back. Other screens open in a
 * DispatcherActivity.
 */
public class MainGameActivity extends DispatcherActivity {

    public NavigationRequest pendingRequest;

    @Override
    public <E extends Serializable> void navigateTo(String viewClassName, E model, Bundle arguments,
                                                    boolean popBackStack) {
        if (!MainGameActivity.class.equals(ActivityRouter.resolveActivityClass(viewClassName))) {
            super.navigateTo(viewClassName, model, arguments, popBackStack);
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (popBackStack) {
            popBackStack(fragmentManager);
            currentView = null;
        }
        pendingEntity = model;
        show(createFragment(arguments, viewClassName), viewClassName, fragmentManager);
    }

    /** Empties the back stack, so the next screen becomes the root one. */
    @Override
    public void popBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public <E extends Serializable> void showFragment(ImperiaView<Serializable, ?> imperiaView, String viewClassName,
                                                      FragmentManager fragmentManager) {
        if (imperiaView == null || fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, (Fragment) imperiaView, viewClassName);
        if (currentView != null) {
            transaction.addToBackStack(currentView.getClass().getCanonicalName());
        }
        viewShown = false;
        currentView = imperiaView;
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    public void show(ImperiaView<Serializable, ?> imperiaView, String viewClassName, FragmentManager fragmentManager) {
        showFragment(imperiaView, viewClassName, fragmentManager);
    }

    public ImperiaView<Serializable, ?> createFragment(Bundle arguments, String viewClassName) {
        return createView(arguments, viewClassName);
    }

    /** True when a screen of this class is shown or waits in the back stack. */
    public boolean hasScreen(Class<?> viewClass) {
        return getSupportFragmentManager().findFragmentByTag(viewClass.getCanonicalName()) != null;
    }

    public boolean hasFragment(Class<?> viewClass) {
        return hasScreen(viewClass);
    }
}
