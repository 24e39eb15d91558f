/*
 * Shows one alliance member's economy in a fixed layout. initViews looks up each TextView once and
 * stores the lost-from-farms view's original text colours. updateContent copies the model's
 * current resources, hourly income, upkeep, population figures, happiness, tax name,
 * collectability, university and architecture levels, total income and farm losses into those
 * views. Counts go through formatNumber, while happiness and collectability use their own formats.
 * updateContent depends on initViews having run and on the model and its resource, income,
 * happiness and tax objects being present.
 */
package app.alliance.armies;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import app.auth2.FallbackController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class MemberEconomyView extends AbstractView<AllianceMemberEconomyEntity, FallbackController> {

	public TextView userNameView;
	public TextView woodView;
	public TextView ironView;
	public TextView stoneView;
	public TextView goldView;
	public TextView woodIncomeView;
	public TextView ironIncomeView;
	public TextView stoneIncomeView;
	public TextView goldIncomeView;
	public TextView upkeepView;
	public TextView idleVillagersView;
	public TextView workersView;
	public TextView happinessView;
	public TextView taxView;
	public TextView homelessView;
	public TextView wholePopulationView;
	public TextView populationLimitView;
	public TextView populationGrowthView;
	public TextView efficiencyView;
	public TextView universityLevelView;
	public TextView architectureLevelView;
	public TextView lostFromFarmsView;
	public TextView incomeView;
	/**
	 * Kept so a later non-negative value can restore the layout's colours after a red value.
	 */
	private ColorStateList lostFromFarmsDefaultColors;

	@Override
	public final int getLayoutId() {
		return R.layout.view_alliance_member_economy;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.alliance_members_economy_title);
	}

	@Override
	public final void initViews(View view) {
		userNameView = (TextView) view.findViewById(R.id.members_user_name);
		woodView = (TextView) view.findViewById(R.id.current_wood);
		ironView = (TextView) view.findViewById(R.id.current_iron);
		stoneView = (TextView) view.findViewById(R.id.current_stone);
		goldView = (TextView) view.findViewById(R.id.current_gold);
		woodIncomeView = (TextView) view.findViewById(R.id.income_wood);
		ironIncomeView = (TextView) view.findViewById(R.id.income_iron);
		stoneIncomeView = (TextView) view.findViewById(R.id.income_stone);
		goldIncomeView = (TextView) view.findViewById(R.id.income_gold);
		upkeepView = (TextView) view.findViewById(R.id.empire_upkeep);
		idleVillagersView = (TextView) view.findViewById(R.id.idle_villagers);
		workersView = (TextView) view.findViewById(R.id.members_workers);
		homelessView = (TextView) view.findViewById(R.id.members_homeless_population);
		wholePopulationView = (TextView) view.findViewById(R.id.members_whole_population);
		populationLimitView = (TextView) view.findViewById(R.id.members_population_limit);
		populationGrowthView = (TextView) view.findViewById(R.id.members_population_growth);
		happinessView = (TextView) view.findViewById(R.id.members_current_happyness);
		taxView = (TextView) view.findViewById(R.id.members_tax);
		efficiencyView = (TextView) view.findViewById(R.id.members_efficiency);
		universityLevelView = (TextView) view.findViewById(R.id.university_level);
		architectureLevelView = (TextView) view.findViewById(R.id.arhitecture_level);
		incomeView = (TextView) view.findViewById(R.id.empire_income);
		lostFromFarmsView = (TextView) view.findViewById(R.id.members_population_lost_from_farms);
		// The colours are read before any setTextColor call, so they are the ones from the layout.
		lostFromFarmsDefaultColors = lostFromFarmsView.getTextColors();
	}

	@Override
	public final void updateContent() {
		userNameView.setText(model.getUserName());

		// A null CurrentResources or IncomePerHour object throws NullPointerException here or
		// below.
		AllianceMemberEconomyEntity.CurrentResources currentResources = model.getCurrentResources();
		int wood = currentResources.getWood();
		woodView.setText(formatNumber(wood));
		int iron = currentResources.getIron();
		ironView.setText(formatNumber(iron));
		int stone = currentResources.getStone();
		stoneView.setText(formatNumber(stone));
		int gold = currentResources.getGold();
		goldView.setText(formatNumber(gold));

		AllianceMemberEconomyEntity.IncomePerHour incomePerHour = model.getIncomePerHour();
		int incomeWood = incomePerHour.getWood();
		woodIncomeView.setText(formatNumber(incomeWood));
		int incomeIron = incomePerHour.getIron();
		ironIncomeView.setText(formatNumber(incomeIron));
		int incomeStone = incomePerHour.getStone();
		stoneIncomeView.setText(formatNumber(incomeStone));
		int incomeGold = incomePerHour.getGold();
		goldIncomeView.setText(formatNumber(incomeGold));

		int upkeep = model.getEmpireUpkeep();
		// Upkeep is shown with a leading minus, so an upkeep of 250 displays as "-250".
		upkeepView.setText(LocaleManager.format("-%s", formatNumber(upkeep)));
		int freePopulation = model.getFreePopulation();
		idleVillagersView.setText(formatNumber(freePopulation));

		int workers = model.getWorkers();
		workersView.setText(formatNumber(workers));

		int homeless = model.getHomelessPopulation();
		homelessView.setText(formatNumber(homeless));
		int population = model.getPopulation();
		wholePopulationView.setText(formatNumber(population));
		int populationLimit = model.getPopulationLimit();
		populationLimitView.setText(formatNumber(populationLimit));
		int populationGrowth = model.getPopulationGrowth();
		populationGrowthView.setText(formatNumber(populationGrowth));

		AllianceMemberEconomyEntity.Happiness happiness = model.getHappiness();
		double happiness1 = happiness.getCurrent();
		int happiness2 = happiness.getMaximum();
		// The cast drops the fraction. With a current happiness of 72.0 and a maximum of 100 the
		// values match, and "72/100" is shown; 72.5 fails the check and is shown as "72.5/100".
		long longDouble = (long) happiness1;
		// Whole values are shown without a fractional part.
		if (happiness1 == longDouble) {
			happinessView.setText(LocaleManager.format("%d/%s", longDouble, happiness2));
		} else {
			happinessView.setText(LocaleManager.format("%s/%s", happiness1, happiness2));
		}

		String taxName = model.getTax().getName();
		taxView.setText(taxName + "");
		taxView.setText(taxName + "");

		int efficiency = model.getCollectability();
		// The doubled percent sign prints one literal %, so a collectability of 85 shows as "85%".
		efficiencyView.setText(String.format("%d%%", efficiency));

		int universityLevel = model.getUniversityLevel();
		universityLevelView.setText(String.valueOf(universityLevel));
		int architectureLevel = model.getArchitectureLevel();
		architectureLevelView.setText(String.valueOf(architectureLevel));

		String income = formatNumber(model.getTotalIncome());
		incomeView.setText(income);

		int lostFromFarms = model.getPopulationLostFromFarms();
		String lostFromFarmsText = formatNumber(lostFromFarms);
		lostFromFarmsView.setText(lostFromFarmsText);
		// The colour is red when the value is negative and is reset to the layout's colour
		// otherwise.
		if (lostFromFarms < 0) {
			lostFromFarmsView.setTextColor(getResources().getColor(R.color.TextColorRed));
		} else {
			lostFromFarmsView.setTextColor(lostFromFarmsDefaultColors);
		}
	}

	/**
	 * Boxes the int and formats it with the shared grouping format in NumberUtils.
	 */
	public static String formatNumber(int num) {
		return NumberUtils.groupingFormat.format(Integer.valueOf(num));
	}
}
