/*
 * Shows an end-of-turn report as an expandable list of sections, plus a switch saved to the
 * default shared preferences under 'Dont_Show_Screen'. When the presenter delivers an
 * EndTurnEntity with a report, updateView rebuilds every section title and row, hands them to a
 * ReportListAdapter and restores which sections were expanded. Each row is a String array: a key
 * such as 'wood' or 'beer', a label, a value, and sometimes a 'positive' or 'negative' tag.
 * sectionRows maps each title to its rows. The builders run in a fixed order because they share
 * sectionIndex and the food report that the citizens section stores.
 */
package org.pelrirel.android.seasons.view.messages;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.api.model.entity.AllianceTax;
import org.pelrirel.api.model.entity.CitizensReport;
import org.pelrirel.api.model.entity.ConstructionsReport;
import org.pelrirel.api.model.entity.EndTurnEntity;
import org.pelrirel.api.model.entity.FoodReport;
import org.pelrirel.api.model.entity.FoodSupply;
import org.pelrirel.api.model.entity.MessagesTabInfo;
import org.pelrirel.api.model.entity.ProductionReport;
import org.pelrirel.api.model.entity.TroopEntry;
import org.pelrirel.api.model.entity.TurnReport;
import org.pelrirel.api.model.entity.WeaponsReport;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.EndTurnPresenter;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.custom.widget.ReportListAdapter;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.util.LocaleUtils;
import org.pelrirel.android.seasons.view.TabView;

public class EndTurnTab extends TabView implements SEASwitch.OnSwitchListener, MessagesTabHost.MessageTabListener {
    private NonScrollableExpandableLayout expandableLayout;
    private List<String> sectionTitles;
    /**
     * Rows are keyed by the title text, so two sections with equal titles would share one entry.
     */
    private HashMap<String, List<String[]>> sectionRows;
    /**
     * Position in sectionTitles of the section being built; a builder adds its title, stores rows
     * under sectionTitles.get(sectionIndex), then advances it.
     */
    private int sectionIndex = 0;
    private TurnReport reportSource;
    /**
     * Assigned by addCitizensSection and read again by addProductionSection.
     */
    private FoodReport reportData;
    private ReportListAdapter reportAdapter;
    private SEASwitch dontShowSwitch;

    @Override
    public BasePresenter createPresenter() {
        return createReportPresenter();
    }

    public EndTurnPresenter createReportPresenter() {
        return new EndTurnPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.end_turn_report_view;
    }

    /**
     * The 'report_screen' key given here is read back in updateView to restore the expanded
     * sections.
     */
    @Override
    protected void initViews(View rootView) {
        expandableLayout = (NonScrollableExpandableLayout) rootView.findViewById(R.id.lvExp);
        expandableLayout.setLayoutView("report_screen");
        initDontShowSwitch(rootView);
    }

    /**
     * Resets the titles, the rows and the index, then builds the sections in this order.
     * addProductionSection depends on reportData that addCitizensSection sets, and each builder
     * assumes sectionIndex equals the number of titles added before its own.
     */
    private void buildSections() {
        sectionIndex = 0;
        sectionTitles = new ArrayList<String>();
        sectionRows = new HashMap<String, List<String[]>>();
        addConstructionsSection();
        addCitizensSection();
        addProductionSection();
        addWeaponsSection();
        addAllianceTaxSection();
    }

    /**
     * Adds the section only when the production report carries an alliance tax. Each row joins the
     * resource name and the integer rate, and prefixes a positive amount with '-': a wood tax of
     * 12 shows as '-12'. Every row is tagged 'negative'.
     */
    private void addAllianceTaxSection() {
        if (reportSource != null && reportSource.getProduction().getAllianceTax() != null) {
            sectionTitles.add(getString(R.string.alliance_tax));
            List<String[]> allianceTax = new ArrayList<String[]>();
            AllianceTax tax = reportSource.getProduction().getAllianceTax();
            int woodTax = tax.getWoodTax();
            int stoneTax = tax.getStoneTax();
            int ironTax = tax.getIronTax();
            int goldTax = tax.getGoldTax();

            String[] woodAllianceTax = {"wood", formatAllianceTax(R.string.wood, tax.getWoodTaxRate().intValue()),
                    (woodTax > 0 ? "-" : "") + woodTax, "negative"};
            String[] stoneAllianceTax = {"stone", formatAllianceTax(R.string.stone, tax.getStoneTaxRate().intValue()),
                    (stoneTax > 0 ? "-" : "") + stoneTax, "negative"};
            String[] ironAllianceTax = {"iron", formatAllianceTax(R.string.iron, tax.getIronTaxRate().intValue()),
                    (ironTax > 0 ? "-" : "") + ironTax, "negative"};
            String[] goldAllianceTax = {"gold", formatAllianceTax(R.string.gold, tax.getGoldTaxRate().intValue()),
                    (goldTax > 0 ? "-" : "") + goldTax, "negative"};

            // Rows appear only for non-zero amounts, in the order gold, wood, stone, iron; if all
            // four are zero the title still appears with an empty row list.
            if (goldTax != 0) {
                allianceTax.add(goldAllianceTax);
            }
            if (woodTax != 0) {
                allianceTax.add(woodAllianceTax);
            }
            if (stoneTax != 0) {
                allianceTax.add(stoneAllianceTax);
            }
            if (ironTax != 0) {
                allianceTax.add(ironAllianceTax);
            }
            sectionRows.put(sectionTitles.get(sectionIndex), allianceTax);
            sectionIndex = 0;
        }
    }

    /**
     * Fills alliance_tax_format with the localized resource name and the rate through
     * LocaleUtils.format.
     */
    private String formatAllianceTax(int resourceId, int resourceQuantity) {
        String resourceName = getString(resourceId);
        String base = getString(R.string.alliance_tax_format);
        return LocaleUtils.format(base, resourceName, resourceQuantity);
    }

    /**
     * Builds five rows in fixed order: population, happiness, food supplied, food varieties and
     * beer supplied. The supplies list is read at indexes 0 and 1 without checks, so it must hold
     * at least two entries, food first and beer second. The varieties row has three elements and
     * no tag.
     */
    private void addCitizensSection() {
        if (reportSource != null) {
            sectionTitles.add(getString(R.string.citizens));
            List<String[]> citizens = new ArrayList<String[]>();

            CitizensReport citizensResource = reportSource.getCitizens();
            String[] citizen = buildPopulationRow(citizensResource);
            String[] happy = buildHappinessRow(citizensResource);

            reportData = reportSource.getFood();
            List<FoodSupply> foodResource = reportData.getSupplies();
            FoodSupply foodResourceFirstIndex = foodResource.get(0);

            String[] foodCitizens = buildFoodRow(foodResourceFirstIndex);
            String foodVariety = String.valueOf(foodResourceFirstIndex.getVarieties());
            String[] food = {"food_types", getString(R.string.food_varieties), foodVariety};

            FoodSupply foodResourceSecondIndex = foodResource.get(1);
            String[] beer = buildBeerRow(foodResourceSecondIndex);

            citizens.add(citizen);
            citizens.add(happy);
            citizens.add(foodCitizens);
            citizens.add(food);
            citizens.add(beer);

            sectionRows.put(sectionTitles.get(sectionIndex), citizens);
            sectionIndex++;
        }
    }

    /**
     * Shows the supplied amount with its percent: 40 at 80% gives '40 (80%)', tagged 'negative'.
     * Only exactly 100% is tagged 'positive'.
     */
    protected String[] buildBeerRow(FoodSupply foodResourceSecondIndex) {
        int beerSupplyProcent = foodResourceSecondIndex.getSupplyPercent();
        int beerSupply = foodResourceSecondIndex.getSupplied();
        String beerDescriptionColor = beerSupplyProcent == 100 ? "positive" : "negative";
        String beer = beerSupply + " (" + beerSupplyProcent + "%)";
        return new String[] {"beer", getString(R.string.beer_supplied), beer, beerDescriptionColor};
    }

    /**
     * Same format and tagging as buildBeerRow, applied to the first supply entry.
     */
    protected String[] buildFoodRow(FoodSupply foodResourceFirstIndex) {
        int foodSupply = foodResourceFirstIndex.getSupplied();
        int foodSupplyProcent = foodResourceFirstIndex.getSupplyPercent();
        String foodDescriptionColor = foodSupplyProcent == 100 ? "positive" : "negative";
        String food = foodSupply + " (" + foodSupplyProcent + "%)";
        return new String[] {"foodforbuildings", getString(R.string.food_supplied), food, foodDescriptionColor};
    }

    /**
     * Zero is tagged 'positive' but gets no '+': 5 gives '+5' positive, 0 gives '0' positive, and
     * -3 gives '-3' negative.
     */
    protected String[] buildPopulationRow(CitizensReport citizensResource) {
        int populationIncome = citizensResource.getPopulationChange();
        String populationDescriptionColor = populationIncome >= 0 ? "positive" : "negative";
        String population = String.valueOf(populationIncome);
        population = populationIncome > 0 ? "+" + population : population;
        return new String[] {"population", getString(R.string.population) + ":", population, populationDescriptionColor};
    }

    /**
     * Same sign and tag rules as buildPopulationRow, applied to the happiness change.
     */
    protected String[] buildHappinessRow(CitizensReport citizensResource) {
        int happinessIncome = citizensResource.getHappinessChange();
        String happyDescriptionColor = happinessIncome >= 0 ? "positive" : "negative";
        String happy = String.valueOf(happinessIncome);
        happy = happinessIncome > 0 ? "+" + happy : happy;
        return new String[] {"happiness", getString(R.string.happiness), happy, happyDescriptionColor};
    }

    /**
     * Inside the report branch the gold row is always added, and it is the only tagged row. The
     * wood, stone and iron rows and the two consumption rows are added only when their amount is
     * positive, so their '+' prefix always shows.
     */
    private void addProductionSection() {
        sectionTitles.add(getString(R.string.production_exp));
        List<String[]> production = new ArrayList<String[]>();

        if (reportSource != null) {
            ProductionReport productionData = reportSource.getProduction();
            int wood = productionData.getWood();
            int stone = productionData.getStone();
            int iron = productionData.getIron();
            String goldDescriptionColor = productionData.getGold().intValue() >= 0 ? "positive"
                    : "negative";
            String woodIncome = String.valueOf(wood);
            String stoneIncome = String.valueOf(stone);
            String ironIncome = String.valueOf(iron);
            String goldIncome = String.valueOf(productionData.getGold());

            String[] woodProduction = {"wood", getString(R.string.wood_production),
                    (wood > 0 ? "+" : "") + woodIncome};
            String[] stoneProduction = {"stone", getString(R.string.stone_production),
                    (stone > 0 ? "+" : "") + stoneIncome};
            String[] ironProduction = {"iron", getString(R.string.iron_production),
                    (iron > 0 ? "+" : "") + ironIncome};
            String[] goldProduction = {"gold", getString(R.string.gold_income),
                    (productionData.getGold().intValue() > 0 ? "+" : "") + goldIncome, goldDescriptionColor};

            // Reuses reportData from addCitizensSection instead of reading the report again, with
            // entry 0 as food and entry 1 as beer.
            List<FoodSupply> foodResource = reportData.getSupplies();
            FoodSupply foodResourceFirstIndex = foodResource.get(0);
            FoodSupply foodResourceSecondIndex = foodResource.get(1);

            String firstFoodConsumed = String.valueOf(foodResourceFirstIndex.getConsumed());
            String seconFoodConsumed = String.valueOf(foodResourceSecondIndex.getConsumed());
            String[] food = {"foodforbuildings", getString(R.string.food_consumed),
                    (foodResourceFirstIndex.getConsumed().intValue() > 0 ? "+" : "") + firstFoodConsumed};
            String[] beer = {"beer", getString(R.string.beer_consumed),
                    (foodResourceSecondIndex.getConsumed().intValue() > 0 ? "+" : "") + seconFoodConsumed};

            production.add(goldProduction);
            if (wood > 0) {
                production.add(woodProduction);
            }
            if (stone > 0) {
                production.add(stoneProduction);
            }
            if (iron > 0) {
                production.add(ironProduction);
            }
            if (foodResourceFirstIndex.getConsumed().intValue() > 0) {
                production.add(food);
            }
            if (foodResourceSecondIndex.getConsumed().intValue() > 0) {
                production.add(beer);
            }
            sectionRows.put(sectionTitles.get(sectionIndex), production);
            sectionIndex++;
        }
    }

    /**
     * Adds the section when the report has weapons data, with one '+n' row for each kind whose
     * amount is positive; if no amount is positive the title appears with no rows.
     */
    private void addWeaponsSection() {
        if (reportSource != null && reportSource.getWeapons() != null) {
            sectionTitles.add(getString(R.string.weapons_production));
            List<String[]> weapons = new ArrayList<String[]>();

            WeaponsReport weaponsResource = reportSource.getWeapons();

            int swordsIncome = weaponsResource.getSwords();
            int bowsIncome = weaponsResource.getBows();
            int pikesIncome = weaponsResource.getPikes();
            int lightArmorIncome = weaponsResource.getLightArmor();
            int heavyArmorIncome = weaponsResource.getHeavyArmor();
            int shieldsIncome = weaponsResource.getShields();
            int siegePartsIncome = weaponsResource.getSiegeParts();

            if (swordsIncome > 0) {
                String[] sword = { "sword",
                        getString(R.string.swords) + ":", "+" + swordsIncome };
                weapons.add(sword);
            }
            if (bowsIncome > 0) {
                String[] bow = { "bows", getString(R.string.bows) + ":",
                        "+" + bowsIncome };
                weapons.add(bow);
            }
            if (pikesIncome > 0) {
                String[] pike = {
                        "spear", getString(R.string.pikes) + ":",
                        "+" + pikesIncome };
                weapons.add(pike);
            }
            if (lightArmorIncome > 0) {
                String[] lightArmor = {
                        "leather_armour",
                        getString(R.string.light_armor) + ":",
                        "+" + lightArmorIncome };
                weapons.add(lightArmor);
            }
            if (heavyArmorIncome > 0) {
                String[] heavyArmor = {
                        "heavy_armour",
                        getString(R.string.heavy_armor) + ":",
                        "+" + heavyArmorIncome };
                weapons.add(heavyArmor);
            }
            if (shieldsIncome > 0) {
                String[] shield = { "shield",
                        getString(R.string.shields) + ":",
                        "+" + shieldsIncome };
                weapons.add(shield);
            }
            if (siegePartsIncome > 0) {
                String[] siegeComponent = {
                        "siege parts",
                        getString(R.string.siege_components) + ":",
                        "+" + siegePartsIncome };
                weapons.add(siegeComponent);
            }
            sectionRows.put(sectionTitles.get(sectionIndex), weapons);
            sectionIndex++;
        }
    }

    /**
     * Adds the section only for a non-empty constructions report. Buildings (code 101) come first,
     * then researches (code 102), all in one shared row list. addBuildingRows stores that list, so
     * this method only advances sectionIndex.
     */
    private void addConstructionsSection() {
        List<String[]> construction = new ArrayList<String[]>();

        Context context = getActivity();
        if (reportSource != null) {
            ConstructionsReport constructionResource = reportSource.getConstructions();
            if (constructionResource != null && constructionResource.size() > 0) {
                sectionTitles.add(getString(R.string.constructions));
                addBuildingRows(context, constructionResource.getBuildings(), 101, construction);
                addBuildingRows(context, constructionResource.getResearches(), 102, construction);
                sectionIndex++;
            }
        }
    }

    /**
     * Code 101 walks the buildings from last to first and code 102 walks the researches in order;
     * any other code, or a null list, adds nothing. After each entry the shared list is put again
     * under the current title, so one map entry points at it once any row exists.
     */
    private void addBuildingRows(Context context, List<TroopEntry> buildingList, int resourceToCheckAgainst,
            List<String[]> optionNumberList) {
        String levelOfBuilding = "";
        String levelOfStatus = "";
        if (buildingList != null) {
            switch (resourceToCheckAgainst) {
                case 101:
                    for (int i = buildingList.size() - 1; i >= 0; i--) {
                        int buildingStatus = buildingList.get(i).getStatus();
                        levelOfBuilding = " " + buildingList.get(i).getName() + " ";
                        String currentLevel = String.valueOf(buildingList.get(i).getLevel());
                        // Status 4 leaves out the level: a status-4 entry named Farm shows ' Farm
                        // ' under key 'houses', while status 2 at level 3 shows ' Farm 3' under
                        // key 'work'. Statuses of 4 and above use 'houses'.
                        levelOfBuilding += buildingStatus == 4 ? "" : currentLevel;
                        levelOfStatus = getStatusText(buildingStatus);
                        String[] building = {buildingStatus < 4 ? "work"
                                : "houses", levelOfStatus, levelOfBuilding };
                        optionNumberList.add(building);
                        sectionRows.put(sectionTitles.get(sectionIndex),
                                optionNumberList);
                    }
                    break;
                case 102:
                    // Each research row takes the researched label, indented by two spaces, and
                    // the name followed by its integer level.
                    for (TroopEntry researchList : buildingList) {
                        levelOfBuilding = " " + researchList.getName() + " ";
                        levelOfBuilding += researchList.getLevel().intValue();
                        String[] building = {
                                "progress",
                                "  " + getContext().getString(R.string.researched),
                                levelOfBuilding };
                        optionNumberList.add(building);
                        sectionRows.put(sectionTitles.get(sectionIndex),
                                optionNumberList);
                    }
                    break;
            }
        }
    }

    /**
     * Statuses 1 to 3 give the finished text and 4 the unlocked text; any other status gives an
     * empty label.
     */
    private String getStatusText(int status) {
        String text = "";
        switch (status) {
            case 1:
            case 2:
            case 3:
                text += getContext().getString(R.string.finished);
                break;
            case 4:
                text += getContext().getString(R.string.unlocked);
                break;
        }
        return text;
    }

    /**
     * Rebuilds from scratch for each model: a new adapter replaces the old one, then the sections
     * are set up again and the expanded state stored under the layout's key is reapplied. With no
     * model or no report the previous content stays.
     */
    @Override
    protected void updateView() {
        if (model != null) {
            EndTurnEntity reportData = ((EndTurnEntity) model);
            reportSource = reportData.getReport();
            if (reportSource != null) {

                buildSections();

                reportAdapter = new ReportListAdapter(getActivity(),
                        sectionTitles, sectionRows);
                expandableLayout.setAdapter(reportAdapter);
                initSections(expandableLayout);
                expandableLayout.restoreExpandedState(expandableLayout.getLayoutView());
            }
        }
    }

    @Override
    public boolean hasBottomBar() {
        return true;
    }

    @Override
    public boolean hasSideMenu() {
        return false;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.report);
    }

    @Override
    public MessagesTabInfo getExtraData() {
        return null;
    }

    /**
     * commit writes the change to storage synchronously on the calling thread.
     */
    private void saveBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences.Editor configEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        configEditor.putBoolean(key, value);
        configEditor.commit();
    }

    /**
     * Defaults to false for 'Dont_Show_Screen' and to true for any other key, so the switch starts
     * off until the user turns it on.
     */
    private boolean loadBooleanPreference(Context context, String key) {
        SharedPreferences config = PreferenceManager.getDefaultSharedPreferences(context);
        if(key.equals("Dont_Show_Screen")) {
            return config.getBoolean(key, false);
        } else {
            return config.getBoolean(key, true);
        }
    }

    private void initDontShowSwitch(View rootView) {
        dontShowSwitch = (SEASwitch) rootView.findViewById(R.id.dont_show_screen);
        dontShowSwitch.setOnSwitchListener(this);

        boolean preference = loadBooleanPreference(getActivity(), "Dont_Show_Screen");
        setSwitchChecked(dontShowSwitch, preference);
    }

    private void setSwitchChecked(SEASwitch mSwitch, boolean checked) {
            mSwitch.setSwitchState(checked);
    }

    @Override
    public boolean isTabPersistent() {
        return false;
    }

    /**
     * Saves on every change so that the next initDontShowSwitch restores the same state; switches
     * with other ids are ignored.
     */
    @Override
    public void onSwitchChanged(boolean switchState, View switchView) {
        switch (switchView.getId()) {
            case R.id.dont_show_screen:
                saveBooleanPreference(getActivity(), "Dont_Show_Screen", switchState);
                break;
        }
    }
}
