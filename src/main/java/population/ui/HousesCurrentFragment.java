/*
 * Shows the current village's housing figures from the model: population, limit, current and
 * homeless counts, migration and hourly growth, and the time left until the limit is reached.
 * updateContent refreshes all fields that initViews looks up, so it needs initViews to have run.
 * The boss and totem growth bonuses each get a row with a countdown timer. The timer references
 * are kept so that both updateContent and onDestroyView can cancel them. The level-up button opens
 * the economy build screen through LevelUpClickListener, which reaches this fragment's controller
 * via controllerOf.
 */
package population.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.population.HousesCurrentEntity;
import org.pelrirel.android.v6.util.NumberUtils;
import app.fragments.BaseFragment;
import app.merchant.ui.TravellingMerchantTimer;
import app.mvc.controller.Controller;
import app.population.HousesCurrentPager;

public class HousesCurrentFragment extends BaseFragment<HousesCurrentEntity,
		HousesCurrentPager> {

	public TextView populationCount;
	public TextView populationLimitCount;
	public TextView currentPopulationCount;
	public TextView homelessPopulationCount;
	public TextView populationFromMigrationCount;
	public TextView populationGrowthPerHourCount;
	public TextView reachingLimitAfterCount;
	public TextView reachingLimitAfterLabel;
	public LinearLayout bossBonusLayout;
	public LinearLayout totemBonusLayout;
	public TextView bossBonusTitle;
	public TextView totemBonusTitle;
	/**
	 * These two text views are written by the running timers; TotemBonusTimer, for example, writes
	 * into totemBonusTimer on every tick.
	 */
	public DrawableSizeTextView bossBonusTimer;
	public DrawableSizeTextView totemBonusTimer;
	/**
	 * Kept as fields so a later update or view destruction can cancel the countdown.
	 */
	public TravellingMerchantTimer bossTimer;
	public TotemBonusTimer totemTimer;

	public HousesCurrentFragment() {
		// Set in the constructor, so the footer layout is chosen before any view setup.
		baseFooterLayout = R.layout.component_houses_farms_footer;
	}

	/**
	 * Gives LevelUpClickListener the fragment's controller.
	 */
	public static Controller controllerOf(HousesCurrentFragment fragment) {
		return fragment.controller;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_current_houses;
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	@Override
	public final void initViews(View view) {


		populationCount = (TextView) view
				.findViewById(R.id.population_count);
		populationLimitCount = (TextView) view
				.findViewById(R.id.population_limit_count);
		currentPopulationCount = (TextView) view
				.findViewById(R.id.current_population_count);
		homelessPopulationCount = (TextView) view
				.findViewById(R.id.homeless_population_count);
		populationFromMigrationCount = (TextView) view
				.findViewById(R.id.population_from_migration_count);
		populationGrowthPerHourCount = (TextView) view
				.findViewById(R.id.population_growth_per_hour_count);
		reachingLimitAfterCount = (TextView) view
				.findViewById(R.id.reaching_limit_after_count);
		reachingLimitAfterLabel = (TextView) view.findViewById(R.id.reaching_limit_after);

		bossBonusLayout =  (LinearLayout) view.findViewById(R.id.boss_population_growth_bonus_layout);
		bossBonusTitle = (TextView) view.findViewById(R.id.boss_population_growth_bonus_title);
		bossBonusTimer = (DrawableSizeTextView) view.findViewById(R.id.boss_population_growth_bonus_timer);

		totemBonusLayout =  (LinearLayout) view.findViewById(R.id.totem_population_growth_bonus_layout);
		totemBonusTitle = (TextView) view.findViewById(R.id.totem_population_growth_bonus_title);
		totemBonusTimer = (DrawableSizeTextView) view.findViewById(R.id.totem_population_growth_bonus_timer);

		IOButton level_up = (IOButton) view.findViewById(R.id.level_up_btn);
		// The listener keeps a reference to this fragment so it can reach the controller when
		// clicked.
		level_up.setOnClickListener(new LevelUpClickListener(this));
	}


	@Override
	public final void onDestroyView() {

		// stop timers
		if(bossTimer != null)
			bossTimer.cancel();
		if(totemTimer != null)
			totemTimer.cancel();

		super.onDestroyView();
	}


	@Override
	public final void updateContent() {


		// The footer is hidden when the model reports the maximum level and shown otherwise.
		if(model.isMaxLevel()){
			hideFooter();
		}else{
			showFooter();
		}
		populationCount.setText(NumberUtils.groupingFormat.format(model
				.getPopulation()));

		populationLimitCount.setText(NumberUtils.groupingFormat.format(model
				.getPopulationLimit()));

		currentPopulationCount.setText(NumberUtils.groupingFormat.format(model
				.getCurrentPopulation()));

		homelessPopulationCount.setText(NumberUtils.groupingFormat.format(model
				.getHomelessPopulation()));

		// n is reused for migration and hourly growth; both are coloured by sign, so -40 shows
		// red, 0 white and 15 green.
		int n = model.getPopulationFromMigration();
		populationFromMigrationCount.setText(NumberUtils.groupingFormat.format(n));
		populationFromMigrationCount.setTextColor(getColorForValue(n));

		n = model.getPopulationGrowthPerHour();
		populationGrowthPerHourCount.setText(NumberUtils.groupingFormat.format(n));
		populationGrowthPerHourCount.setTextColor(getColorForValue(n));

		String reachingLimitAfter = model.getReachingLimitAfter();
		// A null value or the string "0" switches the label to the max-limit text and clears the
		// count. Any other string is shown as-is after a label ending in ":".
		if (reachingLimitAfter == null || reachingLimitAfter.equals("0")) {
			reachingLimitAfterCount.setText("");
			reachingLimitAfterLabel.setText(R.string.houses_max_limit);
		} else {
			reachingLimitAfterLabel.setText(getString(R.string.houses_reaching_limit_after) + ":");
			reachingLimitAfterCount.setText(reachingLimitAfter);
		}


		// Earlier timers are cancelled on every update, so repeated updates never leave two
		// countdowns writing the same view. A new timer is created only if its bonus is present.
		if(bossTimer != null)
			bossTimer.cancel();
		if(totemTimer != null)
			totemTimer.cancel();

		// boss
		HousesCurrentEntity.BossBonus bossBonus = model.getBossBonus();
		if(bossBonus != null){
			bossBonusLayout.setVisibility(View.VISIBLE);
			int percent = bossBonus.getBossBonusPercent();
			// The percent is formatted as a string into the shared growth-bonus title, which both
			// bonus rows use.
			bossBonusTitle.setText(getString(R.string.population_growth_bonus_title, String.valueOf(percent)));
			long timeLeft = model.getBossBonus().getBossBonusTimeLeft();
			// The time left is in seconds and is scaled to milliseconds; for example 90 becomes
			// 90000.
			bossTimer = new TravellingMerchantTimer(this, timeLeft * 1000, 1);
			bossTimer.start();
		}else{
			bossBonusLayout.setVisibility(View.GONE);
		}

		// totem
		HousesCurrentEntity.ItemBonus itemBonus = model.getItemBonus();
		if(itemBonus != null){
			totemBonusLayout.setVisibility(View.VISIBLE);
			int percent = itemBonus.getItemBonusPercent();
			totemBonusTitle.setText(getString(R.string.population_growth_bonus_title, String.valueOf(percent)));
			long timeLeft = model.getItemBonus().getItemBonusTimeLeft();
			// Uses the same seconds-to-milliseconds scaling; TotemBonusTimer ticks once per
			// second.
			totemTimer = new TotemBonusTimer(this, timeLeft * 1000);
			totemTimer.start();
		}else{
			totemBonusLayout.setVisibility(View.GONE);
		}


	}

	/**
	 * Works like the sign colouring elsewhere in this package, except that zero shows white rather
	 * than the default text colour.
	 */
	public final int getColorForValue(int value) {
		int color = getResources().getColor(R.color.TextColorWhite);
		if (value < 0) {
			color = getResources().getColor(R.color.TextColorRed);
		} else if (value > 0) {
			color = getResources().getColor(R.color.TextColorGreen);
		}
		return color;
	}
}
