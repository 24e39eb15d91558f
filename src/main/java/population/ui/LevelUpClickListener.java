/*
 * Handles the level-up tap on the current houses screen by opening the economy build screen
 * through the fragment's controller.
 */
package population.ui;

import android.view.View;

import app.build.EconomyScreen;
import app.navigation.ScreenManager;
import app.population.HousesCurrentPager;

public final class LevelUpClickListener implements View.OnClickListener {

	public final HousesCurrentFragment fragment;

	public LevelUpClickListener(HousesCurrentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ScreenManager screenManager = ScreenManager.getInstance();
		// ScreenManager's position and enabled flag are set before the build screen opens.
		screenManager.position = 5;
		screenManager.enabled = false;

		HousesCurrentPager controller = (HousesCurrentPager) HousesCurrentFragment.controllerOf(fragment);
		controller.openBuildScreen(EconomyScreen.class, 3);
	}
}
