/*
 * Abstract splash fragment that adds layout-reload and platform-login hooks for subclasses to
 * implement.
 */
package ui.splash;

public abstract class SplashLoginBase extends SplashLoginFragment {

    public abstract void reloadLayout();

    public abstract void startPlatformLogin();

}
