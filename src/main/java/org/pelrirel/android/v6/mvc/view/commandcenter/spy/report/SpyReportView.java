/*
 * Renders one espionage report held in the inherited model, a SpyReportEntity, and turns taps on
 * it into follow-up requests. initViews binds every view, creates the three grid adapters and the
 * four bonus sections, and inflates a footer with attack, spy and retreat buttons; it ends with
 * onRefresh. updateContent copies the model into those views, and getMissionType, derived from the
 * holding type, chooses which header, location and level rows are filled. onClick locks the
 * layout, shows progress and starts an async service call; onHoldingResult opens ranking dialogs,
 * closes the view, or reloads the report after a successful request. The params bundle is shared
 * state: it is read for the history flag and written with refresh, retreat, report and mission ids
 * before requests.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy.report;

import app.service.results.ControllerProvider;
import app.ui.helpers.AppHelper;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SpyReportInviteListener;
import app.ui.click.SpyReportMarker;
import app.ui.click.SpyUnit;
import app.ui.click.SpyUnitAdapter;

import app.mvc.controller.Controller;

import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;

import app.fragments.BaseFragment;

import app.service.results.RankingBaseController;

import app.service.callbacks4.AllianceIdResultCallback;
import app.service.callbacks4.AttackReportCallback;
import app.service.callbacks4.BundleResultCallback;
import app.service.callbacks4.PlainResultCallback;
import app.service.callbacks4.RoutedBundleCallback;
import app.service.callbacks4.ServiceController;
import app.service.callbacks4.SpyMissionsTabCallback;
import app.service.callbacks4.SpyReportCallback;
import app.service.callbacks4.UserIdResultCallback;

import app.task.AppUtils;

import commandcenter.deployment.UnitRequirementDialog;

import ranking2.RankingAlliancesDialog;
import ranking2.RankingPlayerDialog;

import app.game.TutorialRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.custom.view.spyReport.BonusEspionageSection;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.SpyReportAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SpyFooterLevelsView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * The fragment is its own click listener for the name, unit images, simulator, footer and missions
 * buttons, its own holding result listener, and the SpyReportMarker given to both unit adapters,
 * so every interaction is routed back into onClick or onHoldingResult here.
 */
public class SpyReportView extends
        BaseFragment<SpyReportEntity, ServiceController> implements
        MapHoldingsController.HoldingResultListener, View.OnClickListener,
        SpyReportMarker {

    public TextView name;
    public TextView netPoints;
    public ColonTextView nameTitle;
    public ColonTextView netPointsTitle;
    public TextView provinceName;
    public LinearLayout statusGroup;
    public ColonTextView typeTitle;
    public TextView type;
    public TextView distance;
    public TextView population;
    public ColonTextView populationTitle;
    /**
     * Only hidden, for mission type 1; no branch in updateContent makes it visible again.
     */
    public View dummyText;
    public ColonTextView dateTitle;
    public TextView date;

    public ColonTextView levelTitle;
    public TextView level;
    /**
     * Used only for mission type 3, where updateContent shows it when the report carries NPC
     * growth data with a nonzero base value.
     */
    public ProgressBar npcProgressBar;
    public TextView npcNextLevel;
    public TextView npcProgressInfo;

    public ColonTextView fortressTitle;
    public TextView fortress;

    /**
     * Whole resource block, hidden when the holding has no resources object.
     */
    public View resGroup;
    /**
     * Shown only for mission type 4, where it takes a rarity icon from the holding's chest
     * category id.
     */
    public ImageView chest;
    public TextView wood, stone, iron, gold, barbarianPopulation;
    public View resDivider;

    public View defenceTitle;
    public RecyclerView defenceRecycler;
    /**
     * Its item list is replaced wholesale on each update rather than edited in place.
     */
    public DefenceFacilityAdapter defenceAdapter;

    public View garrisonTitle;
    public RecyclerView garrisonRecycler;
    public SpyUnitAdapter garrisonAdapter;

    public View fieldArmyTitle;
    public RecyclerView fieldArmyRecycler;
    public SpyUnitAdapter fieldArmyAdapter;

    public BonusEspionageSection moraleSection, militaryItemsSection,
            alliancePremiumSection, militaryResearchesSection;

    public Button missionsButton;

    public TextView emptyPacksText;

    public View simulatorGroup;

    /**
     * Pixel size of the dp7 dimension, read once in initViews and used by addProvinceIcon as the
     * left margin of each status icon.
     */
    public int iconMarginPx;

    /**
     * Read from params in initViews; when true, updateContent hides the spy and retreat buttons
     * while the attack button stays.
     */
    public boolean inEspionageHistory;

    /**
     * Kept as fields, unlike the attack button, because updateContent toggles their visibility.
     */
    public IOButton spyButton, retreatButton;

    /**
     * Fed the own, emperor and alliance espionage levels at the end of every updateContent.
     */
    public SpyFooterLevelsView footerLevels;

    public ConstraintLayout formationLayout;
    public TextView formationValue;

    @Override
    public final String getTitleText() {
        return getLocalizedString(R.string.espionage_spy_report);
    }

    // Gives the listeners outside this class access to the view's controller
    public static Controller controllerOf(SpyReportView view) {
        return view.controller;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_spy_report;
    }

    @Override
    public final void initViews(View v) {
        // Registered first, so that by the time onRefresh at the end of this method starts a load,
        // this fragment is already the controller's update listener.
        controller.updateListener = this;
        // params may be null here; the history flag then keeps its default of false and the footer
        // buttons stay shown.
        if (params != null) {
            inEspionageHistory = params.getBoolean(
                    "in_espionage_history_log", false);
        }

        nameTitle = (ColonTextView) v.findViewById(R.id.name_title);
        name = (TextView) v.findViewById(R.id.name);
        netPointsTitle = (ColonTextView) v.findViewById(R.id.net_points_title);
        netPoints = (TextView) v.findViewById(R.id.net_points);
        provinceName = (TextView) v.findViewById(R.id.province_name);
        statusGroup = (LinearLayout) v.findViewById(R.id.status_group);
        typeTitle = (ColonTextView) v.findViewById(R.id.type_title);
        type = (TextView) v.findViewById(R.id.type);
        ColonTextView distanceTitle = (ColonTextView) v.findViewById(R.id.distance_title);
        distance = (TextView) v.findViewById(R.id.distance);
        populationTitle = (ColonTextView) v.findViewById(R.id.population_title);
        population = (TextView) v.findViewById(R.id.population);
        dummyText = v.findViewById(R.id.dummy_text);
        dateTitle = (ColonTextView) v.findViewById(R.id.date_title);
        date = (TextView) v.findViewById(R.id.date);
        levelTitle = (ColonTextView) v.findViewById(R.id.level_title);
        level = (TextView) v.findViewById(R.id.level);
        npcProgressBar = v.findViewById(R.id.npc_progress_bar);
        npcNextLevel = v.findViewById(R.id.npc_next_level);
        npcProgressInfo = v.findViewById(R.id.npc_progress_info);
        fortressTitle = (ColonTextView) v.findViewById(R.id.fortress_title);
        fortress = (TextView) v.findViewById(R.id.fortress);

        resGroup = v.findViewById(R.id.res_group);
        chest = (ImageView) v.findViewById(R.id.chest);
        wood = (TextView) v.findViewById(R.id.wood);
        stone = (TextView) v.findViewById(R.id.stone);
        iron = (TextView) v.findViewById(R.id.iron);
        gold = (TextView) v.findViewById(R.id.gold);
        resDivider = v.findViewById(R.id.res_div);
        barbarianPopulation = (TextView) v
                .findViewById(R.id.population_barbarians);

        defenceTitle = v.findViewById(R.id.defence_title);
        defenceRecycler = v.findViewById(R.id.defence_recycler);
        // Each of the three grids gets its own RTLGridLayoutManager and adapter; a LayoutManager
        // cannot be shared between RecyclerViews.
        defenceRecycler.setNestedScrollingEnabled(true);
        defenceRecycler.setLayoutManager(new RTLGridLayoutManager(getContext()));
        defenceAdapter = new DefenceFacilityAdapter();
        defenceRecycler.setAdapter(defenceAdapter);

        garrisonTitle = v.findViewById(R.id.garison_title);
        garrisonRecycler = v.findViewById(R.id.garison_recycler);
        garrisonRecycler.setNestedScrollingEnabled(true);
        garrisonRecycler
                .setLayoutManager(new RTLGridLayoutManager(getContext()));
        // The adapter receives this fragment; onClick handles views whose id is unit_image and
        // whose tag is a SpyUnit.
        garrisonAdapter = new SpyUnitAdapter(this);
        garrisonRecycler.setAdapter(garrisonAdapter);

        fieldArmyTitle = v.findViewById(R.id.field_army_title);
        fieldArmyRecycler = v.findViewById(R.id.field_army_recycler);
        fieldArmyRecycler.setNestedScrollingEnabled(true);
        fieldArmyRecycler.setLayoutManager(new RTLGridLayoutManager(
                getContext()));
        fieldArmyAdapter = new SpyUnitAdapter(this);
        fieldArmyRecycler.setAdapter(fieldArmyAdapter);

        TextView bonusEspionageTitle = v
                .findViewById(R.id.bonus_espionage_title);
        bonusEspionageTitle.setText(getLocalizedString(R.string.bonus_espionage_pack));

        // users morale
        moraleSection = v
                .findViewById(R.id.morale_spec_resources_wonders_section);
        // Each bonus section gets its own BonusEspionageAdapter; updateContent later hands it a
        // list via setItems.
        moraleSection.setAdapter(new BonusEspionageAdapter(this));
        moraleSection
                .setTitle(getLocalizedString(R.string.morale_special_resources_and_wonders_title));

        // users military items
        militaryItemsSection = v.findViewById(R.id.military_items_section);
        militaryItemsSection.setAdapter(new BonusEspionageAdapter(this));
        militaryItemsSection.setTitle(getLocalizedString(R.string.military_items_title));

        // alliance premium and sanctuary bonus
        alliancePremiumSection = v
                .findViewById(R.id.alliance_premium_sanctuary_section);
        alliancePremiumSection.setAdapter(new BonusEspionageAdapter(this));

        // The same isNewsVisible flag also chooses the subscription label used in the empty-packs
        // message in updateContent.
        String apsbTitle = PelriRelV6App.isNewsVisible ? getLocalizedString(R.string.alliance_premium_and_sanctuary_bonus_title)
                : getLocalizedString(R.string.alliance_subscription_and_alliance_development_title);
        alliancePremiumSection.setTitle(apsbTitle);

        // users military researches and premium
        militaryResearchesSection = v
                .findViewById(R.id.military_researches_premium_section);
        militaryResearchesSection.setAdapter(new BonusEspionageAdapter(this));
        militaryResearchesSection
                .setTitle(getLocalizedString(R.string.military_researches_and_premium_title));

        // The formation row lives in this layout, which is hidden as a whole when the model has no
        // formation.
        formationLayout = v
                .findViewById(R.id.spy_report_formation_layout);
        formationValue = formationLayout
                .findViewById(R.id.bonus_formation_value);

        // Visibility is decided later in updateContent from canShowMissions, and only when the
        // model has alliance premium.
        missionsButton = v.findViewById(R.id.missions_btn);
        missionsButton.setText(getLocalizedString(R.string.alliance_members_missions));
        missionsButton.setOnClickListener(this);

        emptyPacksText = v.findViewById(R.id.empty_packs_section);

        simulatorGroup = v.findViewById(R.id.simulator_group);
        // attacker simulator
        IOButton attacker = v.findViewById(R.id.sim_attacker);
        attacker.setOnClickListener(this);

        // defender simulator
        IOButton defender = v.findViewById(R.id.sim_defender);
        defender.setOnClickListener(this);

        // Read once, so every icon added during updates uses the same spacing.
        iconMarginPx = getResources().getDimensionPixelSize(R.dimen.dp7);

        // Inflated against baseViewFooter for layout params but not attached (attachToRoot false);
        // it is added explicitly a few steps below, after its buttons are wired.
        View v2 = LayoutInflater.from(v.getContext()).inflate(R.layout.footer_spy_report, baseViewFooter, false);
        View topDiv = v2.findViewById(R.id.footer_top_divider);
        // Removes all margins from the footer's top divider so it sits flush.
        ViewUtils.setMargins(topDiv, 0, 0, 0, 0);

        footerLevels = v2.findViewById(R.id.spy_footer_levels);

        IOButton attackButton = v2.findViewById(R.id.spy_report_attack_button);
        attackButton.setOnClickListener(this);

        spyButton = v2.findViewById(R.id.spy_report_spy_button);
        spyButton.setOnClickListener(this);

        retreatButton = v2.findViewById(R.id.spy_report_retreat_button);
        retreatButton.setOnClickListener(this);

        // The footer is attached only after all its listeners are set, then shown.
        baseViewFooter.addView(v2);
        showFooter();

        // Starts the first load; onRefresh below first makes sure params exists and marks it with
        // the open-village-on-refresh flag.
        onRefresh();

    }

    @Override
    public final void updateContent() {
        // Computed once and reused; with no model or holding getMissionType falls back to 2.
        int missionType = getMissionType();

        // Type 2 fills the header with the user's name and points, type 1 with the alliance's; the
        // boolean given to makeClickable differs between them. Any other type hides the four
        // header views.
        if (missionType == 2) {
            nameTitle.setText(R.string.command_center_send_spies_name_lbl);
            name.setText(model.getUserName());
            ViewUtils.makeClickable(name.getContext(), name, this, true);

            // groupingFormat inserts locale digit grouping, so 1234567 points show as 1,234,567 in
            // a locale that groups with commas.
            netPoints.setText(NumberUtils.groupingFormat.format(model
                    .getUserPoints()));
        } else if (missionType == 1) {
            nameTitle.setText(R.string.command_center_counter_espionage_alliance);
            name.setText(model.getAllianceName());
            ViewUtils.makeClickable(name.getContext(), name, this, false);

            netPoints.setText(NumberUtils.groupingFormat.format(model
                    .getAlliancePoints()));
        } else {
            nameTitle.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            netPointsTitle.setVisibility(View.GONE);
            netPoints.setVisibility(View.GONE);
        }

        SpyReportEntity.HoldingReportItem holding = model.getHolding();
        // Cleared first so repeated updates do not stack a second set of status icons next to the
        // old ones.
        statusGroup.removeAllViews();
        // No status icons are added for holding type 8 or when there is no holding.
        if (holding != null && holding.getHoldingType() != 8) {

            // Icons are appended in a fixed order: capital, terrain, pillaged, boxed, castle
            // destroyed, each only when its condition holds.
            if (holding.isCapital()) {
                addProvinceIcon(R.drawable.img_province_capital);
            }

            int terrain = holding.getTerrainType();
            // A negative terrain value adds no terrain icon; values 0 to 6 each pick their own
            // province type drawable.
            if (terrain >= 0) {
                int imgResId = -1;
                switch (terrain) {
                    case 0:
                        imgResId = R.drawable.img_province_type_0;
                        break;
                    case 1:
                        imgResId = R.drawable.img_province_type_1;
                        break;
                    case 2:
                        imgResId = R.drawable.img_province_type_2;
                        break;
                    case 3:
                        imgResId = R.drawable.img_province_type_3;
                        break;
                    case 4:
                        imgResId = R.drawable.img_province_type_4;
                        break;
                    case 5:
                        imgResId = R.drawable.img_province_type_5;
                        break;
                    case 6:
                        imgResId = R.drawable.img_province_type_6;
                        break;
                }
                addProvinceIcon(imgResId);
            }

            if (holding.isPillaged()) {
                addProvinceIcon(R.drawable.img_province_pillaged);
            }

            if (holding.isBoxed()) {
                addProvinceIcon(R.drawable.img_province_boxed);
            }

            if (holding.isCastleDestroyed()) {
                addProvinceIcon(R.drawable.img_province_destroyed);
            }
        }

        // Second pass on mission type fills the location rows; each branch decides on its own
        // which of type, population, level and fortress rows appear.
        if (missionType == 2) {
            provinceName.setText(holding.getName());
            distance.setText(NumberUtils.groupingFormat.format(holding
                    .getDistance()));
            // A population of zero or less hides the row with INVISIBLE, which keeps its space in
            // the layout, unlike the GONE used by the other mission types.
            if (holding.getPopulation() > 0) {
                population.setText(NumberUtils.groupingFormat.format(holding.getPopulation()));
                populationTitle.setVisibility(View.VISIBLE);
                population.setVisibility(View.VISIBLE);
            } else {
                populationTitle.setVisibility(View.INVISIBLE);
                population.setVisibility(View.INVISIBLE);
            }
            date.setText(model.getReportDate());
            typeTitle.setVisibility(View.GONE);
            type.setVisibility(View.GONE);
            showFortress(holding.getFortessLevel());
        } else if (missionType == 1) { // alliance
            provinceName.setText(holding.getName());
            distance.setText(NumberUtils.groupingFormat.format(holding
                    .getDistance()));
            populationTitle.setVisibility(View.GONE);
            population.setVisibility(View.GONE);
            date.setText(model.getReportDate());
            dummyText.setVisibility(View.GONE);
            typeTitle.setVisibility(View.GONE);
            type.setVisibility(View.GONE);
            showFortress(holding.getFortessLevel());
        } else if (missionType == 4) {
            provinceName.setText(holding.getName());
            distance.setText(NumberUtils.groupingFormat.format(holding
                    .getDistance()));
            populationTitle.setVisibility(View.GONE);
            population.setVisibility(View.GONE);

            date.setText(model.getReportDate());
            int color = ViewUtils.getNomadCampColor(model.getBarbarianType(), getContext());
            String nName = ViewUtils.getNomadCampName(model.getBarbarianType(), getContext());
            type.setTextColor(color);
            type.setText(nName);

            int levelVal = model.getLevel();
            levelTitle.setVisibility(View.VISIBLE);
            level.setVisibility(View.VISIBLE);
            // LocaleManager.format is used instead of String.valueOf so the digits follow the
            // app's locale handling.
            level.setText(LocaleManager.format("%d", levelVal));
        } else if (missionType == 3) {
            provinceName.setText(holding.getName());

            distance.setText(NumberUtils.groupingFormat.format(holding
                    .getDistance()));
            population.setText(NumberUtils.groupingFormat.format(holding
                    .getPopulation()));

            date.setText(model.getReportDate());
            typeTitle.setVisibility(View.GONE);
            type.setVisibility(View.GONE);

            int levelVal = model.getLevel();
            levelTitle.setVisibility(View.VISIBLE);
            level.setVisibility(View.VISIBLE);
            level.setText(LocaleManager.format("%d", levelVal));
            showFortress(holding.getFortessLevel());

            SpyReportEntity.NpcGrowthData npcData = model.getNpcGrowthData();
            // A missing growth object or a base value of zero leaves the three progress views
            // untouched.
            if (npcData != null && npcData.baseValue != 0) {
                npcProgressBar.setVisibility(View.VISIBLE);
                npcNextLevel.setVisibility(View.VISIBLE);
                npcProgressInfo.setVisibility(View.VISIBLE);

                // The bar runs from 0 to maxValue and shows bonusValue; for bonusValue 3 and
                // maxValue 10 the bar is at 3 of 10 and, left to right, the text reads 3/10
                // followed by the info label.
                npcProgressBar.setMax(npcData.maxValue);
                npcProgressBar.setProgress(npcData.bonusValue);
                int current = npcData.bonusValue;
                int max = npcData.maxValue;
                boolean rtl = LocaleManager.rtl;
                // In right-to-left mode the label comes first: U+202D forces left-to-right order
                // for the line, while U+2067 and U+2069 isolate the label as right-to-left text so
                // the numbers after it keep their order.
                String npcText = rtl ? LocaleManager.format("\u202d\u2067%s\u2069 %d/%d", getString(R.string.npc_attacks_info), current, max)
                        : LocaleManager.format("%d/%d %s", current, max,

                        getString(R.string.npc_attacks_info));

                npcProgressInfo.setText(npcText);
                // The next-level view shows the base value itself.
                npcNextLevel.setText(LocaleManager.format("%d",npcData.baseValue));
            }
        } else {
            // For unknown mission types the location fields are blanked rather than left with
            // values from an earlier report.
            provinceName.setText("");
            distance.setText("");
            populationTitle.setVisibility(View.GONE);
            population.setVisibility(View.GONE);
            date.setText("");
            typeTitle.setVisibility(View.GONE);
            type.setVisibility(View.GONE);
        }

        // Shown only when the report date is non-null and non-empty; otherwise both views become
        // INVISIBLE and keep their space.
        if (model.getReportDate() != null
                && !model.getReportDate().equals("")) {
            date.setVisibility(View.VISIBLE);
            dateTitle.setVisibility(View.VISIBLE);
        } else {
            date.setVisibility(View.INVISIBLE);
            dateTitle.setVisibility(View.INVISIBLE);
        }

        // From here on getHolding is called without a null check.
        SpyReportEntity.Resources resources = model.getHolding().getResources();
        if (resources != null) {
            resGroup.setVisibility(View.VISIBLE);

            if (missionType == 4) {
                int catId = model.getHolding().getChestCategoryId();
                chest.setImageResource(GameIconResolver.getChestCloseRarityIcon(catId));
                chest.setVisibility(View.VISIBLE);
            } else {
                chest.setVisibility(View.GONE);
            }

            // formatAbbreviated shortens large amounts, while the population line below uses the
            // full grouped number.
            wood.setText(NumberUtils.formatAbbreviated(resources.getWood()));
            stone.setText(NumberUtils.formatAbbreviated(resources.getStone()));
            iron.setText(NumberUtils.formatAbbreviated(resources.getIron()));
            gold.setText(NumberUtils.formatAbbreviated(resources.getGold()));


            // The extra population line and its divider appear only for a positive value; e.g.
            // 1500 shows the localized population label, a colon and 1,500 in a comma-grouping
            // locale.
            int popVal = resources.getPopulation();
            if (popVal > 0) {
                resDivider.setVisibility(View.VISIBLE);
                barbarianPopulation.setVisibility(View.VISIBLE);
                barbarianPopulation.setText(LocaleManager.format("%s: %s", getString(R.string.population), NumberUtils.groupingFormat.format(popVal)));
            } else {
                resDivider.setVisibility(View.GONE);
                barbarianPopulation.setVisibility(View.GONE);
            }
        } else {
            resGroup.setVisibility(View.GONE);
        }

        // Stays null when the holding has no defensive facilities, which is treated the same as an
        // empty list below.
        ArrayList<DefenceFacilityItem> defenceList = null;
        SpyReportEntity.DefensiveFacilities defences = model.getHolding()
                .getDefensiveFacilities();
        if (defences != null) {
            int moatLevel = defences.getMoatLevel();
            int towersLevel = defences.getTowersLevel();
            int curtainWallLevel = defences.getCurtainWallLevel();
            int rampartLevel = defences.getRampartLevel();
            int campLevel = defences.getMilitaryCampLevel();
            int fortLevel = defences.getFieldFortificationLevel();
            defenceList = new ArrayList<>();
            // Facilities are listed in a fixed order (curtain wall, moat, towers, rampart,
            // military camp, field fortifications) and only those with a level above zero; the
            // second argument is the image id later passed to BitmapHelper.getDevelopmentImage.
            if (curtainWallLevel > 0) {
                defenceList
                        .add(new DefenceFacilityItem(
                                curtainWallLevel,
                                30,
                                R.string.command_center_deployment_curtain_wall));
            }
            if (moatLevel > 0) {
                defenceList.add(new DefenceFacilityItem(moatLevel,
                        29,
                        R.string.command_center_deployment_moat));
            }
            if (towersLevel > 0) {
                defenceList
                        .add(new DefenceFacilityItem(
                                towersLevel,
                                28,
                                R.string.command_center_deployment_towers));
            }
            if (rampartLevel > 0) {
                defenceList.add(new DefenceFacilityItem(rampartLevel,
                        33, R.string.rampart));
            }
            if (campLevel > 0) {
                defenceList.add(new DefenceFacilityItem(campLevel,
                        34, R.string.military_camp));
            }
            if (fortLevel > 0) {
                defenceList.add(new DefenceFacilityItem(fortLevel,
                        81,
                        R.string.field_fortifications));
            }
        }
        // With no facility above level zero the title and grid are hidden and the adapter keeps
        // its previous list.
        if (defenceList != null && defenceList.size() > 0) {
            defenceTitle.setVisibility(View.VISIBLE);
            defenceRecycler.setVisibility(View.VISIBLE);
            // The new list replaces the old and notifyDataSetChanged redraws every row, since no
            // item-level changes are tracked.
            defenceAdapter.items = defenceList;
            defenceAdapter.notifyDataSetChanged();
        } else {
            defenceTitle.setVisibility(View.GONE);
            defenceRecycler.setVisibility(View.GONE);
        }

        // The arrays from the model are handed to the adapters directly; null or zero length hides
        // the section and its title.
        SpyReportEntity.ArmyItem[] garrison = model.getHolding().getGarrison();
        if (garrison != null && garrison.length > 0) {
            garrisonTitle.setVisibility(View.VISIBLE);
            garrisonRecycler.setVisibility(View.VISIBLE);
            garrisonAdapter.items = garrison;
            garrisonAdapter.notifyDataSetChanged();
        } else {
            garrisonTitle.setVisibility(View.GONE);
            garrisonRecycler.setVisibility(View.GONE);
        }

        SpyReportEntity.ArmyItem[] fieldArmy = model.getHolding()
                .getFieldArmy();
        if (fieldArmy != null && fieldArmy.length > 0) {
            fieldArmyTitle.setVisibility(View.VISIBLE);
            fieldArmyRecycler.setVisibility(View.VISIBLE);
            fieldArmyAdapter.items = fieldArmy;
            fieldArmyAdapter.notifyDataSetChanged();
        } else {
            fieldArmyTitle.setVisibility(View.GONE);
            fieldArmyRecycler.setVisibility(View.GONE);
        }

        // Looked up from the root view on each update instead of being kept in a field.
        ConstraintLayout bonusEspionagePackSection = (ConstraintLayout) getView()
                .findViewById(R.id.bonus_espionage_pack_section);

        // check if there are any bonuses
        BonusEspionagePack[] moraleSpecResWonders = model
                .getMoraleSpecResWonders();
        ImperialItem[] militaryItems = model.getMilitaryItems();
        IBonusEspionage[] ASPremiumSanctuaryBonus = model
                .getAlliancePremiumSanctuaryBonus();
        BonusEspionagePack[] militaryResearchesPremium = model
                .getMilitaryResearchAndPremium();

        // True when at least one of the four arrays is non-null; a non-null empty array counts as
        // present and shows its section with no items.
        boolean hasPacks = !(moraleSpecResWonders == null
                && militaryItems == null && ASPremiumSanctuaryBonus == null && militaryResearchesPremium == null);

        // Without alliance premium the whole bonus section is hidden and the missions button and
        // formation row are not updated at all.
        if (model.hasAlliancePremium()) {
            bonusEspionagePackSection.setVisibility(View.VISIBLE);
            if (hasPacks) {
                emptyPacksText.setVisibility(View.GONE);
                if (moraleSpecResWonders != null) {
                    moraleSection.setVisibility(View.VISIBLE);
                    // Each array is copied into a fresh list so its section receives its own list
                    // object.
                    ArrayList<IBonusEspionage> moraleSpecResWondersList = new ArrayList<>();
                    Collections.addAll(moraleSpecResWondersList,
                            moraleSpecResWonders);
                    moraleSection.setItems(moraleSpecResWondersList);
                } else {
                    moraleSection.setVisibility(View.GONE);
                }

                if (militaryItems != null) {
                    militaryItemsSection.setVisibility(View.VISIBLE);
                    ArrayList<IBonusEspionage> militaryItemsList = new ArrayList<>();
                    Collections.addAll(militaryItemsList, militaryItems);
                    militaryItemsSection.setItems(militaryItemsList);
                } else {
                    militaryItemsSection.setVisibility(View.GONE);
                }

                if (ASPremiumSanctuaryBonus != null) {
                    alliancePremiumSection.setVisibility(View.VISIBLE);
                    ArrayList<IBonusEspionage> ASPremiumSanctuaryList = new ArrayList<>();
                    Collections.addAll(ASPremiumSanctuaryList,
                            ASPremiumSanctuaryBonus);
                    alliancePremiumSection.setItems(ASPremiumSanctuaryList);
                } else {
                    alliancePremiumSection.setVisibility(View.GONE);
                }

                if (militaryResearchesPremium != null) {
                    militaryResearchesSection.setVisibility(View.VISIBLE);
                    ArrayList<IBonusEspionage> militaryResearchesPremiumList = new ArrayList<>();
                    Collections.addAll(militaryResearchesPremiumList,
                            militaryResearchesPremium);
                    militaryResearchesSection
                            .setItems(militaryResearchesPremiumList);
                } else {
                    militaryResearchesSection.setVisibility(View.GONE);
                }

            } else {
                // With premium but no packs at all, only an explanatory message is shown; it is
                // built by inserting the subscription label, chosen by isNewsVisible, into the
                // info message string.
                emptyPacksText.setVisibility(View.VISIBLE);
                String allianceSubscription = PelriRelV6App.isNewsVisible ? getLocalizedString(R.string.title_alliance_premium)
                        : getLocalizedString(R.string.alliance_subscription);
                String stringResult = String.format(
                        getLocalizedString(R.string.bonus_espionage_info_msg),
                        allianceSubscription);
                emptyPacksText.setText(stringResult);
            }

            // Missions and formation are decided whether or not packs exist, as long as the
            // premium check passed.
            if (model.canShowMissions()) {
                missionsButton.setVisibility(View.VISIBLE);
            } else {
                missionsButton.setVisibility(View.GONE);
            }

            if (model.getFormation() != null) {
                formationLayout.setVisibility(View.VISIBLE);
                formationValue.setText(model.getFormation().text);
            } else {
                formationLayout.setVisibility(View.GONE);
            }
        } else {
            bonusEspionagePackSection.setVisibility(View.GONE);
        }

        // Reuses the same check onClick applies before sending a simulator request.
        if (isSimulatorAvailable()) {
            simulatorGroup.setVisibility(View.VISIBLE);
        } else {
            simulatorGroup.setVisibility(View.GONE);
        }

        // A report opened from the espionage history offers no spy or retreat action.
        if (inEspionageHistory) {
            retreatButton.setVisibility(View.GONE);
            spyButton.setVisibility(View.GONE);
        } else {
            retreatButton.setVisibility(View.VISIBLE);
            spyButton.setVisibility(View.VISIBLE);
        }

        footerLevels.setLevels(model.getEspionageLevelOwn(), model.getEspionageLevelEmperor(), model.getEspionageLevelAlliance());
    }

    /**
     * Each call adds a new ImageView at the end of statusGroup with wrap_content size and a left
     * margin of iconMarginPx; callers clear statusGroup beforehand.
     */
    public final void addProvinceIcon(@DrawableRes int imgResId) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imgResId);
        layoutParams.setMargins(iconMarginPx, 0, 0, 0);
        statusGroup.addView(imageView, layoutParams);
    }

    @Override
    public final boolean handlesBack() {
        // Returns false, so this fragment does not handle the back press itself.
        return false;
    }

    @Override
    public final void onClick(View v) {
        // Clicks before a model is loaded are dropped before any progress is shown or the layout
        // is locked.
        if (model == null) {
            return;
        }

        // Progress is shown and actions are locked before the request is made; each branch that
        // opens nothing over the network has to undo this itself with hideContent and
        // enableLayout.
        showProgress();
        disableLayout();

        // Type 2 opens the player's ranking by user id, every other type the alliance's ranking by
        // alliance id; onHoldingResult has branches for both ranking dialog entities.
        if (v.getId() == R.id.name) {
            if (getMissionType() == 2) {
                int userId = model.getUserId();
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new UserIdResultCallback(controller, controller.listener, userId)).openPlayer(userId);
            } else {
                int allianceId = model.getAllianceId();
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new AllianceIdResultCallback(controller, controller.listener, allianceId)).openAlliance(allianceId);
            }
        } else if (v.getId() == R.id.unit_image) {
            // The unit comes from the clicked view's tag, set by the unit adapters.
            final SpyUnit unit = (SpyUnit) v.getTag();
            playSoundFx();
            // The dialog's arguments are filled from the unit's getters exactly as paired here,
            // each formatted as text through LocaleManager.
            Bundle baseArgs = new Bundle();
            baseArgs.putInt("layout_r_id", R.layout.base_info_dialog);
            baseArgs.putParcelable(
                    "item_icon_red_id",
                    BitmapHelper.getUnitBitmap(unit.getType(), false));
            baseArgs.putString("title_txt", unit.getName());
            baseArgs.putString("item_desc", unit.getDescription());
            baseArgs.putString("item_unit_dialog_attack",
                    LocaleManager.format("%s", unit.getTier()));
            baseArgs.putString("item_unit_dialog_hit_points",
                    LocaleManager.format("%s", unit.getUpkeep()));
            baseArgs.putString("item_unit_dialog_speed",
                    LocaleManager.format("%s", unit.getAttackPower()));
            baseArgs.putString("item_unit_dialog_carrying_capacity",
                    LocaleManager.format("%s", unit.getCarryCapacity()));
            baseArgs.putString("item_unit_dialog_pillage_strength",
                    LocaleManager.format("%s", unit.getDefensePower()));
            baseArgs.putString("item_unit_dialog_upkeep",
                    LocaleManager.format("%s", unit.getSpeed()));
            // The dialog opens locally without a request, so progress and the lock are undone
            // straight after.
            DialogFactory.instantiate(UnitRequirementDialog.class, baseArgs,
                    null).show(getFragmentManager(), "dialog");
            hideContent();
            enableLayout();
        } else if (v.getId() == R.id.sim_attacker) {
            // The attacker and defender buttons send the same report id with a different second
            // argument, 2 for attacker and 1 for defender, and only while isSimulatorAvailable
            // holds.
            if (isSimulatorAvailable()) {
                int reportId = model.getSpyReportId();
                AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                        new PlainResultCallback(controller.listener)).loadSimulator(reportId, 2);
            }
        } else if (v.getId() == R.id.sim_defender) {
            if (isSimulatorAvailable()) {
                int reportId = model.getSpyReportId();
                AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                        new PlainResultCallback(controller.listener)).loadSimulator(reportId, 1);
            }
        } else if (v.getId() == R.id.spy_report_attack_button) {
            Bundle attackArgs = new Bundle();
            int missionType = getMissionType();
            // The holding id is sent as a string target id.
            String targetId = LocaleManager.format("%s", model.getHolding().getId());
            // Mission types 4 and 3 set NPC attack flags with attack types 2 and 1; type 3 also
            // passes the report's exclusivity.
            if (missionType == 4) {
                attackArgs.putBoolean("turn_into_dormelix_attack_annex", true);
                attackArgs.putBoolean("attack_npc_from_espionage", true);
                attackArgs.putInt("attack_type", 2);
            }
            if (missionType == 3) {
                attackArgs.putBoolean("is_exclusive", model.isExclusive());
                attackArgs.putBoolean("turn_into_dormelix_attack_annex", true);
                attackArgs.putBoolean("attack_npc_from_espionage", true);
                attackArgs.putInt("attack_type", 1);
            }
            int holdingType = model.getHolding().getHoldingType();
            // Checked after the mission type, so for holding type 6 attack type 3 replaces any
            // value set above.
            if (holdingType == 6) {
                attackArgs.putInt("attack_holding_type", 6);
                attackArgs.putBoolean("turn_into_dormelix_attack_annex", true);
                attackArgs.putInt("attack_type", 3);
            }
            // Common keys written for every attack, marking it as coming from a spy report rather
            // than the global map.
            attackArgs.putInt("attack_holding_type", holdingType);
            attackArgs.putBoolean("from_espionage", true);
            attackArgs.putString("attack_target_id", targetId);
            attackArgs.putBoolean("from_spy_report", true);
            attackArgs.putBoolean("attack_from_global_map", false);
            AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                    new AttackReportCallback(attackArgs, controller.listener)).load();
        } else if (v.getId() == R.id.spy_report_spy_button) {
            // The spy callback gets the shared params bundle along with the controller and its
            // listener.
            int missionId = model.getMissionId();
            AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class,
                    new BundleResultCallback(controller, controller.listener, params)).onSpyButtonPressed(missionId);
        } else if (v.getId() == R.id.spy_report_retreat_button) {
            int missionId = model.getMissionId();
            // Written into the shared params bundle, so the flag stays there for any later request
            // that reuses params.
            params.putBoolean("retreat_pressed", true);
            AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class,
                    new RoutedBundleCallback(controller, controller.listener, params)).onRetreatPressed(missionId);
        } else if (v.getId() == R.id.missions_btn) {
            // The report id is stored in params and also passed to the missions callback and
            // service.
            params.putInt("spyReportId", model.getSpyReportId());
            int reportId = model.getSpyReportId();
            AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class,
                    new SpyMissionsTabCallback(reportId, controller.listener)).openMissions(reportId);
        } else {
            // Views with no matching branch undo the lock and progress right away.
            hideContent();
            enableLayout();
        }
    }

    @Override
    public final void onHoldingResult(Bundle args, Object result) {
        // Progress is dismissed before any checks, so a null result or missing model still clears
        // the spinner.
        dismissProgress();
        if (result == null || model == null) {
            return;
        }
        BaseEntity entity = (BaseEntity) result;
        // Messages carried by the entity are handled first; a blocking one stops further handling
        // and only unlocks the layout.
        handleMessages(entity);
        if (AbstractView.hasBlockingMessage(entity)) {
            if (model != null) {
                hideContent();
                enableLayout();
            }
        } else if (result instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity entity2 = (RankingAlliancesDialogEntity) result;
            // This local controller shadows the fragment's controller field, which stays
            // untouched; the activity is cast to ControllerCallbacks, so a ClassCastException
            // follows if it does not implement it.
            RankingBaseController controller = AppUtils
                    .newHelperFor(RankingAlliancesDialog.class);
            controller.listener = (Controller.ControllerCallbacks) getActivity();
            // Held as the base type: on a new realm the factory makes the dialog it forks.
            LoadingDialogBase dialog = DialogFactory
                    .instantiateWithData(RankingAlliancesDialog.class, entity2,
                            controller, args, null);
            dialog.show(getFragmentManager(), "playerDialog");
            hideContent();
            enableLayout();
        } else if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity2 = (RankingPlayersDialogEntity) result;
            ControllerProvider controller = AppUtils
                    .newHelperFor(RankingPlayerDialog.class);
            controller.listener = (Controller.ControllerCallbacks) getActivity();

            LoadingDialogBase dialog = DialogFactory.instantiateWithData(
                    RankingPlayerDialog.class, entity2, controller, args, null);
            // Only the player dialog gets a callback, a SpyReportInviteListener bound to this
            // fragment.
            dialog.callback = new SpyReportInviteListener(this);
            dialog.show(getFragmentManager(), "playerDialog");
            hideContent();
            enableLayout();
        } else if (result instanceof MessageEntity) {
            // A MessageEntity result closes this view.
            closeView();
        } else if (result instanceof RequestSuccessfullResultEntity) {
            // After a successful request the report is loaded again: the mission id goes into
            // params and the loader is chosen by mission type, e.g. type 3 calls spyReportNPC and
            // type 4 loadSpyReportNomadCamp; other types start no load.
            if (((RequestSuccessfullResultEntity) result).isSuccessfull()) {
                int missionId = model.getMissionId();
                int missionType = getMissionType();
                params.putInt("spy_mission_id", missionId);
                SpyReportAsyncService service = AsyncServiceFactory.createAsyncService(SpyReportAsyncService.class,
                        new SpyReportCallback(params, controller.listener));
                if (missionType == 1) {
                    service.spyRallyPoint(missionId, false);
                } else if (missionType == 2) {
                    service.loadSpyReport(missionId, false);
                } else if (missionType == 3) {
                    service.spyReportNPC(missionId, false);
                } else if (missionType == 4) {
                    service.loadSpyReportNomadCamp(missionId, false);
                }
            } else {
                // Failed requests and any unrecognized result just release the lock.
                hideContent();
                enableLayout();
            }
        } else {
            hideContent();
            enableLayout();
        }
    }

    /**
     * Returns false with no model, when the model cannot simulate, for a report id of zero or less
     * (e.g. 0), or in the tutorial; otherwise true unless the mission type is 1.
     */
    public final boolean isSimulatorAvailable() {
        if (model == null || !model.canSimulate() || model.getSpyReportId() <= 0) {
            return false;
        } else if (isInTutorial) {
            return false;
        } else {
            int missionType = getMissionType();
            return missionType != 1;
        }
    }

    @Override
    public final void reload(Bundle args) {
        // The base reload runs first; then a skip_view key is removed before closeView, so the
        // same bundle closes the view only once.
        super.reload(args);

        if (args != null) {
            if (args.containsKey("skip_view")) {
                args.remove("skip_view");
                closeView();
            }
        }
    }

    @Override
    public final void onRefresh() {
        // params is created on demand so later writes such as retreat_pressed and spy_mission_id
        // always have a bundle.
        if (params == null) {
            params = new Bundle();
        }

        // Set on every refresh, before the base class's onRefresh runs.
        params.putBoolean("arg_open_village_on_refresh", true);
        super.onRefresh();
    }

    /**
     * Passes the holding type through TutorialRegistry.tierForCode; with no model or no holding it
     * returns 2, so header and location code take the type 2 path.
     */
    public final int getMissionType() {
        return model != null && model.getHolding() != null ? TutorialRegistry
                .tierForCode(model.getHolding().getHoldingType()) : 2;
    }

    /**
     * Makes the fortress title and value visible and writes the level; nothing in this class hides
     * them again.
     */
    public final void showFortress(int value) {
        fortressTitle.setVisibility(View.VISIBLE);
        fortress.setVisibility(View.VISIBLE);
        fortress.setText(LocaleManager.format("%d", value));
    }

    /**
     * One row of the defence grid: value is the facility level shown as the label, imageId selects
     * the development image, and labelResId is handed to the row's ReportClickListener on tap.
     */
    public static final class DefenceFacilityItem {
        public final int value;
        public final int imageId;
        @StringRes
        public final int labelResId;

        public DefenceFacilityItem(int value, int imageId, @StringRes int labelResId) {
            this.value = value;
            this.imageId = imageId;
            this.labelResId = labelResId;
        }
    }

    /**
     * Holds the icon and level text found in the spy_defence_facility_item layout.
     */
    public static final class DefenceFacilityHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public DefenceFacilityHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image);
            label = view.findViewById(R.id.level);
        }
    }

    /**
     * Shows the list updateContent assigns to items; a null list gives zero rows instead of
     * failing.
     */
    public static final class DefenceFacilityAdapter extends
            RecyclerView.Adapter {

        public ArrayList<DefenceFacilityItem> items;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // Inflated through AppHelper against the parent without attaching, as RecyclerView
            // requires.
            View v = AppHelper.inflateView(parent,
                    R.layout.spy_defence_facility_item, parent, false);
            return new DefenceFacilityHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            DefenceFacilityHolder unitHolder = (DefenceFacilityHolder) holder;
            // Each bind formats the level, loads the facility bitmap by image id, and installs a
            // new click listener for the row's label resource.
            DefenceFacilityItem item = items.get(position);
            unitHolder.label.setText(
                    LocaleManager.format("%s", item.value));
            Bitmap icon = BitmapHelper
                    .getDevelopmentImage(item.imageId, false);
            unitHolder.icon.setImageBitmap(icon);
            unitHolder.itemView.setOnClickListener(new ReportClickListener(item.labelResId));
        }

        @Override
        public final int getItemCount() {
            return (items == null ? 0 : items.size());
        }
    }

    /**
     * Maps bonus ids to drawable resources; ids absent from this list, such as 3 or 11, have no
     * icon.
     */
    public enum BonusEspionagePackIcons {
        ENEMY_MORALE_PENALTY_BONUS(1, R.drawable.enemy_morale_penalty_bonus),
        MORALE_BONUS(2, R.drawable.morale_bonus),
        PREMIUM_BONUS(5, R.drawable.premium_bonus),
        COAL_BONUS(6, R.drawable.coal_bonus),
        YEW_BONUS(7, R.drawable.yew_bonus),
        HORSE_SHOE_BONUS(8, R.drawable.horseshoe_bonus),
        GRANITE_BONUS(9, R.drawable.granite_bonus),
        TEMPLE_OF_DOOM_WONDER_BONUS(10, R.drawable.temple_of_doom_wonder_bonus),
        SANCT_ALLIANCE_FORTRESS_HP_BONUS(12,
                R.drawable.sanct_alliance_fortress_hp_bonus),
        SANCT_ALLIANCE_ARCHERS_BONUS(13, R.drawable.sanct_alliance_archers_bonus),
        SANCT_ALLIANCE_MELEE_BONUS(14, R.drawable.sanct_alliance_melee_bonus),
        SANCT_ALLIANCE_HORSE_BONUS(15, R.drawable.sanct_alliance_horse_bonus),
        SANCT_ALLIANCE_ARMY_HP_BONUS(16, R.drawable.sanct_alliance_army_hp_bonus),
        ALLIANCE_PREMIUM_ATTACK_AND_DEFENSE_BONUS(17,
                R.drawable.alliance_premium_bonus),
        MELEE_ITEM_BONUS(30, R.drawable.parameter_252),
        ARCHERS_ITEM_BONUS(31, R.drawable.archers_item_bonus),
        ARMOR_ITEM_BONUS(32, R.drawable.armor_item_bonus),
        HORSES_ITEM_BONUS(33, R.drawable.horses_item_bonus),
        FIELD_MED_KIT_ITEM_BONUS(34, R.drawable.parameter_260),
        SIEGE_AMMO_ITEM_BONUS(37, R.drawable.siege_ammo_item_bonus),
        TROWEL_ITEM_BONUS(38, R.drawable.trowel_item_bonus),
        RANGE_ATTACK_LVL_BONUS(251, R.drawable.range_attack_lvl_bonus),
        MELEE_ATTACK_LVL_BONUS(252, R.drawable.melee_attack_lvl_bonus),
        WAR_HORSES_LVL_BONUS(253, R.drawable.war_horses_lvl_bonus),
        ARMOR_LVL_BONUS(254, R.drawable.parameter_254),
        TACTICS_LVL_BONUS(256, R.drawable.tactics_lvl_bonus),
        FORTIFICATION_LVL_BONUS(257, R.drawable.fortification_lvl_bonus),
        SIEGE_UPGRADES_LVL_BONUS(265, R.drawable.siege_upgrades_lvl_bonus),;

        private int id;
        private int resId;

        BonusEspionagePackIcons(int id, int resId) {
            this.id = id;
            this.resId = resId;
        }

        /**
         * Scans every constant in declaration order and returns the first matching drawable; e.g.
         * 17 gives the alliance premium bonus drawable, and an id with no constant gives 0, which
         * Android never assigns to a real resource.
         */
        public static int resIdFor(int id) {
            for (BonusEspionagePackIcons icon : values()) {
                if (icon.id == id) {
                    return icon.resId;
                }
            }
            return 0;
        }
    }

}
