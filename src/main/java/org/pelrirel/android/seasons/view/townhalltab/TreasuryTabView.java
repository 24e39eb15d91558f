/*
 * Shows a treasury tab where a slider picks one of the tax levels held in TreasuryData. Each
 * slider move recomputes the income breakdown and the net total. On each update the entity's
 * treasury data is read, the labels are loaded, the totals are drawn, and the slider is placed at
 * the stored or reported tax. On the first update after binding, the gap between the village's
 * happiness and the selected level's happiness is saved. Pressing the button adds the chosen
 * level's happiness to that gap for the local village, then sends the level's value through the
 * EndTurnPresenter.
 */
package org.pelrirel.android.seasons.view.townhalltab;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.presentation.BasePresenter;
import org.pelrirel.android.seasons.presentation.controller.EndTurnPresenter;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabBuildingView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.common.network.entity.Building2;
import org.pelrirel.common.network.entity.TaxLevel;
import org.pelrirel.common.network.entity.TreasuryData;
import org.pelrirel.common.network.entity.TreasuryTabEntity;

public class TreasuryTabView extends TabBuildingView implements CustomSlider.OnValueListener {
	private CustomSlider treasurySlider;

	private TextView taxesView, taxWageView, happinessView, marketIncomeView,
			wagesView, tributeView, armyUpkeepView, productionCostsView, totalView,
			statusView, setWageTaxRatioView, treasuryBalancesView;

	private Button treasuryButton;
	private TreasuryData treasuryData;

	private String[] taxLabels;
	private String noTaxLabel, veryLowTaxLabel, lowTaxLabel, slightlyLowTaxLabel, normalTaxLabel, slightlyHighTaxLabel,
		highTaxLabel, veryHighTaxLabel, cruelTaxLabel;

	/**
	 * One-based tax position. The slider index is this value minus one.
	 */
	private int currentTax;

	/**
	 * Set in setupExtraInfo and cleared after the first update, so the happiness offset is
	 * computed once per binding of the views.
	 */
	private boolean firstLoad;
	/**
	 * Village happiness minus the happiness of the tax level selected at first load. Later tax
	 * choices are added to it to get the new village happiness.
	 */
	private int villageBalanceOffset;
	/**
	 * Tax level under the slider, set by refreshTotals and onClick. It must be set before
	 * computeVillageOffset or applyTaxToVillage reads it.
	 */
	private TaxLevel selectedTax;

	@Override
	public BasePresenter providePresenter() {
		// Builds an EndTurnPresenter, which onClick relies on when it casts presenter to that
		// type.
		return updateVillageFlag();
	}

	@Override
	protected int getBuildingType() {
		return 0;
	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		setupExtraInfo(view);
	}

	private void setupExtraInfo(View view) {
		treasurySlider = (CustomSlider)view.findViewById(R.id.treasury_slider);
		treasurySlider.setValuesVisibility(false);
		treasurySlider.setInputFieldVisibility(false);
		taxWageView = (TextView)view.findViewById(R.id.taxWageHolder);
		happinessView = (TextView)view.findViewById(R.id.currentHappiness);
		taxesView = (TextView)view.findViewById(R.id.currentTaxes);
		marketIncomeView = (TextView)view.findViewById(R.id.market_income_holder);
		wagesView = (TextView)view.findViewById(R.id.wagesHolder);
		totalView = (TextView)view.findViewById(R.id.totalHolder);
		statusView = (TextView)view.findViewById(R.id.status_conteiner);
		tributeView = (TextView)view.findViewById(R.id.tribute_holder);
		armyUpkeepView = (TextView)view.findViewById(R.id.armyUpkeepHolder);
		productionCostsView = (TextView)view.findViewById(R.id.productionCostsHolder);
		treasuryButton = (Button)view.findViewById(R.id.btnTreasury);
		treasuryButton.setOnClickListener(this);
		setWageTaxRatioView = (TextView)view.findViewById(R.id.setWageTaxratio);
		adjustTextSize(setWageTaxRatioView, 12);
		treasuryBalancesView = (TextView)view.findViewById(R.id.treasury_balances);
		adjustTextSize(treasuryBalancesView, 12);
		firstLoad = true;
	}

	@Override
	protected void updateView() {
		treasuryData = ((TreasuryTabEntity) entity).getTreasury();
		treasurySlider.setListener(this);
		loadTaxLabels();

		// refreshTotals must run before updateVillageOnce, because it sets selectedTax, which
		// computeVillageOffset reads.
		refreshTotals();
		hideUnusedViews();
		setupSlider();
		updateVillageOnce();
	}

	private void loadTaxLabels() {
		noTaxLabel = b(R.string.no_tax);
		veryLowTaxLabel = b(R.string.very_low_tax);
		lowTaxLabel = b(R.string.low_tax);
		slightlyLowTaxLabel = b(R.string.slightly_low_tax);
		normalTaxLabel = b(R.string.normal_tax);
		slightlyHighTaxLabel = b(R.string.slightly_high_tax);
		highTaxLabel = b(R.string.high_tax);
		veryHighTaxLabel = b(R.string.very_high_tax);
		cruelTaxLabel = b(R.string.cruel_tax);

		// The order matches slider indices: index 0 is no tax and index 8 is cruel. With nine
		// entries, only the first nine tax levels have a label.
		taxLabels = new String[] {
				noTaxLabel,
				veryLowTaxLabel,
				lowTaxLabel,
				slightlyLowTaxLabel,
				normalTaxLabel,
				slightlyHighTaxLabel,
				highTaxLabel,
				veryHighTaxLabel,
				cruelTaxLabel
		};
	}

	private void updateVillageOnce() {
		if (firstLoad) {
			computeVillageOffset();
			firstLoad = false;
		}
	}

	private void computeVillageOffset() {
		SeasonVillage village = getVillage();
		// With no village, the offset keeps its previous value, which starts at 0.
		if (village != null) {
			// Example: village happiness 60 with a selected level worth 10 gives an offset of 50.
			villageBalanceOffset = village.getProperties().getHappiness() - selectedTax.getHappiness();
		}
	}

	private void setupSlider() {
		// The slider runs from 0 to one less than the number of tax levels, so five levels give a
		// maximum of 4.
		final int maxValue = treasuryData.getTaxLevels().size() - 1;
		treasurySlider.setMaxValue(maxValue);

		currentTax = k().getInt("currentTax");
		// A stored value of 0 falls back to the current tax from the treasury data.
		if (currentTax == 0) {
			currentTax = treasuryData.getCurrentTax();
		}
		// because slider indexes start at 0
		treasurySlider.setCurrentValue(currentTax - 1);
	}

	private void hideUnusedViews() {
		upgradeView.setVisibility(View.GONE);
		infoView.setVisibility(View.GONE);
	}

	@Override
	public boolean isUpgradable() {
		return false;
	}

	@Override
	protected String getViewTitle() {
		return b(R.string.treasury);
	}

	@Override
	protected int getExtraInfoLayoutId() {
		return R.layout.treasury_view;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		showLoading();
		int value = treasurySlider.getCurrentValue();
		// The label is looked up by slider index, so the index must stay below nine, the size of
		// taxLabels.
		final String currentStatus = taxLabels[value];
		showMessage(b(R.string.taxes_set_to) + " " + currentStatus);
		String sessionId = SessionUtils.getSessionId();
		String villageId = ((TreasuryTabEntity)entity).getVillageId();

		selectedTax = treasuryData.getTaxLevels().get(treasurySlider.getCurrentValue());
		// The server receives the level's own value, not the slider index.
		final int selectedTaxValue = selectedTax.getValue();
		// The local village is updated before the request goes out.
		applyTaxToVillage();
		((EndTurnPresenter) presenter).setTaxes(sessionId, villageId, selectedTaxValue);
	}

	private void applyTaxToVillage() {
		SeasonVillage village = getVillage();
		if (village != null) {
			Building2 villageProperties = village.getProperties();
			// Continuing the offset example of 50, choosing a level worth -5 sets the village
			// happiness to 45.
			villageProperties.setHappiness(villageBalanceOffset + selectedTax.getHappiness());
			village.setProperties(villageProperties);
		}
	}

	@Override
	public void onValueChanged(int newValue) {
		refreshTotals();
	}

	private void refreshTotals() {
		selectedTax = treasuryData.getTaxLevels().get(treasurySlider.getCurrentValue());
		int happiness = selectedTax.getHappiness();
		happinessView.setText(String.valueOf(happiness));
		int totalTaxes = selectedTax.getTaxes();
		taxesView.setText(String.valueOf(totalTaxes));
		final String currentStatus = taxLabels[treasurySlider.getCurrentValue()];

		// This reads the same taxes figure shown in taxesView; it is the tax term that enters the
		// total.
		int taxWage = selectedTax.getTaxes();
		taxWageView.setText(String.valueOf(taxWage));
		int marketIncome = treasuryData.getMarketIncome();
		marketIncomeView.setText(String.valueOf(marketIncome));
		int wages = treasuryData.getWages();
		wagesView.setText(String.valueOf(wages));
		int tribute = treasuryData.getTribute();
		tributeView.setText(String.valueOf(tribute));
		// Upkeep and production costs are negated, so they display and sum as deductions.
		int armyUpkeep = treasuryData.getArmyUpkeep() * -1;
		armyUpkeepView.setText(String.valueOf(armyUpkeep));
		int prodCosts = treasuryData.getProductionCosts() * -1;
		productionCostsView.setText(String.valueOf(prodCosts));

		// Example: taxes 100, market 20, wages 0, tribute 0, upkeep 40 and costs 30 give 100 + 20
		// - 40 - 30 = 50.
		int totalIncome = taxWage + marketIncome + wages + tribute + armyUpkeep + prodCosts;

		// A total of exactly zero takes the positive color.
		if (totalIncome < 0) {
			totalView.setTextColor(m().getColor(R.color.TextColorNegative));
		}
		else {
			totalView.setTextColor(m().getColor(R.color.TextColorPositive));
		}
		totalView.setText(String.valueOf(totalIncome));
		statusView.setText(currentStatus);
	}

	public EndTurnPresenter updateVillageFlag() {
		return new EndTurnPresenter();
	}

	@Override
	protected void onViewReady(View view) {
	}
}
