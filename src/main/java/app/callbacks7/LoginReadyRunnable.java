package app.callbacks7;

import app.chooserealm.ChooseRealmSettingsFragment;
import org.pelrirel.android.v6.activity.LoginActivity;

/**
 * Runs when login loading ends: fades the version view back in and shows the language button,
 * except on the realm settings screen.
 */
public final class LoginReadyRunnable implements Runnable {

    public final LoginActivity activity;

    public LoginReadyRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity a = this.activity;

        a.animateViewAlpha(1.0F, null);
        a.backStackPending = true;

        // The class name is compared, not the instance, to detect the realm settings screen.
        String currentClassName = a.currentView.getClass().getCanonicalName();

        if (ChooseRealmSettingsFragment.class.getCanonicalName().equals(currentClassName)) {
            a.loginHelper.hideLangButton();
        } else {
            a.loginHelper.showLangButton();
        }
    }
}
