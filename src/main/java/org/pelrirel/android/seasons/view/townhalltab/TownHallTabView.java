/*
 * Shows the town hall building page: population with birth, death and migration counts, resource
 * values with trend arrows, and the upgrade controls. populateView reads a TownHallEntity in a
 * fixed order. It may first close the view if the arguments say an upgrade was cancelled, then
 * sets up the upgrade state and button, stores the TownHallInfo and fills every text from it, and
 * finally hides the progress views. The upgrade button either opens a cancel dialog for a running
 * upgrade or asks the EndTurnPresenter to start one. onClick either finishes a nearly done upgrade
 * or offers a speed-up dialog.
 */
package org.pelrirel.android.seasons.view.townhalltab;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.common.model.entities.ArmyInfo;
import org.pelrirel.common.model.entities.Building2;
import org.pelrirel.common.model.entities.BuildingUpgrade;
import org.pelrirel.common.model.entities.TownHallEntity;
import org.pelrirel.common.model.entities.TownHallInfo;
import org.pelrirel.common.model.entities.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.BuildingPresenter;
import org.pelrirel.android.seasons.presenter.screens.EndTurnPresenter;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabBuildingView;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;

public class TownHallTabView extends TabBuildingView {

	private TextView populationText;
	private TextView deathsText;
	private TextView migrationText;
	private TextView birthsText;
	private TextView happinessText;
	private TextView foodText;
	private TextView festivalText;
	private TextView financesText;
	private TextView educationText;
	private TextView militaryText;
	private TextView boostText;
	private TextView eventsText;
	private TextView populationTitle;
	private TextView happinessTitle;

	boolean upgradeRunning;

	/**
	 * Taken from the entity's ArmyInfo in populateView; onUpgradeClicked reads the building id
	 * from it.
	 */
	ArmyInfo upgradeInfo;

	/**
	 * Set in populateView and read by updateBirthTexts and updateResourceTexts.
	 */
	private TownHallInfo townHallInfo;

	@Override
	public BasePresenter createPresenter() {
		return updateVillageFlag();
	}

	@Override
	protected int getExtraInfoLayoutId() {
		return R.layout.view_new_townhall;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.town_hall);
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		populationText = (TextView) view.findViewById(R.id.tv_current_population_title_amount);
		deathsText = (TextView) view.findViewById(R.id.deaths_text_th);
		migrationText = (TextView) view.findViewById(R.id.migration_text_th);
		birthsText = (TextView) view.findViewById(R.id.births_text_th);
		happinessText = (TextView) view.findViewById(R.id.happiness_amount);
		
		foodText = (TextView) view.findViewById(R.id.food_supply_text_th);
		festivalText = (TextView) view.findViewById(R.id.festiva_text_th);
		financesText = (TextView) view.findViewById(R.id.finances_text_th);
		educationText = (TextView) view.findViewById(R.id.education_text_th);
		militaryText = (TextView) view.findViewById(R.id.military_text_th);
		eventsText = (TextView) view.findViewById(R.id.events_text_th);
		boostText = (TextView) view.findViewById(R.id.boost_text_th);
		
		populationTitle = (TextView) view.findViewById(R.id.tv_population_title_text);
		fitTextSize(populationTitle, 12);
		happinessTitle = (TextView) view.findViewById(R.id.happiness_title);
		fitTextSize(happinessTitle, 12);
		
	}

	@Override
	protected void populateView() {
		checkUpgradeCanceled();
		upgradeInfo = ((TownHallEntity) model).getArmyInfo();
		updateUpgradeState();
		// townHallInfo must be stored before the two update calls below, because both read the
		// field.
		townHallInfo = ((TownHallEntity) model).getTownHallInfo();
		updateBirthTexts();
		updateResourceTexts();
		hideProgress();
	}
	
	/**
	 * Hides the description together with the progress and timer of buildingInfo, once all the
	 * texts are filled.
	 */
	private void hideProgress() {
		description.setVisibility(View.GONE);
		buildingInfo.hideProgress();
		buildingInfo.hideTimer();
	}

	private void checkUpgradeCanceled() {
		Bundle args = getArguments();
		// The fragment must carry an arguments Bundle; a true isUpgradeCanceled flag closes the
		// current view through the DispatcherActivity.
		if (args.getBoolean("isUpgradeCanceled")) {
			DispatcherActivity activity = (DispatcherActivity) getActivity();
			activity.closeCurrentView();
		} 
	}

	private void updateUpgradeState() {
		BuildingUpgrade buildingUpgrade = ((TownHallEntity) model).getBuildingUpgrade();
		boolean endTurnVisible = false;
		// An upgrade counts as running exactly when the entity has a BuildingUpgrade, and that one
		// flag drives both the upgrade display and the button.
		if (buildingUpgrade != null) {
			endTurnVisible = true;
		}
		showUpgradeState(endTurnVisible, false, buildingUpgrade);
		updateUpgradeButton(endTurnVisible);
	}

	private void updateUpgradeButton(boolean endTurnVisible) {
		String buildingUpgradeButtonText;
		int drawableId;
		boolean canUpgrade = ((TownHallEntity) model).getUpgradeInfo().isAvailable();
		// There are three outcomes. A running upgrade shows the cancel text and icon. With no
		// upgrade running and the upgrade not available, it shows the upgrade text, the cost and a
		// red icon. Otherwise it shows the plain upgrade icon. The cost is read only in the
		// unavailable case.
		if (endTurnVisible) {
			buildingUpgradeButtonText = getString(R.string.cancel_upgrade);
			drawableId = R.drawable.selector_cancel_upgrade_center;
		} else {
			buildingUpgradeButtonText = getString(R.string.upgrade);
			if (!canUpgrade) {
				Integer upgradeCost = ((TownHallEntity) model).getUpgradeInfo().getCost();
				showUpgradeCost(upgradeCost.intValue());
				drawableId = R.drawable.selector_upgrade_center_red;
			} else {
				drawableId = R.drawable.selector_upgrade_center;
			}
		}
		upgradeButton.setText(buildingUpgradeButtonText);
		upgradeImage.setImageResource(drawableId);
	}
	
	private void updateResourceTexts() {
		
		// Each value is shown as text, and its trend value only chooses the arrow by its sign, so
		// trends of -7 and -1 both show the down arrow.
		int isFood = townHallInfo.getFood();
		foodText.setText(String.valueOf(isFood));
		int foodIconId = townHallInfo.getFoodTrend();
		setTrendArrow(foodText, foodIconId);
		
		int festival = townHallInfo.getFestival();
		festivalText.setText(String.valueOf(festival));
		int festivalIconId = townHallInfo.getFestivalTrend();
		setTrendArrow(festivalText, festivalIconId);
		
		int finance = townHallInfo.getFinances();
		financesText.setText(String.valueOf(finance));
		int financeIconId = townHallInfo.getFinancesTrend();
		setTrendArrow(financesText, financeIconId);
		
		int education = townHallInfo.getEducation();
		educationText.setText(String.valueOf(education));
		int educationIconId = townHallInfo.getEducationTrend();
		setTrendArrow(educationText, educationIconId);
		
		int military = townHallInfo.getMilitary();
		militaryText.setText(String.valueOf(military));
		int militaryIconId = townHallInfo.getMilitaryTrend();
		setTrendArrow(militaryText, militaryIconId);
		
		int events = townHallInfo.getEvents();
		eventsText.setText(String.valueOf(events));
		int eventIconId = townHallInfo.getEventsTrend();
		setTrendArrow(eventsText, eventIconId);
		
		int happiness = townHallInfo.getHappiness();
		happinessText.setText(String.valueOf(happiness));
		int happinessIconId = townHallInfo.getHappinessTrend();
		setTrendArrow(happinessText, happinessIconId);
		
		// Boost is the only value in this method whose colour is also set; the other texts keep
		// whatever colour they already had.
		int boost = townHallInfo.getBoost();
		boostText.setText(String.valueOf(boost));
		// Negative boosts are red, positive ones green and zero dark, as in setColoredAmount.
		if(boost<0) {
			boostText.setTextColor(getResources().getColor(R.color.TextColorNegative));
		} else if (boost > 0) {
			boostText.setTextColor(getResources().getColor(R.color.TextColorPositive));
		} else {
			boostText.setTextColor(getResources().getColor(R.color.TextColorDark));
		}
		int boostArrowId = townHallInfo.getBoostTrend();
		setTrendArrow(boostText, boostArrowId);
	}

	private void updateBirthTexts() {
		int population = townHallInfo.getPopulation();
		populationText.setText(String.valueOf(population));
		int birthRate = townHallInfo.getBirths();
		// Births are always shown green and deaths always red, whatever their values; only
		// migration is coloured by sign.
		birthsText.setTextColor(getResources().getColor(R.color.TextColorPositive));
		birthsText.setText(String.valueOf(birthRate));
		int deathRate = townHallInfo.getDeaths();
		deathsText.setTextColor(getResources().getColor(R.color.TextColorNegative));
		deathsText.setText(String.valueOf(deathRate));
		int immigration = townHallInfo.getMigration();	
		setColoredAmount(migrationText, immigration);
		// The population arrow follows the net change. 12 births, 5 deaths and migration of -3
		// give 4, which shows an up arrow. 5 births, 5 deaths and 0 migration give 0, which shows
		// no arrow.
		int result = birthRate - deathRate + immigration;
		setTrendArrow(populationText, result);
	}
	
	
	/**
	 * Sets the arrow as the left compound drawable; a zero value clears all four drawables.
	 */
	protected void setTrendArrow(TextView text, int more) {
		if (more > 0) {
			text.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.arrow_up_20x30, 0, 0, 0);
		} else if ( more < 0) {
			text.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.arrow_down_20x30, 0, 0, 0);
		} else {
			text.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
		}
	}

	@Override
	public boolean isScrollable() {
		return false;
	}

	/**
	 * Writes the number and picks green, red or dark text for a positive, negative or zero amount.
	 */
	private void setColoredAmount(TextView textView, int amount) {
		textView.setText(String.valueOf(amount));
		if (amount > 0) {
			textView.setTextColor(getResources().getColor(
					R.color.TextColorPositive));
		} else if (amount < 0) {
			textView.setTextColor(getResources().getColor(
					R.color.TextColorNegative));
		} else {
			textView.setTextColor(getResources().getColor(
					R.color.TextColorDark));
		}
	}

	@Override
	protected void onViewReady(View view) {
		// Sets the button to the plain upgrade text and icon; updateUpgradeButton sets both again
		// from the model whenever populateView runs.
		setupUpgradeButton(view, getString(R.string.upgrade),
				R.drawable.selector_upgrade_center);
	}

	public EndTurnPresenter updateVillageFlag() {
		return new EndTurnPresenter();
	}

	@Override
	public void onUpgradeClicked(View v) {
		super.onUpgradeClicked(v);
		// Progress is shown before either branch, including when neither branch does anything.
		showProgress();
		String sessionId = SessionUtils.getSessionId();
		// The building id comes from the ArmyInfo field; the local UpgradeInfo declared below only
		// shadows that field inside the else block.
		String buildingId = upgradeInfo.getBuildingId();
		BuildingUpgrade buildingUpgrade = ((TownHallEntity) model).getBuildingUpgrade();
		if (buildingUpgrade != null) {
			openCancelDialog();
		} else {
			UpgradeInfo upgradeInfo = ((TownHallEntity) model).getUpgradeInfo();
			// Nothing is sent to the presenter when the upgrade info or its requirements are
			// missing.
			if (upgradeInfo != null && upgradeInfo.getRequirements() != null) {

				((EndTurnPresenter) presenter).upgradeBuilding(sessionId, buildingId, upgradeInfo,
						builtRecently);
			}
		}
	}

	@Override
	public void onClick(View v) {
	    super.onClick(v);
	    // The upgrade is read without a null check, so this handler expects an upgrade to be
	    // running.
	    BuildingUpgrade buildingUpgrade = ((TownHallEntity) model).getBuildingUpgrade();
		// When the time left is at or under the instant finish limit, the event is tracked and the
		// presenter finishes the upgrade at once. With a limit of 60, a time left of 30 finishes
		// the upgrade, while a time left of 90 opens the speed-up dialog with 90.
		if (buildingUpgrade.getTimeLeft().intValue() <= buildingUpgrade
                .getInstantFinishLimit().intValue()) {
            TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
		    String sessionId = SessionUtils.getSessionId();
            Building2 building = getBuilding();
            int buildingId = ((TownHallEntity) model).getBuildingUpgrade().getTimeLeft().intValue();
            BuildingTracker.trackEvent(trackerService, buildingId, building.getLevel()
                    .intValue(), building.getId().intValue(), ((TownHallEntity) model)
                    .getArmyInfo().getType(), "finish_building");
			((EndTurnPresenter) presenter).finishUpgrade(sessionId, (TownHallEntity) model);
        } else {
			dialogShown = true;
			// The cast needs the presenter made by updateVillageFlag to also be a
			// BuildingPresenter.
			BuildingPresenter presenter2 = (BuildingPresenter) presenter;
			ConstructionDialog constructionDialog = DialogFactory.createSpeedUpDialog(
					getActivity(), presenter2, buildingUpgrade.getTimeLeft().intValue());
			constructionDialog.show(getFragmentManager(),
                    DialogFactory.DIALOG_TAG);
		}
	}

	private void openCancelDialog() {
		BuildingUpgrade upgrade = ((TownHallEntity) model).getBuildingUpgrade();
		// The cancel dialog gets the running upgrade and listeners bound to this view. It is shown
		// through the child fragment manager under the tag "cancel_building", unlike the speed-up
		// dialog, which uses the fragment manager and DialogFactory.DIALOG_TAG.
		ConstructionDialog cancelDialog = ConstructionDialog.newInstance(getActivity(), upgrade,
				2, new ConstructionListener(this));
		cancelDialog.setCancelListener(new CancelDialogListener(this));
		cancelDialog.show(getChildFragmentManager(),
				"cancel_building");
	}

}
