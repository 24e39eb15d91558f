/*
 * Maps a screen's canonical class name to the activity class that should host it, and picks the
 * first game screen to show. Four static sets of canonical names are filled once at class load.
 * resolveActivityClass checks the login set (on tablets) or the single splash screen name (on
 * phones), then the main-game set, and otherwise falls back to DispatcherActivity. The tablet flag
 * comes from ScreenUtils.isTablet, which caches its first answer, so the static block and every
 * later routing call see the same device type.
 */
package org.pelrirel.android.v6.util;

import login.EndRealmFragment;
import login.EndRealmFragment2;
import login.EndRealmFragment3;
import login.EndRealmView;
import login.ForgotPasswordView;
import login.JoyGameLoginFragment;
import login.LoginScreen;
import login.SplashLoginFragment;

import java.util.HashSet;

import app.chooserealm.ChooseRealmFragment;
import app.chooserealm.ChooseRealmSettingsFragment;
import app.ui2.GameStartRouteAlt;
import app.ui.map.GlobalMapFragment;
import app.login.email.FacebookRegistrationView;
import app.login.email.MergedRegistrationView;
import app.login.email.PasswordRegistrationView;
import app.login.email.RegistrationEmailFragment;
import app.login.email.UsernameRegistrationView;
import app.vacation.VacationFragment;
import app.vacation.VacationFragment2;
import app.vacation.VacationModeFragment;
import app.vacation.VacationModeFragment2;
import app.village2.StfConnectRewardDialog;
import app.village2.VillageView;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;

public final class ActivityRouter {

    /**
     * Screens hosted by LoginActivity on tablets. Filled once in the static block; the tablet
     * check there runs at class load, so PelriRelV6App.instance must already exist.
     */
    public static final HashSet<String> loginActivityClasses = new HashSet<>();
    /**
     * Screens routed to MainGameActivity on every device type, such as the village, both map
     * screens, and the vacation and end-realm screens.
     */
    public static final HashSet<String> mainGameActivityClasses;
    /**
     * Holds the village, the alternate game start route and both map fragments.
     */
    public static final HashSet<String> tabletLoginClasses;
    /**
     * Holds the realm chooser and the four vacation screens.
     */
    public static final HashSet<String> phoneLoginClasses;

    static {
	    loginActivityClasses.add(SplashLoginFragment.class.getCanonicalName());
	    loginActivityClasses.add(LoginScreen.class.getCanonicalName());
	    loginActivityClasses.add(UsernameRegistrationView.class.getCanonicalName());
	    loginActivityClasses.add(PasswordRegistrationView.class.getCanonicalName());
	    loginActivityClasses.add(RegistrationEmailFragment.class.getCanonicalName());
	    loginActivityClasses.add(MergedRegistrationView.class.getCanonicalName());
	    loginActivityClasses.add(ForgotPasswordView.class.getCanonicalName());
	    loginActivityClasses.add(ChooseRealmSettingsFragment.class.getCanonicalName());
	    loginActivityClasses.add(JoyGameLoginFragment.class.getCanonicalName());

        // Only one of these two screens joins the login set. On a tablet, ChooseRealmFragment is
        // therefore in neither lookup set, and resolveActivityClass returns DispatcherActivity for
        // it.
        if (!ScreenUtils.isTablet(PelriRelV6App.instance)) {
            loginActivityClasses.add(ChooseRealmFragment.class.getCanonicalName());
        } else {
            loginActivityClasses.add(FacebookRegistrationView.class.getCanonicalName());
        }

        mainGameActivityClasses = new HashSet<>();
        mainGameActivityClasses.add(VillageView.class.getCanonicalName());
        mainGameActivityClasses.add(GameStartRouteAlt.class.getCanonicalName());
        mainGameActivityClasses.add(GlobalMapFragment.class.getCanonicalName());
        // Two distinct classes share the simple name GlobalMapFragment. Keying by canonical name
        // keeps both entries apart in the set.
        mainGameActivityClasses.add(app.mapsearch.GlobalMapFragment.class.getCanonicalName());
        mainGameActivityClasses.add(VacationModeFragment2.class.getCanonicalName());
        mainGameActivityClasses.add(VacationModeFragment.class.getCanonicalName());
        mainGameActivityClasses.add(VacationFragment2.class.getCanonicalName());
        mainGameActivityClasses.add(VacationFragment.class.getCanonicalName());
        mainGameActivityClasses.add(EndRealmFragment3.class.getCanonicalName());
        mainGameActivityClasses.add(EndRealmFragment2.class.getCanonicalName());
        mainGameActivityClasses.add(EndRealmFragment.class.getCanonicalName());
        mainGameActivityClasses.add(EndRealmView.class.getCanonicalName());
        // The village's connect reward hands its choice to the village (a fragment result of this activity).
        mainGameActivityClasses.add(StfConnectRewardDialog.class.getCanonicalName());

        tabletLoginClasses = new HashSet<>();
        tabletLoginClasses.add(VillageView.class.getCanonicalName());
        tabletLoginClasses.add(GameStartRouteAlt.class.getCanonicalName());
        tabletLoginClasses.add(GlobalMapFragment.class.getCanonicalName());
        tabletLoginClasses.add(app.mapsearch.GlobalMapFragment.class.getCanonicalName());

        phoneLoginClasses = new HashSet<>();
        phoneLoginClasses.add(ChooseRealmFragment.class.getCanonicalName());
        phoneLoginClasses.add(VacationModeFragment2.class.getCanonicalName());
        phoneLoginClasses.add(VacationModeFragment.class.getCanonicalName());
        phoneLoginClasses.add(VacationFragment2.class.getCanonicalName());
        phoneLoginClasses.add(VacationFragment.class.getCanonicalName());
    }

    /**
     * The login check runs before the main-game check, so a name in both sets would go to
     * LoginActivity. A null or unknown name matches neither set and yields DispatcherActivity. For
     * example, VillageView's name fails the login test on either device type, is found in
     * mainGameActivityClasses, and returns MainGameActivity.
     */
    public static Class<? extends DispatcherActivity> resolveActivityClass(String activityClassName) {
        // on tablets all login classes use LoginActivity, on phones only SplashLoginFragment
	    boolean isTablet = ScreenUtils.isTablet(PelriRelV6App.instance);
	    if (isTablet ? loginActivityClasses.contains(activityClassName)
			    : SplashLoginFragment.class.getCanonicalName().equals(activityClassName)) {
		    return LoginActivity.class;
	    }
	    if (mainGameActivityClasses.contains(activityClassName)) {
		    return MainGameActivity.class;
	    }
	    return DispatcherActivity.class;
    }


	/**
	 * Returns a screen class, not an activity: GameStartRouteAlt while the app's news flag is set,
	 * otherwise VillageView.
	 */
	public static Class getStartActivityClass() {
		return PelriRelV6App.isNewsVisible ?
				GameStartRouteAlt.class :
				VillageView.class;
	}
}
