/*
 * Profile screen with three icon tabs, in this order: avatar, badges and medals, and levels.
 * createTabs creates each fragment and passes it this screen's params through onSaveState.
 * createTabAdapter wraps that list and gives each tab an icon selector drawable chosen by the
 * tab's type.
 */
package app.avatar;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.fragments.TabContent;
import app.mvc.controller.Controller;
import app.profile2.BadgesMedalsFragment;
import app.profile2.ProfileLevelsFragment;
import app.profile2.ProfileTabsFragment;

import org.pelrirel.android.seasons.R;

public class ForkedProfileView extends ProfileTabsFragment {
	@Override
	public final List<TabContent<? extends Serializable, ? extends Controller>>
	createTabs() {
		List<TabContent<? extends Serializable, ? extends Controller>> tabs =
				new ArrayList<>(3);
		AvatarFragment avatarFragment = new AvatarFragment();
		avatarFragment.onSaveState(params);
		tabs.add(avatarFragment);
		BadgesMedalsFragment badgesMedalsFragment = new BadgesMedalsFragment();
		badgesMedalsFragment.onSaveState(params);
		tabs.add(badgesMedalsFragment);
		ProfileLevelsFragment levelFragment = new ProfileLevelsFragment();
		levelFragment.onSaveState(params);
		tabs.add(levelFragment);
		return tabs;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.menu_item_profile);
	}

	@Override
	public final TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends Controller>> tabs =
				createTabs();
		// The cast succeeds because createTabs is final here and always returns an ArrayList.
		return new TabAdapter((ArrayList<TabContent<? extends Serializable, ? extends Controller>>) tabs) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// Stays 0 for a tab of none of the three types checked below.
				int drawable = 0;
				if (tab instanceof AvatarFragment) {
					drawable = R.drawable.icon_profile_main_selector;
				}
				if (tab instanceof ProfileLevelsFragment) {
					drawable = R.drawable.icon_profile_level_up_selector;
				}
				if (tab instanceof BadgesMedalsFragment) {
					drawable = R.drawable.icon_profile_badges_medals_selector;
				}
				return createIconButton(drawable);
			}
		};
	}
}
