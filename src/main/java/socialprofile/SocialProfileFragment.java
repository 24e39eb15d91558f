/*
 * Tab host for the social profile. onCreate registers this fragment as the view of its controller,
 * which must be a LoginFlow. createTabAdapter always adds the partner tab and adds the invite tab
 * only when invites are flagged in params.
 */
package socialprofile;

import android.os.Bundle;
import android.view.View;

import app.auth2.LoginFlow;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

public class SocialProfileFragment extends TabHostFragment {

	@Override
	public final String getTitleText() {
		return getLabel(R.string.view_title_social_profile);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws ClassCastException if the controller is not a LoginFlow.
		LoginFlow loginFlow = (LoginFlow) controller;
		loginFlow.view = this;
	}

	@Override
	public final TabAdapter createTabAdapter() {
		ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
		tabs.add(new SocialPartnerFragment());

		// Null params or a missing key both mean no invite tab.
		boolean hasInvites = params != null && params.getBoolean("param_has_invites", false);
		if (hasInvites) {
			tabs.add(new InviteFriendView());
		}

		return new TabAdapter(tabs) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
				String title;
				// Any tab other than the partner tab gets the invite title.
				if (tabContent instanceof SocialPartnerFragment) {
					title = getLabel(R.string.view_tab_title_social_profile);
				} else {
					title = getLabel(R.string.title_invite_friend);
				}
				return createTabButton(title);
			}
		};
	}
}
