/*
 * Runs the guild hall screen, where the player spreads the village's workers over nine jobs with
 * one slider per job and sees the wage bill. refresh copies the GuildHallEntity in villageData
 * into the order fields and the sliders. onSliderChanged keeps the sliders' sum at or below
 * totalWorkers and updates the free-worker row and the wages. onContinue sends every slider value
 * through GuildHallController, but only after a slider has moved. The next refresh sees
 * submitPending, then reports the result and closes the screen.
 */
package org.pelrirel.android.seasons.view.zones.central;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.shared.model.entity.GuildHallEntity;
import org.pelrirel.shared.model.entity.WorkerAssignment;
import org.pelrirel.shared.model.entity.WorkerAssignmentRequest;
import org.pelrirel.shared.model.entity.WorkerGroup;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.controller.GuildHallController;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;

public class GuildHallView extends BuildingAbstractView implements CustomSlider.OnSliderValueListener {

	private TextView titleText;
	/**
	 * Workforce size from the entity; the sum of all slider values is capped at this number.
	 */
	private int totalWorkers;

	private WorkerGroup builderOrder;
	private WorkerGroup woodcutterOrder;
	private WorkerGroup stonecutterOrder;
	private WorkerGroup minerOrder;

	private WorkerGroup vegetableFarmerOrder;
	private WorkerGroup grainFarmerOrder;
	private WorkerGroup orchardFarmerOrder;
	private WorkerGroup hunterOrder;
	private WorkerGroup cattleFarmerOrder;

	private CustomSlider builderSlider;
	private CustomSlider woodcutterSlider;
	private CustomSlider stonecutterSlider;
	private CustomSlider minerSlider;

	private CustomSlider vegetableFarmerSlider;
	private CustomSlider grainFarmerSlider;
	private CustomSlider orchardFarmerSlider;
	private CustomSlider hunterSlider;
	private CustomSlider cattleFarmerSlider;
	private ArrayList<CustomSlider> sliders = new ArrayList<>();

	/**
	 * Set by any slider move and cleared by refresh; onContinue only sends a request while it is
	 * true.
	 */
	private boolean sliderDirty;
	/**
	 * Records that a food-crop slider moved, so the village can refresh its production after the
	 * request.
	 */
	private boolean foodSliderChanged;
	/**
	 * Set just before a request is sent; the refresh that follows it shows the toast and closes
	 * the view.
	 */
	private boolean submitPending;

	private TextView wagesText;
	/**
	 * Positive wage per worker, the entity's wage rate with its sign flipped.
	 */
	private float wagePerWorker;

	private RelativeLayout grainHolder;
	private RelativeLayout vegetablesHolder;
	private RelativeLayout orchardHolder;
	private RelativeLayout huntersHolder;
	private RelativeLayout cattleHolder;
	private SEASwitch autofillSwitch;

	@Override
	public BasePresenter createController() {
		return checkVillageFlag();
	}

	@Override
	protected void setupContent(View view) {
		setupContinueButton(view, b(R.string.guild_hall_hire), R.drawable.selector_next_turn_ok);
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Puts the builder slider, the first row, in focus each time the view is shown.
		requestInitialFocus(builderSlider);
	}

	@Override
	protected void refresh() {
		if (villageData != null) {
			totalWorkers = ((GuildHallEntity) villageData).getTotalWorkers();
			// Must run before resetSliderValues, because bindSlider reads the order fields that
			// this fills.
			mapOrdersToSliders();
			resetSliderValues();

			// Comes after the sliders are reset, since the free count is computed from their
			// current values.
			updateAvailableWorkers();

			// Example: a wage rate of -1.5 gives 1.5 per worker; with 7 workers assigned,
			// Math.round(10.5) shows 11.
			wagePerWorker = ((GuildHallEntity) villageData).getWageRate() * -1.0F;
			int wages = Math.round(wagePerWorker * getTotalAssigned());
			wagesText.setText(String.valueOf(wages));
			// Resetting the sliders above counts as a clean state, so pressing continue now just
			// closes the view.
			sliderDirty = false;

			if (submitPending) {
				showToast(R.string.guild_hall_toast_message);
				SeasonVillage village = getVillage();
				if (village != null) {
					// Passes foodSliderChanged so the village knows whether food production
					// changed.
					village.refreshProduction(foodSliderChanged);
				}
				closeView();
			}
			submitPending = false;
			hideEmptyHolders();
			updateAutofillSwitch();
		}

	}

	private void updateAvailableWorkers() {
		// Rebuilds the info panel as one population row showing free workers out of totalWorkers.
		buildingInfo.clear();
		buildingInfo.show();
		int freeWorkers = getFreeWorkers();
		String available = b(R.string.available);
		buildingInfo.addRow(R.drawable.population, freeWorkers, totalWorkers, available, false);
		descriptionText.setVisibility(View.GONE);
	}

	private void updateAutofillSwitch() {
		boolean autofill = ((GuildHallEntity) villageData).isAutofill();
		autofillSwitch.setSwitchState(autofill);
	}

	@Override
	protected String getTitle() {
		return b(R.string.guild_hall);
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_guild_hall;
	}
	
	public GuildHallController checkVillageFlag() {
		return new GuildHallController();
	}

	@Override
	public void onContinue(View view) {
		// Without a slider change no request is made and the view simply closes.
		if (sliderDirty) {
			super.onContinue(view);
			WorkerAssignmentRequest assignAction = new WorkerAssignmentRequest();

			ArrayList<WorkerAssignment> orders = new ArrayList<>();

			// All nine groups are sent, including unchanged ones, each with its slider's current
			// value.
			addAssignment(orders, builderOrder, builderSlider);
			addAssignment(orders, woodcutterOrder, woodcutterSlider);
			addAssignment(orders, stonecutterOrder, stonecutterSlider);
			addAssignment(orders, minerOrder, minerSlider);
			addAssignment(orders, grainFarmerOrder, grainFarmerSlider);
			addAssignment(orders, vegetableFarmerOrder, vegetableFarmerSlider);
			addAssignment(orders, orchardFarmerOrder, orchardFarmerSlider);
			addAssignment(orders, hunterOrder, hunterSlider);
			addAssignment(orders, cattleFarmerOrder, cattleFarmerSlider);

			assignAction.setAssignments(orders);
			submitPending = true;
			((GuildHallController) presenter).assignWorkers(assignAction);
		} else {
			closeView();
		}
	}

	private void resetSliderValues() {
		bindSlider(builderOrder, builderSlider);
		bindSlider(woodcutterOrder, woodcutterSlider);
		bindSlider(stonecutterOrder, stonecutterSlider);
		bindSlider(minerOrder, minerSlider);
		bindSlider(grainFarmerOrder, grainFarmerSlider);
		bindSlider(vegetableFarmerOrder, vegetableFarmerSlider);
		bindSlider(orchardFarmerOrder, orchardFarmerSlider);
		bindSlider(hunterOrder, hunterSlider);
		bindSlider(cattleFarmerOrder, cattleFarmerSlider);
	}

	/**
	 * Only the five food rows can be hidden, and only when their group allows no workers. Builder
	 * through miner rows always stay visible.
	 */
	private void hideEmptyHolders() {
		if (grainFarmerSlider.getMaxValue() == 0) {
			grainHolder.setVisibility(View.GONE);
		}
		if (vegetableFarmerSlider.getMaxValue() == 0) {
			vegetablesHolder.setVisibility(View.GONE);
		}
		if (orchardFarmerSlider.getMaxValue() == 0) {
			orchardHolder.setVisibility(View.GONE);
		}
		if (hunterSlider.getMaxValue() == 0) {
			huntersHolder.setVisibility(View.GONE);
		}
		if (cattleFarmerSlider.getMaxValue() == 0) {
			cattleHolder.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks each group by its type code (1 builder through 9 cattle farmer). Unknown codes are
	 * ignored, and a repeated code keeps the last group. bindSlider later reads all nine fields,
	 * so the list must hold each type.
	 */
	private void mapOrdersToSliders() {
		List<WorkerGroup> lst = ((GuildHallEntity) villageData).getWorkerGroups();
		int size = lst.size();
		for (int i = 0; i < size; i++) {
			WorkerGroup object = lst.get(i);
			switch (object.getType()) {
			case 1:
				builderOrder = object;
				break;
			case 2:
				woodcutterOrder = object;
				break;
			case 3:
				stonecutterOrder = object;
				break;
			case 4:
				minerOrder = object;
				break;
			case 5:
				grainFarmerOrder = object;
				break;
			case 6:
				vegetableFarmerOrder = object;
				break;
			case 7:
				orchardFarmerOrder = object;
				break;
			case 8:
				hunterOrder = object;
				break;
			case 9:
				cattleFarmerOrder = object;
				break;
			default:
				break;
			}
		}

	}

	private void bindSlider(WorkerGroup order, CustomSlider slider) {
		int assigned = order.getAssigned();
		int max = order.getMax();

		// Sets the maximum before the current value, so the assigned count is measured against the
		// new range.
		slider.setMaxValue(max);
		slider.setCurrentValue(assigned);

	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		setUpgradeVisible(false);
		titleText = (TextView) view.findViewById(R.id.assign_workers_title);
		applyTextSize(titleText, 12);
		setupExtraInfo(view);
		// Must follow setupExtraInfo, which fills the slider fields that this adds to the list.
		initSliderList();
		initialized = k().getBoolean("building_build_state");
		if (!initialized) {
			DispatcherActivity.setSkipTransition(false);
		}
		// A freshly bound view has no request outstanding, so the first refresh does not close it.
		submitPending = false;

		setupFooter(view);

		wagesText = (TextView) view.findViewById(R.id.wages_ammount);
		bindAutofill(view);
	}

	/**
	 * Gives the sliders ids 1 to 9 in list order: builder 1 … miner 4, vegetable 5, grain 6,
	 * orchard 7, hunter 8, cattle 9. These ids differ from the group type codes, where grain is 5
	 * and vegetable is 6.
	 */
	private void initSliderList() {
		sliders.add(builderSlider);
		sliders.add(woodcutterSlider);
		sliders.add(stonecutterSlider);
		sliders.add(minerSlider);
		sliders.add(vegetableFarmerSlider);
		sliders.add(grainFarmerSlider);
		sliders.add(orchardFarmerSlider);
		sliders.add(hunterSlider);
		sliders.add(cattleFarmerSlider);
		int count = 0;
		for (CustomSlider slider : sliders) {
			slider.setId(++count);
			slider.setNumberInputMinEms(2);
		}
	}

	private void setupExtraInfo(View view) {
		builderSlider = (CustomSlider) view.findViewById(R.id.th_builders_slider);
		builderSlider.setDataBinding(this, this);

		woodcutterSlider = (CustomSlider) view.findViewById(R.id.th_woodcutters_slider);
		woodcutterSlider.setDataBinding(this, this);

		stonecutterSlider = (CustomSlider) view.findViewById(R.id.th_stonecutters_slider);
		stonecutterSlider.setDataBinding(this, this);

		minerSlider = (CustomSlider) view.findViewById(R.id.th_miners_slider);
		minerSlider.setDataBinding(this, this);
		
		vegetableFarmerSlider = (CustomSlider) view.findViewById(R.id.th_vegetable_farmers_slider);
		vegetableFarmerSlider.setDataBinding(this, this);

		grainFarmerSlider = (CustomSlider) view.findViewById(R.id.th_grain_farmers_slider);
		grainFarmerSlider.setDataBinding(this, this);

		orchardFarmerSlider = (CustomSlider) view.findViewById(R.id.th_orchard_farmers_slider);
		orchardFarmerSlider.setDataBinding(this, this);
		
		hunterSlider = (CustomSlider) view.findViewById(R.id.th_hunters_slider);
		hunterSlider.setDataBinding(this, this);

		cattleFarmerSlider = (CustomSlider) view.findViewById(R.id.th_cattle_farmers_slider);
		cattleFarmerSlider.setDataBinding(this, this);
		
		grainHolder = (RelativeLayout) view.findViewById(R.id.grain_holder);
		vegetablesHolder = (RelativeLayout) view.findViewById(R.id.vegetables_holder);
		orchardHolder = (RelativeLayout) view.findViewById(R.id.orchard_holder);
		huntersHolder = (RelativeLayout) view.findViewById(R.id.hunters_holder);
		cattleHolder = (RelativeLayout) view.findViewById(R.id.cattle_farmers_holder);
	}

	private void bindAutofill(View view) {
		applyTextSize((TextView) view.findViewById(R.id.autofill_title), 12);
		
		autofillSwitch = (SEASwitch) view.findViewById(R.id.autofill_switch);
		autofillSwitch.setOnSwitchListener(new AutofillSwitchListener(this));
	}

	/**
	 * Used while workers are still free: the normal thumb goes on sliders that can take workers,
	 * the inactive thumb on those whose maximum is 0.
	 */
	private void applyInactiveThumbs() {
		for (CustomSlider slider : sliders) {
			if (slider.getMaxValue() < 1) {
				slider.setThumb(m().getDrawable(R.drawable.slider_thumb_inactive));
			} else {
				slider.setThumb(m().getDrawable(R.drawable.slider_thumb));
			}
		}
	}

	/**
	 * Used when no workers are free: the red thumb goes on every slider that can take workers, and
	 * sliders with maximum 0 keep their current thumb.
	 */
	private void applyActiveThumbs() {
		for (CustomSlider slider : sliders) {
			if (slider.getMaxValue() > 0) {
				slider.setThumb(m().getDrawable(R.drawable.slider_thumb_red));
			}
		}
	}

	private int getTotalAssigned() {
		return builderSlider.getCurrentValue() + woodcutterSlider.getCurrentValue() + stonecutterSlider.getCurrentValue()
				+ minerSlider.getCurrentValue() + vegetableFarmerSlider.getCurrentValue()
				+ grainFarmerSlider.getCurrentValue() + orchardFarmerSlider.getCurrentValue()
				+ hunterSlider.getCurrentValue() + cattleFarmerSlider.getCurrentValue();
	}

	public int getFreeWorkers() {
		// Can be negative inside onSliderChanged for a moment, before the moved slider is clamped.
		return totalWorkers - getTotalAssigned();
	}

	private void addAssignment(List<WorkerAssignment> list, WorkerGroup order, CustomSlider slider) {
		if (order.getType() == 6) {
			order.getType();
		}
		WorkerAssignment assignAction = new WorkerAssignment();

		int currentValue = slider.getCurrentValue();
		assignAction.setType(order.getType());
		assignAction.setCount(currentValue);
		list.add(assignAction);

	}

	@Override
	public void onSliderChanged(CustomSlider slider, int sliderId,
			BaseView<? extends b_2, ? extends BasePresenter> view) {
		sliderDirty = true;
		// ids 5 to 7 are the vegetable, grain and orchard sliders
		if (slider.getId() == 5 || slider.getId() == 6 || slider.getId() == 7) {
			foodSliderChanged = true;
		}

		int currentValue = slider.getCurrentValue();
		int totalAssigned = getTotalAssigned();
		// Measured before clamping, so the thumbs below turn red when the total is over the limit
		// or exactly at it.
		boolean exceedsMax = totalAssigned > totalWorkers;
		if (getFreeWorkers() <= 0) {
			applyActiveThumbs();

		} else {
			applyInactiveThumbs();
		}
		if (exceedsMax) {
			// clamp the slider so the total stays within the available workers
			slider.setCurrentValue(totalWorkers - (totalAssigned - currentValue));

		}

		// Read again after the clamp, so the row shows 0 rather than a negative count.
		int freeWorkers = getFreeWorkers();
		buildingInfo.updateRow(freeWorkers, totalWorkers);
		int wages = Math.round(wagePerWorker * getTotalAssigned());
		wagesText.setText(String.valueOf(wages));
	}

	@Override
	public String getWinSound() {
		return "win/win_workers_guild.mp3";
	}
}
