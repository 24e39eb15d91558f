/*
 * Builds the economy statistics screen for one holding from a
 * ThroneHallEconomyCurrentHoldingEntity, reusing the row builders and the label and value arrays
 * of ThroneHallEconomyBaseFragment. initViews sets the gold detail labels and starts a
 * CountdownTimer. updateContent clears the container and copies each resource's numbers into the
 * shared value arrays through fillResourceValues. It then lets fillSummaryRows render them and
 * appends terrain, special resource, governor skill, colony and boxed bonus sections. Labels and
 * values are paired by array index, so initViews and fillResourceValues must agree on positions.
 */
package app.throne3;

import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.thronehall.EconomyHoldingPresenter;
import ui.countdown.CountdownTimer;
import ui.countdown.CountdownTimer.CountdownListener;
import ui.countdown.CountdownTimer.CountdownTask;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity.HoldingSkillBonusesItem;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity.Population;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity.Resources.Gold;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity.Resources.Iron;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity.Resources.Stone;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity.Resources.Wood;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity.TerrainModifiersItem;
import org.pelrirel.android.v6.util.LocaleManager;

public class ThroneHallCurrentHoldingFragment extends
		ThroneHallEconomyBaseFragment<ThroneHallEconomyCurrentHoldingEntity, EconomyHoldingPresenter> implements CountdownListener {
	/**
	 * Created and started in initViews and null until then, which is why onLoaded checks it; tasks
	 * keyed 1 drive the colony countdown.
	 */
	public CountdownTimer timer;

	@Override
	public final void onLoaded() {
		super.onLoaded();
		if(timer!=null)
			timer.cancel();
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		detailLabels[0] = getLabel(R.string.available);
		detailLabels[1] = getLabel(R.string.depot_station_transport_capacity);
		detailLabels[2] = getLabel(R.string.tax_bonuses);
		detailLabels[4] = getLabel(R.string.income_from_taxes);
		detailLabels[3] = getLabel(R.string.trade_potential);
		detailLabels[5] = getLabel(R.string.special_trade_resource);
		detailLabels[6] = getLabel(R.string.governor_trade_bonus);
		detailLabels[7] = getLabel(R.string.aliance_tax);
		detailLabels[8] = getLabel(R.string.emperor_upkeep_bonus);
		detailLabels[9] = getLabel(R.string.units_upkeep_here);
		detailLabels[10] = getLabel(R.string.mission_upkeep_here);

		timer = new CountdownTimer(this);
		timer.start();
	}

	@Override
	public final void updateContent() {
		container.removeAllViews();

		int efficency = model.getEfficiency();
		View efficencyRow = createBasicRow(getLabel(R.string.relocation_efficiency), LocaleManager.format("%d %%", efficency));
		container.addView(efficencyRow);
		
		// Happiness must be stored before fillSummaryRows, because the population section reads
		// these fields to draw its happiness row.
		happiness = (int)model.getHappinessInfo().getCurrent();
		happinessMax = model.getHappinessInfo().getMax();

		// Each call overwrites the matching base-class array in place, and the argument's runtime
		// type picks which fields are copied.
		fillResourceValues(model.getResources().getWood(), woodValues);
		fillResourceValues(model.getResources().getIron(), ironValues);
		fillResourceValues(model.getResources().getStone(), stoneValues);
		fillResourceValues(model.getResources().getGold(), goldValues);
		fillResourceValues(model.getPopulation(), populationValues);

		fillSummaryRows();

		// The terrain heading is added even when there are no modifiers, so it can appear with no
		// rows under it.
		View terrainRowTitle = createTitleRow(0, model.getTerrainType() + " " + getLabel(R.string.terrain));
		container.addView(terrainRowTitle);
		TerrainModifiersItem[] terrainModifiersItemList = model.getTerrainModifiers();
		if (terrainModifiersItemList != null && terrainModifiersItemList.length != 0) {
			for ( int i = 0; i < terrainModifiersItemList.length; i++) {
				View terrainModifiersRow = createBasicRow(terrainModifiersItemList[i].getLabel(),
						terrainModifiersItemList[i].getValue());
				// Each modifier takes green or red from its own isPositive flag, unlike the skill
				// bonuses below, which are always green.
				setAmountColor(terrainModifiersRow, terrainModifiersItemList[i].isPositive());
				container.addView(terrainModifiersRow);
			}
		}
		
		String specialResName = model.getSpecialResName();
		String specialResBonus = model.getSpecialResBonus();
		// The bonus line appears only under a non-empty name, so a bonus with a null or empty name
		// is not shown.
		if (specialResName != null && !specialResName.equals("")) {
			View specialResNameTitleRow = createTitleRow(0, specialResName);
			container.addView(specialResNameTitleRow);
			if (specialResBonus != null && !specialResBonus.equals("")) {
				View specialResBonusRow = createTextRow("- " + specialResBonus);
				container.addView(specialResBonusRow);
			}
		}
		
		HoldingSkillBonusesItem[] holdingSkillBonusesItemList = model.getHoldingSkillBonuses();
		if (holdingSkillBonusesItemList != null && holdingSkillBonusesItemList.length != 0) {
			// Any colon in this shared label text is stripped so it reads as a heading.
			View holdingSkillBonusesTitleRow = createTitleRow(0, getLabel(R.string.governor_skill_bonuses).replace(":", ""));
			container.addView(holdingSkillBonusesTitleRow);
			for ( int i = 0; i < holdingSkillBonusesItemList.length; i++) {
				View holdingSkillBonusesRow = createBasicRow(holdingSkillBonusesItemList[i].getLabel(), holdingSkillBonusesItemList[i].getValue());
				setAmountColor(holdingSkillBonusesRow, true);
				container.addView(holdingSkillBonusesRow);
			}
		}

		View informationTitleRow = null;
		// Only three cases make a row. Not indestructible with 0 seconds left asks for a fortress;
		// indestructible with 0 or less says so; not indestructible with more than 0 starts a
		// countdown. Any other combination leaves the row null, so this block adds no Information
		// heading.
		if (model.isInColony()) {
			boolean isIndestructibleColony = model.isIndestructibleColony();
			int indestructibleColonyIn = model.getIndestructibleColonyIn();

			View indestructibleColonyRow = null;
			if (!isIndestructibleColony && indestructibleColonyIn == 0) {
				indestructibleColonyRow = createTextRow(getLabel(R.string.build_fortress_8)); 
			} else if (isIndestructibleColony && indestructibleColonyIn <= 0) {
				indestructibleColonyRow = createTextRow(getLabel(R.string.colony_is_indestructible));
			} else if (!isIndestructibleColony && indestructibleColonyIn > 0) {
				String indestructibleColonyLabel = getLabel(R.string.indestructible_colony_in);
				indestructibleColonyRow = inflater.inflate(R.layout.basic_row_in_economy_statistic, null);
				((TextView) indestructibleColonyRow.findViewById(R.id.text_in_basic_row)).setText("" + indestructibleColonyLabel);
				TextView indestructibleColonyInForDays = (TextView)indestructibleColonyRow.findViewById(R.id.text_view_for_days);
				TextView indestructibleColonyInDaysValue = (TextView) indestructibleColonyRow
						.findViewById(R.id.amount_in_basic_row);
				
				// Whole days are shown as text and only the remainder is counted down. For 200000
				// seconds, integer division gives 2 days, so the plural label is used, and the
				// task gets (200000 - 172800) * 1000 = 27200000 ms. Exactly 86400 is not greater,
				// so it takes the else branch as an 86400000 ms countdown.
				if (indestructibleColonyIn > 60 * 60 * 24) {
					int days = (int) Math.floor(indestructibleColonyIn/(60*60*24));		
					String daysLabel = null;
					if(days>1){
						daysLabel = getLabel(R.string.alliance_casle_days); 
					} else {
						daysLabel = getLabel(R.string.alliance_casle_day);
					}
					indestructibleColonyInForDays.setText(String.format("%d %s", days, daysLabel));
					indestructibleColonyInForDays.setVisibility(View.VISIBLE);
					// Any task under key 1 is removed before a new one with key 1 is added, so
					// each refresh sets up a single colony countdown.
					timer.removeTask(1);
					CountdownTask ctdt = new CountdownTask((indestructibleColonyIn-(days*60*60*24))*1000, 1, indestructibleColonyInDaysValue);
					timer.addTask(ctdt);
				} else {		
					timer.removeTask(1);
					CountdownTask ctdt = new CountdownTask(indestructibleColonyIn*1000, 1, indestructibleColonyInDaysValue);
					timer.addTask(ctdt);
					// Under a day only the countdown is shown, and the days text is hidden.
					indestructibleColonyInForDays.setVisibility(View.GONE);
				}
			}
			// informationTitleRow records that the heading was added, so the boxed bonus block
			// below does not add a second one.
			if (indestructibleColonyRow != null) {
				informationTitleRow = createTitleRow(0, getString(R.string.information));
				container.addView(informationTitleRow);
				container.addView(indestructibleColonyRow);
			}
		}
		if(model.getHasBoxedBonus()){
			if (informationTitleRow == null) {
				informationTitleRow = createTitleRow(0, getString(R.string.information));
				container.addView(informationTitleRow);
			}
			String boxedBonus = model.getBoxedBonusValue();
			TextView boxedBonusRow = createTextRow(boxedBonus);
			container.addView(boxedBonusRow);
		}
	}
	
	/**
	 * Expects a row that contains amount_in_basic_row, such as one made by createBasicRow.
	 */
	public final void setAmountColor(View view, boolean isPositive) {
		((TextView) view.findViewById(R.id.amount_in_basic_row)).setTextColor(isPositive ? getResources()
				.getColor(R.color.TextColorGreen) : getResources().getColor(R.color.TextColorRed));
	}

	@Override
	public final void onErrorCode(int errorCode) {
	}

	/**
	 * Stores one resource's numbers as formatted strings in valuesArray, with fields chosen by
	 * runtime type; null or any unlisted type leaves the array unchanged. Wood, iron and stone
	 * write 0 to 4 in summaryLabels order, gold writes 0 to 10 in detailLabels order, and
	 * population writes 0 to 3.
	 */
	public final void fillResourceValues(Serializable data, String[] valuesArray) {
		if (data instanceof Wood) {
			Wood obj = (Wood) data;
			valuesArray[0] = LocaleManager.format("%d", obj.getAvailable());
			valuesArray[1] = LocaleManager.format("%d", obj.getCapacity());
			valuesArray[2] = LocaleManager.format("%d %%", obj.getProductionBonus());
			valuesArray[3] = LocaleManager.format("%d %%", obj.getAllianceTax());
			valuesArray[4] = LocaleManager.format("%d", obj.getTotalIncome());
		} else if (data instanceof Iron) {
			Iron obj = (Iron) data;
			valuesArray[0] = LocaleManager.format("%d", obj.getAvailable());
			valuesArray[1] = LocaleManager.format("%d", obj.getCapacity());
			valuesArray[2] = LocaleManager.format("%d %%", obj.getProductionBonus());
			valuesArray[3] = LocaleManager.format("%d %%", obj.getAllianceTax());
			valuesArray[4] = LocaleManager.format("%d", obj.getTotalIncome());
		} else if (data instanceof Stone) {
			Stone obj = (Stone) data;
			valuesArray[0] = LocaleManager.format("%d", obj.getAvailable());
			valuesArray[1] = LocaleManager.format("%d", obj.getCapacity());
			valuesArray[2] = LocaleManager.format("%d %%", obj.getProductionBonus());
			valuesArray[3] = LocaleManager.format("%d %%", obj.getAllianceTax());
			valuesArray[4] = LocaleManager.format("%d", obj.getTotalIncome());
		} else if (data instanceof Gold) {
			Gold obj = (Gold) data;
			valuesArray[0] = LocaleManager.format("%d", obj.getAvailable());
			valuesArray[1] = LocaleManager.format("%d", obj.getCapacity());
			valuesArray[2] = LocaleManager.format("%d %%", obj.getAdditional().getTaxCollectorSkill());
			valuesArray[4] = LocaleManager.format("%d", obj.getTaxIncome());
			// Trade potential has no percent sign, so addResourceSection treats it as a number and
			// reformats it.
			valuesArray[3] = LocaleManager.format("%d", obj.getAdditional().getTradePotential());
			valuesArray[5] = LocaleManager.format("%d %%", obj.getAdditional().getSpecialResourceForTrade());
			valuesArray[6] = LocaleManager.format("%d %%", obj.getAdditional().getMasterOfTradeSkill());
			valuesArray[7] = LocaleManager.format("%d %%", obj.getAdditional().getAllianceTax());
			valuesArray[8] = LocaleManager.format("%d %%", obj.getAdditional().getMilitaryEconomistSkill());
			valuesArray[9] = LocaleManager.format("%d", obj.getAdditional().getArmyUpkeep());
			valuesArray[10] = LocaleManager.format("%d", obj.getAdditional().getArmyOnMissionUpkeep());
		} else if (data instanceof Population) {
			Population obj = (Population) data;
			valuesArray[0] = LocaleManager.format("%d", obj.getCount());
			valuesArray[1] = LocaleManager.format("%d", obj.getGrowth());
			valuesArray[2] = LocaleManager.format("%d", obj.getLostFromFarms());
			valuesArray[3] = LocaleManager.format("%d", obj.getLimit());
		}
	}
}
