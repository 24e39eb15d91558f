/*
 * Language selector whose initScene stores a new SplashHelper(2) in the inherited sceneHelper
 * field; the activity argument is not used.
 */
package login;

import android.app.Activity;

import app.runtime.SplashHelper;

public final class DefaultLoginView extends LanguageSelector {
    public DefaultLoginView(Activity activity) {
        super(activity);
    }

    @Override
    public final void initScene(Activity activity) {
        SplashHelper splashHelper = new SplashHelper(2);
        sceneHelper = splashHelper;
    }
}
