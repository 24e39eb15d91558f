/*
 * A language selector that hides the debug container and shows a fixed version label. It widens
 * that label's margin on tablets and then sets up the scene helper on the same view.
 */
package login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ScreenUtils;

public final class LoginVersionView extends LanguageSelector {
	
	public LoginVersionView(Activity activity) {
		super(activity);
	}
	
	@Override
	public final void setupViews(View view, boolean addVillage,boolean showTabflies) {
		View debugContainer = view.findViewById(R.id.login_debug_container);
		debugContainer.setVisibility(View.GONE);
		versionText = (TextView) view.findViewById(R.id.login_verison_id);
		versionText.setText("v.8.0.47");	
		if (ScreenUtils.isTablet(view.getContext())) {
			setVersionMargin(R.dimen.dp200,view.getContext());
		}
		sceneHelper.setUp(view);		
	}
}
