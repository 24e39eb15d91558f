/*
 * Builds and shows the end-of-turn report. When data arrives, onDataReady calls loadSections,
 * which reads an EndTurnReportEntity and fills sectionTitles and tableData with one titled list of
 * String[] rows per section, in the order constructions, citizens, production, weapons, alliance
 * tax. Both structures then go to a ReportListAdapter on the expandable list. Each add method
 * appends its title only when it has data, stores its rows under that title, then advances
 * sectionIndex so the next method finds its own title at that position. A "don't show" switch is
 * kept as a boolean preference, and closing or refreshing returns to an open PVEMapView when there
 * is one.
 */
package org.pelrirel.android.seasons.view.village;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.common.model.entity.AllianceTaxEntity;
import org.pelrirel.common.model.entity.CitizensEntity;
import org.pelrirel.common.model.entity.ConstructionsEntity;
import org.pelrirel.common.model.entity.EndTurnReportEntity;
import org.pelrirel.common.model.entity.FoodStatsEntity;
import org.pelrirel.common.model.entity.FoodSupplyEntity;
import org.pelrirel.common.model.entity.ProductionEntity;
import org.pelrirel.common.model.entity.TroopEntry;
import org.pelrirel.common.model.entity.WeaponsEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.custom.widget.ReportListAdapter;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.util.LocaleUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;

public class NextTurnView extends BaseView implements SEASwitch.OnSwitchListener {
    private SEASwitch dontShowSwitch;
    private NonScrollableExpandableLayout reportList;
    private ReportListAdapter reportAdapter;
    /**
     * Position in sectionTitles of the section being filled. It must equal the number of sections
     * already added, because each add method reads sectionTitles.get(sectionIndex) right after
     * appending its title. Example: if constructions has no data and citizens does, the citizens
     * title lands at 0 and sectionIndex is still 0 when it is read.
     */
    private int sectionIndex=0;
    /**
     * Section titles in display order. They are also the keys of tableData, so two sections with
     * the same localized title would share one entry.
     */
    private List<String> sectionTitles;
    /**
     * Set by addCitizens.
     */
    private FoodStatsEntity foodStats;
    /**
     * Rows for each section, keyed by its localized title. A row is a String array of a type tag,
     * a label and a value, and some rows add a fourth "positive" or "negative" status entry.
     */
    private HashMap<String, List<String[]>> tableData;

    @Override
	public BasePresenter getController() {
        // A new LeaderboardPresenter is created on each call rather than kept.
        return newController();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.end_turn_report_view;
    }

    @Override
    protected void setupViews(View view) {
        // Footer button labelled with the localized OK text; its click goes to
        // onFooterButtonClick.
        setupFooterButton(view, getLocalizedString(R.string.ok),R.drawable.selector_next_turn_ok);
        reportList = (NonScrollableExpandableLayout) view.findViewById(R.id.lvExp);
        // This key is read back through getLayoutView in onDataReady, so expanded sections are
        // restored under "report_screen".
        reportList.setLayoutView("report_screen");
        setupDontShowSwitch(view);
    }

    private void loadSections() {
        // Fresh lists and a zeroed index make a second data load rebuild the report rather than
        // append to the previous one.
        sectionTitles = new ArrayList<>();
        tableData = new HashMap<>();
        sectionIndex=0;
        // With no entity the adapter gets empty lists and no sections are shown.
        if(entity != null) {
            // addAllianceTax must stay last. It resets sectionIndex to 0 instead of advancing it,
            // so a section added after it would read the first title.
            addConstructions();
            addCitizens();
            addProduction();
            addWeapons();
            addAllianceTax();
        }

    }

    private void addAllianceTax(){
        ProductionEntity production = ((EndTurnReportEntity) entity).getProduction();
        // The section appears only when both the production entity and its alliance tax are
        // present.
        AllianceTaxEntity allianceTax = production != null ? production.getAllianceTax() : null;
        if(allianceTax != null){
            sectionTitles.add(getLocalizedString(R.string.alliance_tax));

            List<String[]> dataAllianceTax_child0 = new ArrayList<String[]>();
            // Each tax is shown as a deduction: a positive amount gets a "-" prefix, so a wood tax
            // of 15 reads "-15", while a negative amount keeps its own sign. Every row is marked
            // "negative" whatever its value.
            int woodTax = allianceTax.getWoodTax();
            int stoneTax = allianceTax.getStoneTax();
            int ironTax = allianceTax.getIronTax();
            int goldTax = allianceTax.getGoldTax();

            // rows with a zero tax are left out
            String[] planks = {"wood",formatTaxLine(R.string.wood,allianceTax.getWoodRate()),(woodTax>0 ? "-" : "")+woodTax,"negative"};
            String[] stone = {"stone",formatTaxLine(R.string.stone,allianceTax.getStoneRate()),(stoneTax>0 ? "-" : "")+stoneTax,"negative"};
            String[] iron = {"iron",formatTaxLine(R.string.iron,allianceTax.getIronRate()),(ironTax>0 ? "-" : "")+ironTax,"negative"};
            String[] gold = {"gold", formatTaxLine(R.string.gold,allianceTax.getGoldRate()),(goldTax>0 ? "-" : "")+goldTax,"negative"};

            // Rows are added in the order gold, wood, stone, iron, which differs from the order
            // they are built in.
            if(goldTax!=0)dataAllianceTax_child0.add(gold);
            if(woodTax!=0)dataAllianceTax_child0.add(planks);
            if(stoneTax!=0)dataAllianceTax_child0.add(stone);
            if(ironTax!=0)dataAllianceTax_child0.add(iron);

            // Keyed by the title just appended; this works because sectionIndex equals the number
            // of earlier sections.
            tableData.put(sectionTitles.get(sectionIndex), dataAllianceTax_child0);
            // reset section index
            sectionIndex=0;
        }
    }

    /**
     * Fills the localized alliance_tax_format pattern with the localized resource name and the
     * given number; the callers pass the tax rate here, not the taxed amount.
     */
    private String formatTaxLine(int resource, int amount){
        return LocaleUtils.format(getLocalizedString(R.string.alliance_tax_format),getLocalizedString(resource),amount);
    }

    private void addCitizens() {

        CitizensEntity citizens = ((EndTurnReportEntity) entity).getCitizens();
        // The section needs citizens data. The food rows also need getFoodStats() to be non-null
        // and to hold at least two supplies, since indexes 0 and 1 are read with no check.
        if(citizens != null) {

            sectionTitles.add(getLocalizedString(R.string.citizens));
            List<String[]> dataReport_child0 = new ArrayList<String[]>();

            String[] pop = populationRow(citizens);
            String[] happ = happinessRow(citizens);

            //FOOD row(s)
            foodStats = ((EndTurnReportEntity) entity).getFoodStats();

            // Index 0 is read as the food supply and index 1 as the beer supply, both here and in
            // addProduction.
            List<FoodSupplyEntity> foodStats_list = foodStats.getFoodSupplies();
            FoodSupplyEntity firstFood = foodStats_list.get(0);

            String[] food = foodRow(firstFood);

            //food types count, always shown even if zero
            FoodSupplyEntity foodType = foodStats_list.get(0);
            String foodTypesCount = String.valueOf(foodType.getVarieties());
            String[] foodTypes = {"food_types", getLocalizedString(R.string.food_varieties), foodTypesCount};

            String[] beer = beerRow(foodStats_list.get(1));



            // Row order in this section is fixed: population, happiness, food, food varieties,
            // beer.
            dataReport_child0.add(pop);
            dataReport_child0.add(happ);
            dataReport_child0.add(food);
            dataReport_child0.add(foodTypes);
            dataReport_child0.add(beer);

            tableData.put(sectionTitles.get(sectionIndex), dataReport_child0);
            sectionIndex++;
        }
    }

    /**
     * The value text is getAmount() followed by getSupplyPercent() in brackets, e.g. 12 at 80
     * gives "12 (80%)". The status is "positive" only at exactly 100, so 99 or anything above 100
     * is "negative".
     */
    protected String[] beerRow(FoodSupplyEntity food) {

        int beerAmount = food.getSupplyPercent();
        int beerType = food.getAmount();
        String beerSupplyStatus = beerAmount==100 ? "positive" : "negative";
        String beerRow=beerType+" ("+beerAmount+"%)";
        String[] beerStatus = {"beer", getLocalizedString(R.string.beer_supplied), beerRow,beerSupplyStatus };
        return beerStatus;
    }

    /**
     * Same layout and rule as beerRow with the "foodforbuildings" tag, e.g. 40 at 100 gives "40
     * (100%)" marked "positive".
     */
    protected String[] foodRow(FoodSupplyEntity food) {

        int foodType = food.getAmount();
        int foodAmount = food.getSupplyPercent();
        String foodSupplyStatus = foodAmount==100 ? "positive" : "negative";
        String foodRow=foodType+" ("+foodAmount+"%)";
        String[] foodStatus = {"foodforbuildings", getLocalizedString(R.string.food_supplied), foodRow,foodSupplyStatus };
        return foodStatus;
    }

    /**
     * A positive change gets an explicit "+", while zero and negatives keep String.valueOf's form,
     * and zero counts as positive. Examples: 5 gives "+5" positive, 0 gives "0" positive, -3 gives
     * "-3" negative. The label gets a trailing colon.
     */
    protected String[] populationRow(CitizensEntity citizens) {
        int toAdd = citizens.getPopulationChange();
        String populationToAdd = String.valueOf(toAdd);
        String status = toAdd >= 0 ? "positive" : "negative";
        if (toAdd > 0) {
            populationToAdd = "+" + populationToAdd;
        }
        String[] pop = {"population", getLocalizedString(R.string.population) + ":" , populationToAdd,  status};
        return pop;
    }

    /**
     * Same sign and status rule as populationRow, applied to the happiness change, but the label
     * has no trailing colon.
     */
    protected String[] happinessRow(CitizensEntity citizens) {
        int toAdd = citizens.getHappinessChange();
        String happinessToAdd = String.valueOf(toAdd);
        String status = toAdd >= 0 ? "positive" : "negative";
        if (toAdd > 0) {
            happinessToAdd = "+" + happinessToAdd;
        }
        String[] happ = {"happiness", getLocalizedString(R.string.happiness), happinessToAdd, status};
        return happ;
    }

    /**
     * Reads the food stats from the report entity itself, not from the foodStats field.
     */
    private void addProduction() {
        ProductionEntity productionEarned = ((EndTurnReportEntity) entity).getProduction();
        // The section appears only when production data exists. The gold row is always added; the
        // other rows only for values above zero.
        if(productionEarned != null) {
            sectionTitles.add(getLocalizedString(R.string.production_exp));
            List<String[]> dataProduction_child0 = new ArrayList<String[]>();

            int plankIncome = productionEarned.getWoodIncome();
            int stoneIncome = productionEarned.getStoneIncome();
            int ironIncome = productionEarned.getIronIncome();
            //used only for colors of income val
            String goldStatus = productionEarned.getGoldIncome() >= 0 ? "positive" : "negative";
            String plankIncomeVal = String.valueOf(plankIncome);
            String stoneIncomeVal = String.valueOf(stoneIncome);
            String ironIncomeVal  = String.valueOf(ironIncome);
            String goldIncomeVal = String.valueOf(productionEarned.getGoldIncome());
            // Only the gold row carries a status entry. The wood, stone and iron rows have three
            // entries.
            String[] planks = {"wood", getLocalizedString(R.string.wood_production), (plankIncome > 0 ? "+" : "") + plankIncomeVal};
            String[] stone = {"stone", getLocalizedString(R.string.stone_production), (stoneIncome > 0 ? "+" : "") + stoneIncomeVal};
            String[] iron = {"iron", getLocalizedString(R.string.iron_production), (ironIncome > 0 ? "+" : "") + ironIncomeVal};
            String[] gold = {"gold", getLocalizedString(R.string.gold_income), (productionEarned.getGoldIncome()> 0 ? "+" : "") + goldIncomeVal, goldStatus};
            //food expenses are shown in the production section
            List<FoodSupplyEntity> foodStats_list = ((EndTurnReportEntity) entity).getFoodStats().getFoodSupplies();
            // Needs at least two food supplies. This reads getFoodStats() even when addCitizens
            // skipped its section because citizens was null.
            FoodSupplyEntity firstFood = foodStats_list.get(0);
            FoodSupplyEntity secondFood = foodStats_list.get(1);
            String firstFoodVal = String.valueOf(firstFood.getConsumed());
            String secondFoodVal = String.valueOf(secondFood.getConsumed());


            //these food values are shown only when they are above zero
            String[] firstFoodExpense = {"foodforbuildings", getLocalizedString(R.string.food_consumed), (firstFood.getConsumed() > 0 ? "+" : "") + firstFoodVal};
            String[] secondFoodExpense = {"beer", getLocalizedString(R.string.beer_consumed), (secondFood.getConsumed() > 0 ? "+" : "") + secondFoodVal};

            // Order: gold, then wood, stone, iron, food consumed, beer consumed. A wood income of
            // 0 or -5, for example, drops the wood row.
            dataProduction_child0.add(gold);

            if(plankIncome>0){
                dataProduction_child0.add(planks);
            }
            if(stoneIncome>0){
                dataProduction_child0.add(stone);
            }
            if(ironIncome>0){
                dataProduction_child0.add(iron);
            }
            if(firstFood.getConsumed()>0){
                dataProduction_child0.add(firstFoodExpense);
            }
            if(secondFood.getConsumed()>0){
                dataProduction_child0.add(secondFoodExpense);
            }


            tableData.put(sectionTitles.get(sectionIndex), dataProduction_child0);
            sectionIndex++;
        }
    }

    private void addWeapons() {
        WeaponsEntity weapons = ((EndTurnReportEntity) entity).getWeapons();
        if (weapons != null) {

            int swordsVal = weapons.getSwords();
            int bowsVal = weapons.getBows();
            int pikesVal = weapons.getPikes();
            int aromorVal = weapons.getLightArmor();
            int heavyArmorVal = weapons.getHeavyArmor();
            int shieldsVal = weapons.getShields();
            int siegePartsVal = weapons.getSiegeParts();
            boolean empty = false;
            // The section is skipped only when all seven counts are exactly zero.
            if (swordsVal == 0 && bowsVal == 0 && pikesVal == 0 && aromorVal == 0 && heavyArmorVal == 0 && shieldsVal == 0 && siegePartsVal == 0)
                empty = true;
            if (empty == false) {
                sectionTitles.add(getLocalizedString(R.string.weapons_production));
                List<String[]> dataWeapon_child0 = new ArrayList<String[]>();
                // A row is added only for a positive count, and its value always gets a "+", e.g.
                // 4 swords reads "+4".
                if (swordsVal > 0) {
                    String[] swords = {"sword", getLocalizedString(R.string.swords) + ":" , "+" + swordsVal};
                    dataWeapon_child0.add(swords);
                }
                if (bowsVal > 0) {
                    String[] bows = {"bows", getLocalizedString(R.string.bows) + ":", "+" + bowsVal};
                    dataWeapon_child0.add(bows);
                }
                if (pikesVal > 0) {
                    String[] pike = {"spear", getLocalizedString(R.string.pikes) + ":" , "+" + pikesVal};
                    dataWeapon_child0.add(pike);
                }
                if (aromorVal > 0) {
                    String[] armor = {"leather_armour", getLocalizedString(R.string.light_armor) + ":", "+" + aromorVal};
                    dataWeapon_child0.add(armor);
                }
                if (heavyArmorVal > 0) {
                    String[] heavyArmor = {"heavy_armour", getLocalizedString(R.string.heavy_armor) + ":", "+" + heavyArmorVal};
                    dataWeapon_child0.add(heavyArmor);
                }
                if (shieldsVal > 0) {
                    String[] shields = {"shield", getLocalizedString(R.string.shields) + ":", "+"+shieldsVal};
                    dataWeapon_child0.add(shields);
                }
                if (siegePartsVal > 0) {
                    String[] trebParts = {"siege parts", getLocalizedString(R.string.siege_components) + ":", "+" + siegePartsVal};
                    dataWeapon_child0.add(trebParts);
                }
                tableData.put(sectionTitles.get(sectionIndex), dataWeapon_child0);
                sectionIndex++;
            }
        }
    }

	/**
	 * Adds one section that holds finished building stages and completed researches, with rows
	 * built by addQueueRows.
	 */
	private void addConstructions() {

		if(entity != null) {
            List<String[]> dataBuilding_child0 = new ArrayList<String[]>();
            Context ctx = getHostActivity();

            ConstructionsEntity buildings = ((EndTurnReportEntity) entity).getConstructions();

            // do not add empty table
            if (buildings != null && buildings!=null && buildings.size() > 0) {
                // The title goes in before any rows so that addQueueRows can find it with
                // sectionTitles.get(sectionIndex).
                sectionTitles.add(getLocalizedString(R.string.constructions));

                // Buildings (type 101) and researches (type 102) append to the same row list, so
                // all building rows come before the research rows.
                addQueueRows(ctx, buildings.getBuildings(), 101, dataBuilding_child0);
                addQueueRows(ctx, buildings.getResearches(), 102, dataBuilding_child0);

                // Unlike the other sections, the tableData entry is stored inside addQueueRows'
                // loops. A section whose lists hold no entries therefore gets a title but no table
                // entry.
                sectionIndex++;
            }
        }
	}

	/**
	 * Turns one queue list into rows: type 101 builds building rows and 102 builds research rows.
	 * Any other type, or a null list, adds nothing.
	 */
	private void addQueueRows(Context ctx, List<TroopEntry> dataBuilding, int type, List<String[]> dataBuilding_child) {

        if(dataBuilding !=null) {
            switch (type) {

                case 101:

                    // Buildings are walked from last to first, so their rows appear in reverse
                    // list order.
                    for (int i = dataBuilding.size() - 1; i >= 0; i--) {
                        int stage = dataBuilding.get(i).getStage();
                        String strList = " " + (dataBuilding.get(i).getName()+ " ");
                        String strList2 = String.valueOf(dataBuilding.get(i).getLevel());

                        // Stage 4 drops the level and uses the "houses" tag; lower stages use
                        // "work". Example: name "Farm", level 3, stage 2 gives the value " Farm 3"
                        // with the status text from statusText(2).
                        if (stage ==4){strList2="";}
                        String[] constructions = {(stage < 4 ? "work" : "houses"), statusText(stage), strList+strList2};
                        dataBuilding_child.add(constructions);
                        // Put on every pass with the same list object; each repeated put just
                        // replaces the entry with itself.
                        tableData.put(sectionTitles.get(sectionIndex), dataBuilding_child);
                    }
                    break;
                case 102:
                    for (TroopEntry entry : dataBuilding) {
                        String strList = " " + (entry.getName() + " ");
                        // The value is the name padded with spaces followed by the level, e.g. "
                        // Lab 2". getLevel() must be non-null here, since intValue() is called on
                        // it.
                        String strList2 = strList + entry.getLevel().intValue();
                        // The label is the "researched" text with two leading spaces, read from
                        // the app resources rather than through getLocalizedString.
                        String[] buildingQueue = {"progress", "  "+this.getAppResources().getString(R.string.researched), strList2};
                        dataBuilding_child.add(buildingQueue);
                        tableData.put(sectionTitles.get(sectionIndex), dataBuilding_child);
                    }
                    break;
                default:
                    break;
            }
        }
	}

	/**
	 * Stages 1 to 3 give the "finished" text and stage 4 the "unlocked" text; any other stage
	 * gives an empty string.
	 */
	private String statusText(int stage) {
        String status = "";
		switch (stage) {
            case 1:
					status +=  this.getAppResources().getString(R.string.finished);
                break;
            case 2:
					status += this.getAppResources().getString(R.string.finished);
                break;
            case 3:
					status +=  this.getAppResources().getString(R.string.finished);
                break;
            case 4:
					status +=  this.getAppResources().getString(R.string.unlocked);
                break;
                default:
                    break;
            }
		return status;
	}

    @Override
    protected void onDataReady() {
        // Sections are rebuilt from the current entity on every data load, and a new adapter
        // replaces the old one.
        loadSections();
        reportAdapter = new ReportListAdapter(getHostActivity(), sectionTitles, tableData);
        reportList.setAdapter(reportAdapter);
        registerView(reportList);
        // Re-expands the sections saved under the "report_screen" key set in setupViews.
        reportList.restoreExpandedState(reportList.getLayoutView());
        finishLoading();
    }

    @Override
    public boolean isHeaderVisible() {
        return true;
    }

    @Override
    public boolean isFooterVisible() {
        return false;
    }

    @Override
    protected String getTitle() {
        return getLocalizedString(R.string.report);
    }

    @Override
    protected int getFooterLayoutId(){
        return R.layout.default_footer_layout;
    }

    public LeaderboardPresenter newController() {
        return new LeaderboardPresenter();
    }

    @Override
    protected void onFooterButtonClick(View view) {
        // After the base footer handling, goes to refreshData, which returns to the map view or
        // reloads.
        super.onFooterButtonClick(view);
        refreshData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void refreshData() {
        // When a PVEMapView is open, this view closes and hands it a result bundle instead of
        // reloading itself. request_update_map is set only when DispatcherActivity reports that
        // transitions are skipped.
        PVEMapView ownerView = (PVEMapView) findOpenView(PVEMapView.class);
        if(ownerView != null) {
            Bundle bundle = new Bundle();
            if(DispatcherActivity.getSkipTransition()) {
                bundle.putBoolean("request_update_map", true);
            }
            closeWithResult(bundle);
        }
        else {
            // Without an open map view, falls back to the base reload.
            super.refreshData();
        }
    }

    /**
     * Writes to the default shared preferences; commit() writes synchronously, so the value is
     * stored before the method returns.
     */
    private void savePreference(Context ctx, String prefId, boolean isTrue){
        SharedPreferences toDo = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor=toDo.edit();
        editor.putBoolean(prefId, isTrue);
        editor.commit();
    }

    private boolean loadPreference(Context ctx, String prefId){
        SharedPreferences toLoad = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key reads as false, so the switch starts off until the user turns it on.
        boolean dontShow = toLoad.getBoolean(prefId, false);
        return dontShow;
    }

    private void setupDontShowSwitch(View v){
        dontShowSwitch = (SEASwitch) v.findViewById(R.id.dont_show_screen);
        dontShowSwitch.setOnSwitchListener(this);
        // The switch is set to the stored "Dont_Show_Screen" value, or false when none is stored.
        boolean isChecked = loadPreference(getHostActivity(), "Dont_Show_Screen");
        applySwitchState(dontShowSwitch,isChecked);

    }

    private void applySwitchState(SEASwitch dontShowSwitch, boolean isChecked){
        dontShowSwitch.setSwitchState(isChecked);
    }

    @Override
    public void onSwitchChanged(boolean newState, View v) {
        switch(v.getId()) {
            case R.id.dont_show_screen:
                savePreference(getHostActivity(), "Dont_Show_Screen", newState);
                break;
            default:
                break;
        }

    }
}
