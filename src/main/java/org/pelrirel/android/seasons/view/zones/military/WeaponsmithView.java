/*
 * Shows the weaponsmith building screen, where the player splits a monthly production capacity
 * across three weapon sliders and sends that split to the presenter. updateView reads the
 * WeaponsmithEntity model into the header, the sliders, the remaining-capacity progress bar and
 * the upgrade button. After that, each slider move runs onSliderChanged, which clamps or rounds
 * the moved slider, refreshes the bar and recomputes the resource costs. Clicks either send the
 * three slider values as a production order or finish a running upgrade, directly or through a
 * dialog; upgrade clicks start or cancel an upgrade. The model field is cast to WeaponsmithEntity
 * throughout, so it must hold that type before updateView or any click runs.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.core.model.entity.PlayerInfo;
import org.pelrirel.core.model.entity.UpgradeInProgress;
import org.pelrirel.core.model.entity.UpgradeInfo;
import org.pelrirel.core.model.entity.WeaponCost;
import org.pelrirel.core.model.entity.WeaponProduction;
import org.pelrirel.core.model.entity.WeaponsmithEntity;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.FinishNowHandler;
import org.pelrirel.android.seasons.presenter.zones.WeaponsmithPresenter;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;

public class WeaponsmithView extends BuildingAbstractView implements
		CustomSlider.OnSliderValueListener {

	private CustomSlider swordsSlider;
	private CustomSlider bowsSlider;
	private CustomSlider pikesSlider;
	/**
	 * Holds the three sliders in the order swords, bows, pikes once setupSliders has run; the
	 * thumb-colouring loops walk this list, so a slider missing from it would keep whatever thumb
	 * it last had.
	 */
	private List<CustomSlider> sliders = new ArrayList<CustomSlider>();
	private Button setProductionButton;
	boolean viewReady;
	private TextView maxProductionTitle;
	private TextView monthlyCostTitle;
	private TextView goldCost;
	private TextView woodCost;
	private TextView ironCost;
	/**
	 * Copied from the model at the start of each updateView; the remaining-capacity math, the
	 * slider maximums set in setSliderValue and the progress bar all read this cached value
	 * instead of the model.
	 */
	private int maxProduction;
	/**
	 * Guard for onSliderChanged: it is false only while that method is writing a corrected value,
	 * and it is set back to true at the end of each handled change.
	 */
	private boolean listenerEnabled = true;

	@Override
	public BasePresenter createPresenter() {
		// Builds a new WeaponsmithPresenter on every call; the casts to WeaponsmithPresenter and
		// FinishNowHandler in this class depend on the presenter being this type.
		return checkVillageFlag();
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		setExpandable(false);
		viewReady = true;
		// setupExtraInfo must run before setupSliders and before the click listener is set,
		// because it assigns the slider and button fields those steps use; in the other order they
		// would still be null.
		setupExtraInfo(view);
		setupSliders(view);
		setProductionButton.setOnClickListener(this);
		initFooter(view);

		fitText(maxProductionTitle, 12);
		fitText(monthlyCostTitle, 12);
	}

	private void setupExtraInfo(View view) {
		setProductionButton = (Button) view
				.findViewById(R.id.set_production_btn);
		goldCost = (TextView) view.findViewById(R.id.gold_cost);
		woodCost = (TextView) view.findViewById(R.id.wood_cost);
		ironCost = (TextView) view.findViewById(R.id.iron_cost);
		maxProductionTitle = (TextView) view
				.findViewById(R.id.max_production_title);
		monthlyCostTitle = (TextView) view.findViewById(R.id.monthly_cost);
		swordsSlider = (CustomSlider) view.findViewById(R.id.swords_slider);
		bowsSlider = (CustomSlider) view.findViewById(R.id.bows_slider);
		pikesSlider = (CustomSlider) view.findViewById(R.id.pikes_slider);
	}

	/**
	 * Registers this view as each slider's listener, gives the sliders the ids 1 to 3, and makes a
	 * key press move each seek bar by 10, which matches the multiples of 10 that onSliderChanged
	 * rounds to.
	 */
	private void setupSliders(View view) {
		sliders.add(swordsSlider);
		sliders.add(bowsSlider);
		sliders.add(pikesSlider);

		swordsSlider.setDataBinding(this, this);
		swordsSlider.setNumberInputMinEms(2);
		swordsSlider.setId(1);
		swordsSlider.getSeekbar().setKeyProgressIncrement(10);

		bowsSlider.setDataBinding(this, this);
		bowsSlider.setNumberInputMinEms(2);
		bowsSlider.setId(2);
		bowsSlider.getSeekbar().setKeyProgressIncrement(10);

		pikesSlider.setDataBinding(this, this);
		pikesSlider.setNumberInputMinEms(2);
		pikesSlider.setId(3);
		pikesSlider.getSeekbar().setKeyProgressIncrement(10);
	}

	@Override
	protected void onViewShown() {
		super.onViewShown();
		focusOn(swordsSlider);
	}

	@Override
	protected void initUpgradeButton(View view) {
		super.setupUpgradeButton(view,
				b(R.string.upgrade), R.drawable.selector_upgrade_center);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_weaponsmith;
	}

	@Override
	protected void updateView() {
		// Cached first, because loadSliderValues and updateProgressBar below both read
		// maxProduction.
		maxProduction = ((WeaponsmithEntity) model).getMaxProduction();

		checkUpgradeCanceled();
		updateHeader();
		// Slider values are loaded before updateProgressBar, so the free capacity it shows comes
		// from the model amounts and not from the previous slider positions.
		loadSliderValues();
		updateProgressBar();

		String details = ((WeaponsmithEntity) model).getBuildingInfo().getDescription();
		descriptionText.setText(details);

		UpgradeInProgress upg = ((WeaponsmithEntity) model).getUpgradeInProgress();
		updateUpgradeInfo(upg != null, false, upg);
		// Sets all three maximums and values again; unlike loadSliderValues, a weapon type absent
		// from the model list resets its slider to 0 here.
		updateSliderRanges();
		// Runs after the slider values are set, so the set-production button ends up disabled
		// after every refresh until the player moves a slider.
		disableSetButton();
		updateUpgradeButton();
	}

	/**
	 * Reads the isUpgradeCanceled flag from the Bundle returned by k(); a missing key reads as
	 * false, so onUpgradeCanceled runs only when the flag was stored as true.
	 */
	private void checkUpgradeCanceled() {
		boolean isCanceled = k().getBoolean("isUpgradeCanceled");
		if (isCanceled) {
			onUpgradeCanceled();
		}
	}

	/**
	 * Picks the button text and icon: while an upgrade is running it offers cancelling; otherwise
	 * it offers upgrading, and when the model marks the upgrade unavailable it also shows the wait
	 * time in minutes with a red icon.
	 */
	private void updateUpgradeButton() {
		boolean availability = ((WeaponsmithEntity) model).getUpgradeInfo().isAvailable();

		String text = "";
		int icon = -1;
		if (hasPendingUpgrade()) {
			text = b(R.string.cancel_upgrade);
			icon = R.drawable.selector_cancel_upgrade_center;
		} else {
			text = b(R.string.upgrade);
			if (!availability) {
				int minutes = ((WeaponsmithEntity) model).getUpgradeInfo().getWaitTime();
				showUnavailableTime(minutes);
				icon = R.drawable.selector_upgrade_center_red;
			} else {
				icon = R.drawable.selector_upgrade_center;
			}
		}

		upgradeButtonText.setText(text);
		upgradeButtonIcon.setImageResource(icon);
	}

	private void updateHeader() {
		setBuildingName(((WeaponsmithEntity) model).getBuildingInfo().getName());

		int level = ((WeaponsmithEntity) model).getBuildingInfo().getLevel();
		setLevel(level);
	}

	private boolean hasPendingUpgrade() {
		return ((WeaponsmithEntity) model).getUpgradeInProgress() != null;
	}

	/**
	 * Free capacity after the three current slider values, and negative when they exceed
	 * maxProduction; for example, a maximum of 100 with sliders at 50, 40 and 30 gives -20.
	 */
	private int getRemainingCapacity() {
		return maxProduction - getTotalAllocated();
	}

	private int getTotalAllocated() {
		return swordsSlider.getCurrentValue() + bowsSlider.getCurrentValue()
				+ pikesSlider.getCurrentValue();
	}

	/**
	 * Multiplies each weapon's per-unit cost by the matching slider value and sums gold, wood and
	 * iron over all weapons in the model. For example, 20 swords at 3 gold plus 10 bows at 2 gold
	 * shows 80 gold. A weapon whose type matches none of the three cases adds nothing, because its
	 * amount stays 0.
	 */
	private void updateCostTexts() {
		int swords = swordsSlider.getCurrentValue();
		int bows = bowsSlider.getCurrentValue();
		int pikes = pikesSlider.getCurrentValue();
		int gold = 0;
		int wood = 0;
		int iron = 0;

		for (WeaponProduction item : ((WeaponsmithEntity) model).getWeapons()) {
			WeaponCost perUnitCost = item.getCost();
			int amount = 0;
			// weapon types: 15 swords, 16 pikes, 17 bows
			switch (item.getType()) {
			case 15:
				amount = swords;
				break;
			case 16:
				amount = pikes;
				break;
			case 17:
				amount = bows;
				break;
			}
			gold = (int) (gold + amount * perUnitCost.getGold());
			wood = (int) (wood + amount * perUnitCost.getWood());
			iron = (int) (amount * perUnitCost.getIron() + iron);
		}
		goldCost.setText(String.valueOf(gold));
		woodCost.setText(String.valueOf(wood));
		ironCost.setText(String.valueOf(iron));
	}

	// Sets the available units in the slider after everything has been loaded.
	private void loadSliderValues() {
		for (WeaponProduction item : ((WeaponsmithEntity) model).getWeapons()) {
			switch (item.getType()) {
			case 15:
				setSliderValue(item.getAmount(), swordsSlider);
				break;
			case 16:
				setSliderValue(item.getAmount(), pikesSlider);
				break;
			case 17:
				setSliderValue(item.getAmount(), bowsSlider);
				break;
			}
		}
	}

	private void setSliderValue(int value, CustomSlider slider) {
		slider.setMaxValue(maxProduction);
		slider.setCurrentValue(value);
	}

	private void updateSliderRanges() {
		int sword = 0;
		int pike = 0;
		int bow = 0;
		int maxCapacity = ((WeaponsmithEntity) model).getMaxProduction();

		for (WeaponProduction item : ((WeaponsmithEntity) model).getWeapons()) {
			int availableItems = item.getAmount();
			switch (item.getType()) {
			case 15:
				sword = availableItems;
				break;
			case 16:
				pike = availableItems;
				break;
			case 17:
				bow = availableItems;
				break;
			}
		}

		swordsSlider.setMaxValue(maxCapacity);
		bowsSlider.setMaxValue(maxCapacity);
		pikesSlider.setMaxValue(maxCapacity);
		swordsSlider.setCurrentValue(sword);
		bowsSlider.setCurrentValue(bow);
		pikesSlider.setCurrentValue(pike);
	}

	private void disableSetButton() {
		setProductionButton.setEnabled(false);
	}

	/**
	 * Shows a single progress item with the free capacity out of maxProduction, e.g. 30 of 100
	 * when 70 units are allocated; onSliderChanged later moves this same bar through
	 * panel.updateProgress. The description is hidden here, although updateView still sets its
	 * text afterwards.
	 */
	private void updateProgressBar() {
		panel.hideHeader();
		panel.clearItems();

		int capacity = getRemainingCapacity();
		String key = b(R.string.production_capacity);
		panel.addProgressItem(R.drawable.progress, capacity, maxProduction, key, false);
		descriptionText.setVisibility(View.GONE);
	}

	/**
	 * Handles a moved slider: it enables the set-production button, colours the thumbs from the
	 * remaining capacity, writes a corrected value back into the moved slider, then refreshes the
	 * progress bar and the cost texts.
	 */
	@Override
	public void onSliderChanged(CustomSlider slider, int newValue,
			BaseView<? extends b_2, ? extends BasePresenter> baseView) {

		// the flag keeps the value adjustment below from re-entering this listener
		if (listenerEnabled) {
			listenerEnabled = false;
			setProductionButton.setEnabled(true);
			int total = slider.getCurrentValue();
			int remainingCap = getRemainingCapacity();

			// Thumb colours are chosen from the capacity before the correction below. When the
			// sliders exactly fill or overflow maxProduction, every slider with a positive maximum
			// turns red; otherwise a slider whose maximum is below 1 gets the inactive thumb.
			if (remainingCap <= 0) {
				markSlidersOverMax();
			} else {
				updateSliderThumbs();
			}

			// In the overflow case the moved slider gets whatever the other two leave free,
			// without rounding. With a maximum of 100, swords at 45 and bows at 40, moving pikes
			// to 30 makes the total 115, so pikes becomes 100 - (115 - 30) = 15. Otherwise the
			// value is rounded down to a multiple of 10, so 37 becomes 30.
			if (remainingCap < 0) {
				newValue = maxProduction - (getTotalAllocated() - total);
			} else {
				newValue = total - (total % 10);
			}
			slider.setCurrentValue(newValue);
			// Recomputed after the correction, so the bar reflects the value just written rather
			// than the overflowing one.
			remainingCap = getRemainingCapacity();
			panel.updateProgress(remainingCap, maxProduction);
			updateCostTexts();
			listenerEnabled = true;
		}
	}

	private void updateSliderThumbs() {
		for (CustomSlider slider : sliders) {
			if (slider.getMaxValue() < 1) {
				slider.setThumb(m().getDrawable(R.drawable.slider_thumb_inactive));
			} else {
				slider.setThumb(m().getDrawable(R.drawable.slider_thumb));
			}
		}
	}

	private void markSlidersOverMax() {
		for (CustomSlider slider : sliders) {
			if (slider.getMaxValue() > 0) {
				slider.setThumb(m().getDrawable(R.drawable.slider_thumb_red));
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Finishing is free when the time left is at most the free-finish time; in that case it is
		// logged with the player's diamonds and level and sent straight to the presenter.
		// Otherwise finishRequested is set and a dialog built for the time left takes over, with
		// the presenter as its handler.
		if (v.getId() == R.id.btn_construction_finish_now) {
			boolean isFree = ((WeaponsmithEntity) model).getUpgradeInProgress().getTimeLeft().intValue() <= ((WeaponsmithEntity) model)
					.getUpgradeInProgress().getFreeFinishTime().intValue();

			if (isFree) {
				PlayerInfo building = getPlayerInfo();

				TrackerService tracker = ((DispatcherActivity) l())
						.configureLogging();
				String token = SessionUtils.getToken();
				BuildingTracker.track(tracker, ((WeaponsmithEntity) model).getUpgradeInProgress().getTimeLeft()
						.intValue(), building.getDiamonds(), building.getLevel(), ((WeaponsmithEntity) model)
						.getBuildingInfo().getName(), "finish_building");

				((WeaponsmithPresenter) this.presenter).finishNow(
						token, (WeaponsmithEntity) model);
			}
			else {
				finishRequested = true;
				FinishNowHandler finishNowCommand = (FinishNowHandler) this.presenter;
				int timeLeft = ((WeaponsmithEntity) model).getUpgradeInProgress().getTimeLeft().intValue();

				DialogFactory.newInstance(l(), finishNowCommand,
						timeLeft).a(n(), DialogFactory.TAG);
			}
		} else {
			// Every other click, including the set-production button, sends the three current
			// slider values for this building's key.
			String token = SessionUtils.getToken();
			String buildingKey = ((WeaponsmithEntity) model).getBuildingInfo().getKey();
			Integer swordType = swordsSlider.getCurrentValue();
			Integer bowType = bowsSlider.getCurrentValue();
			Integer spearType = pikesSlider.getCurrentValue();

			WeaponsmithPresenter presenter = (WeaponsmithPresenter) this.presenter;
			presenter.setProduction(token, buildingKey, swordType.intValue(), bowType
					.intValue(), spearType.intValue());
		}
	}

	@Override
	protected String getBuildingTitle() {
		return b(R.string.weaponsmith);
	}

	public WeaponsmithPresenter checkVillageFlag() {
		WeaponsmithPresenter presenter = new WeaponsmithPresenter();
		return presenter;
	}

	@Override
	protected void onUpgradeClicked(View v) {
		super.onUpgradeClicked(v);
		String token = SessionUtils.getToken();
		String buildingKey = ((WeaponsmithEntity) model).getBuildingInfo().getKey();
		// While an upgrade is running this button cancels it; otherwise the upgrade info goes to
		// the presenter together with the inherited upgradeCallback.
		if (hasPendingUpgrade()) {
			showCancelUpgradeDialog();
		} else {
			UpgradeInfo upgradeInfo = ((WeaponsmithEntity) model).getUpgradeInfo();
			((WeaponsmithPresenter) this.presenter).upgrade(token, buildingKey,
					upgradeInfo, upgradeCallback);
		}
	}

	@Override
	public String getSoundPath() {
		return "win/win_blacksmith.mp3";
	}

	/**
	 * Reached only when hasPendingUpgrade is true; the dialog receives the running upgrade and two
	 * listeners that both hold this view.
	 */
	private void showCancelUpgradeDialog() {
		UpgradeInProgress upgrade = ((WeaponsmithEntity) model).getUpgradeInProgress();
		ConstructionDialog cancelDialog = ConstructionDialog.newInstance(
				l(), upgrade, 2, new WeaponsmithCancelUpgradeListener(this));

		cancelDialog.setDialogListener(new WeaponsmithCancelDialogListener(this));

		cancelDialog.a(o(), "cancel_building");
	}

	@Override
	public void onRestored(boolean isRestored, Bundle savedState) {

		super.onRestored(isRestored, savedState);
		// Only a restored view reloads: the presenter gets the session token, the building key and
		// the Bundle from k().
		if (isRestored) {
			Bundle data = k();
			String buildingKey = ((WeaponsmithEntity) model).getBuildingInfo().getKey();
			String token = SessionUtils.getToken();
			((WeaponsmithPresenter) this.presenter).reload(token, buildingKey, data);
		}
	}
}
