/*
 * Language selector that uses a ViewStateMap as its scene helper; setupViews hides the debug
 * container and writes a fixed version label into the login_verison_id text view, ignoring
 * keepOpen and fromSettings.
 */
package login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import app.util.ViewStateMap;

public final class LoginVersionView2 extends LanguageSelector {
    public LoginVersionView2(Activity activity) {
        super(activity);
        ViewStateMap scene = new ViewStateMap();
        sceneHelper = scene;
    }

    @Override
    public final void setupViews(View view, boolean keepOpen, boolean fromSettings) {
        view.findViewById(R.id.login_debug_container).setVisibility(View.GONE);
        versionText = (TextView) view.findViewById(R.id.login_verison_id);
        versionText.setText("v.8.0.47");
    }
}
