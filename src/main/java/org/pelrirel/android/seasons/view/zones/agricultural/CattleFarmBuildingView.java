/*
 * Runs the cattle farm screen, which shows farmer and cow counts, dairy, meat, leather and cow
 * output with bonus percentages, boost and bonus-month notes, grain cost, and a slaughter slider
 * with a one-time or continuous switch. updateView rebuilds all of it from CattleFarmData, and
 * onViewLoaded asks the CattleFarmController to open the change data. The continuous field follows
 * the switch and is sent with the slider count when onClick requests a slaughter. The center
 * button unpauses at once or confirms before pausing, and the boost button opens a BoostDialog
 * sized by the village's boost capacity.
 */
package org.pelrirel.android.seasons.view.zones.agricultural;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.common.data.model.Building;
import org.pelrirel.common.data.model.Building2;
import org.pelrirel.common.data.model.CattleFarmData;
import org.pelrirel.common.data.model.VillageData;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.controller.CattleFarmController;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.dialog.BoostDialog;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConfirmationDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;

public class CattleFarmBuildingView extends
		BuildingAbstractView implements SEASwitch.OnSwitchListener {

	private CustomSlider slaughterSlider;
	private Button slaughterButton;
	private SEASwitch oneTimeSwitch;
	/**
	 * Mirrors the switch. updateSliderAndSwitch sets it from the model, onSwitchChanged sets it
	 * from the user, and onClick reads it.
	 */
	private boolean continuous;
	/**
	 * Checked and cleared by applyBoostedGoods on every updateView, so the village buildings are
	 * marked boosted at most once each time this is set.
	 */
	boolean refreshPending;
	private TextView monthlyProductionTitle,dairyProductionText,dairyBoostText,
			leatherProductionText,meatProductionText,cowsProductionText,grainCostText,pausedText;

	@Override
	public BasePresenter createPresenter() {
		return checkVillageFlag();
	}

	@Override
	protected void setupContent(View view) {
		setupLeftButton(view, b(R.string.view_title_change), R.drawable.selector_change_left);
		setupCenterButton(view, b(R.string.pause), R.drawable.selector_pause_center);
		setupRightButton(view, b(R.string.boost), R.drawable.selector_boost_right);
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_cattle_farm;
	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);

		slaughterSlider = (CustomSlider) view.findViewById(R.id.slaughter_slider);
		slaughterSlider.setNumberInputMinEms(2);

		slaughterButton = (Button) view.findViewById(R.id.btnSlaughter);
		// Clicks go to onClick, which sends a slaughter request for whatever count the slider
		// holds.
		slaughterButton.setOnClickListener(this);

		oneTimeSwitch = (SEASwitch) view.findViewById(R.id.oneTimeOrContinuous_Switch);
		oneTimeSwitch.setOnSwitchListener(this);

		monthlyProductionTitle = (TextView) view.findViewById(R.id.monthly_production_title);
		// The title uses the app typeface at 12 sp, via the applyFont override below.
		applyFont(monthlyProductionTitle, 12);

		dairyProductionText = (TextView) view.findViewById(R.id.dairy_production_value);
		dairyBoostText = (TextView) view.findViewById(R.id.dairy_production_boost);
		meatProductionText = (TextView) view.findViewById(R.id.meat_production_value);
		leatherProductionText = (TextView) view.findViewById(R.id.leather_production_value);
		cowsProductionText = (TextView) view.findViewById(R.id.cows_production_value);
		grainCostText = (TextView) view.findViewById(R.id.grain_cost_value);
		pausedText = (TextView) view.findViewById(R.id.paused_text);
	}

	@Override
	protected void applyFont(TextView textView, int textSize) {
		Activity activity = l();
		Typeface typeface = ImperiaSeasonsApp.getTypeface(activity);
		textView.setTypeface(typeface);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	@Override
	protected void updateView() {
		// Boost propagation runs first, so the village data is updated before the texts are
		// rebuilt.
		applyBoostedGoods();
		updateProductionStats();
		updateProductionTexts();
		updateSliderAndSwitch();
		updatePauseButton();
		// A pending change on the model disables the left button through setProductionEnabled.
		boolean productionEnabled = ((CattleFarmData) model).getPendingChange() != null;
		setProductionEnabled(productionEnabled);
		boolean boosted = ((CattleFarmData) model).isBoosted();
		// Boost cannot be pressed again while the farm is already boosted.
		rightButton.setEnabled(!boosted);
	}

	private void applyBoostedGoods() {
		if (refreshPending && ((CattleFarmData) model).isBoosted()) {
			VillageData villageData = (VillageData) getVillage().getVillageData();
			// the boost also applies to the other agricultural buildings
			for (Building building : villageData.getBuildings()) {
				String key = building.getType();
				// Only buildings whose type is exactly GF, CF, OR or VG are marked; other types
				// keep their state.
				if (key.equals("GF") || key.equals("CF")
						|| key.equals("OR") || key.equals("VG")) {
					building.setBoosted(true);
				}
			}
			// The changed village data is written back so the marks take effect in the village.
			getVillage().setVillageData(villageData);
		}
		// Cleared even when no boost was applied, so a later refresh does not re-run the loop.
		refreshPending = false;
	}

	private void updateProductionStats() {
		infoPanel.clear();
		updateTitle();

		String buildingId = ((CattleFarmData) model).getBuilding().getInfo();
		String villageId = ((CattleFarmData) model).getBuilding().getVillageId();
		String villageName = org.pelrirel.android.seasons.view.zones.ZoneNames.getName(villageId);
		infoPanel.setHeader(this, villageName, getBuildingTitle(), buildingId);

		descriptionText.setVisibility(View.GONE);

		// Both progress rows use a fixed maximum of 100, so 40 cows draws as 40 of 100.
		float populationCattle = ((CattleFarmData) model).getCattleFarmers();
		int populationCattleMax = 100;
		String populationCattleTitle = b(R.string.cattle_farmers);
		boolean left = true;
		int cows = ((CattleFarmData) model).getCows();
		infoPanel.addProgressRow(R.drawable.population, populationCattle,
				populationCattleMax, populationCattleTitle, left);

		int cowsMax = 100;
		String cowsTitle = b(R.string.cows);

		infoPanel.addProgressRow(R.drawable.cows, cows, cowsMax, cowsTitle, left);
	}

	private void updateTitle() {
		String currentBuildingLevel = ((CattleFarmData) model).getBuilding().getLevel();
		setLevelText(currentBuildingLevel);
	}

	private void updateProductionTexts() {
		int currentDairyProduction = ((CattleFarmData) model).getDairyProduction();
		int dairyBonus = ((CattleFarmData) model).getDairyBonus();
		// Produces text such as "120 (15%)" from production and bonus percent; meat and leather
		// below use the same form.
		dairyProductionText.setText(currentDairyProduction + " (" + dairyBonus + "%)");

		// When boosted, the dairy texts turn positive-colored and show the boost length, with a
		// second line for bonus months if there are any. When only bonus months exist, just that
		// line shows; otherwise the boost text is hidden.
		if (((CattleFarmData) model).isBoosted()) {
			dairyProductionText.setTextColor(m().getColor(R.color.TextColorPositive));

			int lastBoostLength = ((CattleFarmData) model).getBoostMonths();
			String months = b(R.string.months_lowercase);
			String lastBoost = b(R.string.lowercase_boost);
			String lastBoosts = String.format("(%d %s %s)", lastBoostLength, months, lastBoost);
			String boostText = lastBoosts;

			int cattleFarmLvl = ((CattleFarmData) model).getBonusMonths();
			if (cattleFarmLvl > 0) {
				int cattleFarmLvlBoost = ((CattleFarmData) model).getBonusMonths();
				String cattleFarm = lastBoosts;
				String monthsBoostMsg = b(R.string.months_bonus);
				// With 3 boost months and 2 bonus months, this gives the boost line followed by a
				// new line "(2 ...)" with the bonus-month label.
				boostText = String.format("%s\n(%d %s)",cattleFarm,
						cattleFarmLvlBoost, monthsBoostMsg);
			}

			dairyBoostText.setText(boostText);
			dairyBoostText.setTextColor(m().getColor(R.color.TextColorPositive));
			dairyBoostText.setVisibility(View.VISIBLE);
			dairyBoostText.setTextSize(12);
		} else if (((CattleFarmData) model).getBonusMonths() > 0) {
			int cattleFarmLvlBoost = ((CattleFarmData) model).getBonusMonths();
			String monthsBoostMsg = b(R.string.months_bonus);
			String cattleFarmLvlBonus = String.format("(%d %s)", cattleFarmLvlBoost,
					monthsBoostMsg);
			dairyProductionText.setTextColor(m().getColor(R.color.TextColorPositive));

			dairyBoostText.setText(cattleFarmLvlBonus);
			dairyBoostText.setTextColor(m().getColor(R.color.TextColorPositive));
			dairyBoostText.setVisibility(View.VISIBLE);
			dairyBoostText.setTextSize(12);
		} else {
			dairyBoostText.setVisibility(View.GONE);
		}

		int currentMeatProduction = ((CattleFarmData) model).getMeatProduction();
		int meatBonus = ((CattleFarmData) model).getMeatBonus();
		meatProductionText.setText(currentMeatProduction + " (" + meatBonus + "%)");

		int currentLeatherProduction = ((CattleFarmData) model).getLeatherProduction();
		int leatherBonus = ((CattleFarmData) model).getLeatherBonus();
		leatherProductionText.setText(currentLeatherProduction + " (" + leatherBonus + "%)");

		int cowsProduction = ((CattleFarmData) model).getCowsProduction();
		cowsProductionText.setText("" + cowsProduction);

		int grainCost = ((CattleFarmData) model).getGrainCost();
		grainCostText.setText("" + grainCost);
	}

	private void updateSliderAndSwitch() {
		// The slider's maximum is the current cow count, and zero or fewer cows swap in the red
		// thumb.
		slaughterSlider.setMaxValue(((CattleFarmData) model).getCows());
		if(((CattleFarmData) model).getCows()<=0)
			slaughterSlider.setThumb(m().getDrawable(R.drawable.slider_thumb_red));

		slaughterSlider.setCurrentValue(((CattleFarmData) model).getSlaughterCount());
		continuous = ((CattleFarmData) model).isContinuous();
		oneTimeSwitch.setSwitchState(continuous);
	}

	@Override
	protected String getBuildingTitle() {
		return null;
	}


	private void updatePauseButton() {
		String label;
		int background;
		// A paused farm shows the unpause label with the play icon and the paused notice; a
		// running farm shows pause and hides the notice.
		if (((CattleFarmData) model).isPaused()) {
			label = b(R.string.unpause);
			background = R.drawable.selector_play_center;
			pausedText.setVisibility(View.VISIBLE);
		} else {
			label = b(R.string.pause);
			background = R.drawable.selector_pause_center;
			pausedText.setVisibility(View.GONE);
		}
		centerButtonText.setText(label);
		centerButtonImage.setImageResource(background);
	}

	private void setProductionEnabled(boolean enabled) {
		// The left button is enabled only when the argument is false.
		boolean pauseEnabled = !enabled;
		leftButton.setEnabled(pauseEnabled);
	}

	@Override
	protected void onViewLoaded(View view) {
		super.onViewLoaded(view);
		String sessionId = SessionUtils.getSessionId();
		String buildingId = ((CattleFarmData) model).getBuilding().getId();
		String villageUuid = ((CattleFarmData) model).getBuilding().getVillageId();
		((CattleFarmController) controller).openChange(sessionId, buildingId, villageUuid,
				AgriculturalProductionBuilding.class.getName(),initialized);
	}

	public  CattleFarmController checkVillageFlag(){

		return new CattleFarmController();

	}

	@Override
	protected void onCenterButtonClicked(View view) {
		super.onCenterButtonClicked(view);

		final String sessionId = SessionUtils.getSessionId();
		final String buildingId = ((CattleFarmData) model).getBuilding().getId();
		// Set before either branch, so both unpause and the pause confirmation run with it true.
		initialized=true;
		// Unpausing is sent straight away, while pausing first needs confirmation; the confirm
		// listener captures the session and building ids.
		if (((CattleFarmData) model).isPaused()) {
			((CattleFarmController) controller).unpause(sessionId, buildingId);
		} else {
			ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(l(),
					0,
					b(R.string.pause_cattle_farm_end_turn_message),
					new CattleFarmPauseListener(this, sessionId, buildingId));

			confirmationDialog.setOnCloseListener(new CattleFarmPauseDialogListener(this));
			confirmationDialog.a(o(), "confirmation_dialog");
		}
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard and shows the count, for example "...: 5", before sending the
		// request. The slaughter call takes the building id before the session id.
		super.onClick(v);
		hideKeyboard();
		int slaughterCount = slaughterSlider.getCurrentValue();
		boolean continuous = this.continuous;

		String text = b(R.string.slaughter_cows) + ": " + slaughterCount;
		showMessage(text);

		String sessionId = SessionUtils.getSessionId();
		String buildingId = ((CattleFarmData) model).getBuilding().getId();
		Bundle data = k();
		((CattleFarmController) controller).slaughter(buildingId, sessionId, slaughterCount,
				continuous, data);
	}

	private void showBoostDialog() {
		final String sessionId = SessionUtils.getSessionId();
		final String buildingId = ((CattleFarmData) model).getBuilding().getId();
		final Bundle data = k();
		int boostCapacity = getBoostCapacity();
		// The boost cost is given to the dialog as a head count of cows, next to the village's
		// boost capacity.
		int cowsHeadCount = ((CattleFarmData) model).getBoostCost();
		BoostDialog boostDialog = BoostDialog.newInstance(l(),
				cowsHeadCount, boostCapacity,
				R.string.boost_message_agriculture, false,
				new CattleFarmBoostListener(this, sessionId, buildingId, data));

		boostDialog.setOnCloseListener(new CattleFarmBoostDialogListener(this));
		boostDialog.a(o(), "boost_dialog");
	}

	private int getBoostCapacity() {
		return ((VillageData) getVillage().getVillageData()).getStats().getBoostCapacity();
	}

	/**
	 * Adds the increment to the village's daily seeds and stores the stats back, so 10 plus 5
	 * saves 15; with no village it does nothing.
	 */
	private void addDailySeeds(int increment) {
		SeasonVillage village = getVillage();
		if(village!=null){
			Building2 villageStats = village.getVillageStats();
			int dailySeeds = villageStats.getDailySeeds();
			dailySeeds += increment;
			villageStats.setDailySeeds(dailySeeds);
			village.setVillageStats(villageStats);
		}

	}

	@Override
	protected void onBoostButtonClicked(View view) {
		super.onBoostButtonClicked(view);
		showBoostDialog();
	}

	@Override
	public void onSwitchChanged(boolean on, View v) {
		if (on) {
			continuous = true;
		} else {
			continuous = false;
		}
	}

	@Override
	protected void setupSliders() {
		super.setupSliders();
		addSlider(slaughterSlider);
	}

	@Override
	public String getWinSoundPath() {
		return "win/win_cows.mp3";
	}

}
