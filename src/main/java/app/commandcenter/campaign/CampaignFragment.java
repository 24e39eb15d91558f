/*
 * Lets the player plan a campaign from the army on the field. updateContent loads the units into a
 * grid, tapping a unit opens a slider footer for its planned count, and the main footer offers
 * reset, select all and start. Planned counts and selection flags live on the ArmyItem objects
 * themselves, which CampaignClickListener, the row binder and startCampaign all read and change.
 * Two footers are inflated lazily into baseViewFooter and only one is shown at a time.
 * refreshFooter must run before updateSelectButtons, because it creates the buttons that method
 * enables. On creation the fragment asks the campaign service to open a campaign.
 */
package app.commandcenter.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.attack.dialog.AttackFragment;
import app.dialog3.MapHoldingsController;

import campaign.AttackCampaignCallback;
import campaign.CampaignPagerController;
import campaign.SendCampaignCallback;

import java.util.HashMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.AttackSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.campaign.CampaingAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.Units;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class CampaignFragment extends AbstractView<AttackEntity, CampaignPagerController> implements
		MapHoldingsController.HoldingResultListener, AdapterView.OnItemClickListener {

	/**
	 * Starts at index 0 with label 1:00 until the player picks another time. The index, not the
	 * label, decides how many minutes are sent.
	 */
	public PickerDialogValue selectedTime;
	public LinearLayout campaignHeader;
	/**
	 * Loaded from the model in updateContent. The grid adapter wraps this same array, so a grid
	 * position is also an index here.
	 */
	public ArmyItem[] units;
	public ArmyItem selectedUnit;
	public EditText timeField;
	public ExpandableHeightGridView unitGrid;
	public ItemAdapter<ArmyItem> unitAdapter;
	public AttackSlider unitSlider;
	public Button selectAllButton;
	public Button resetButton;
	public Button startButton;
	public TextView emptyView;
	public View mainFooter;
	public View unitFooter;
	public ImageButton infoButton;
	/**
	 * Created in the constructor and shared by the info button, the time field and every button on
	 * both footers.
	 */
	public final CampaignClickListener clickListener;

	public static void startCampaign(CampaignFragment fragment) {
		// Keyed by unit type, so if two entries share a type only the last one put is sent. Units
		// with no planned count are left out, and the order of the array sent follows the HashMap,
		// not the grid.
		HashMap<String, Units> unitsMap = new HashMap<String, Units>();
		for (int i = 0; i < fragment.units.length; i++) {
			int preparedCount = fragment.units[i].getCampaignCount();
			if (preparedCount > 0) {
				String type = fragment.units[i].getType();
				Units units = new Units(type, preparedCount);
				unitsMap.put(type, units);
			}
		}
		int index = unitsMap.size();
		Units[] units = unitsMap.values().toArray(new Units[index]);
		CampaignPagerController controller = fragment.controller;
		int selected = fragment.selectedTime.index;
		// the first four options are whole hours, the rest add half hours after four hours
		int time;
		if (selected < 4) {
			// Index 0 gives 60 minutes and index 3 gives 240.
			time = (selected + 1) * 60;
		} else {
			// Index 4 gives (4 - 3) * 30 + 240 = 270 and index 5 gives 300, so each step past
			// index 3 adds 30 minutes.
			time = (selected - 3) * 30 + 240;
		}
		CampaingAsyncService campaignService = AsyncServiceFactory
				.createAsyncService(CampaingAsyncService.class,
						new SendCampaignCallback(controller, controller.listener));
		// The reply goes to a SendCampaignCallback built with the controller and the controller's
		// listener.
		campaignService.sendCampaign(time, units);
	}

	public CampaignFragment() {
		// The listener needs this fragment as its enclosing instance, so it is created here and
		// the final field is set once.
		clickListener = new CampaignClickListener(this);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.campaign_title);
	}

	@Override
	public final void onHoldingResult(Bundle args, Object entityObj) {
		// onLanguageChanged runs for every result. The entity's messages are handled only when the
		// result is a SendCampaignEntity.
		onLanguageChanged();
		if (entityObj instanceof SendCampaignEntity) {
			handleEntityMessages((SendCampaignEntity) entityObj);
		}
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	@Override
	public final void initViews(View v) {
		// The controller gets this fragment as its update listener when the views are built.
		controller.updateListener = this;
		campaignHeader = (LinearLayout) v.findViewById(R.id.campaign_header);

		infoButton = (ImageButton) v.findViewById(R.id.ibInfo);
		infoButton.setOnClickListener(clickListener);
		infoButton.requestFocus();

		timeField = (EditText) v.findViewById(R.id.time);
		timeField.setOnClickListener(clickListener);

		emptyView = (TextView) v.findViewById(R.id.empty_view);
		unitGrid = (ExpandableHeightGridView) v.findViewById(R.id.grid_view);
		unitGrid.setOnItemClickListener(this);
		// Matches the 1:00 text and startCampaign's 60 minutes for index 0.
		selectedTime = new PickerDialogValue("1:00", 0);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Clicks that arrive before any units are loaded are ignored.
		if (units == null) {
			return;
		}
		// Only one unit is marked selected at a time: the previous one is cleared before the new
		// one is set.
		if (selectedUnit != null) {
			selectedUnit.setSelected(false);
		}
		selectedUnit = units[position];
		selectedUnit.setSelected(true);

		unitAdapter.notifyDataSetChanged();
		if (selectedUnit != null) {
			// The unit footer is inflated on the first unit click only. The main footer inside
			// this copy of the layout is hidden, because refreshFooter inflates its own.
			if (unitFooter == null) {
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				View footer = inflater.inflate(R.layout.campaign_footer, null);
				footer.findViewById(R.id.main_footer).setVisibility(View.GONE);
				unitFooter = footer.findViewById(R.id.unit_footer);
				unitSlider = (AttackSlider) unitFooter.findViewById(R.id.custom_slider);

				((Button) unitFooter.findViewById(R.id.select)).setOnClickListener(clickListener);
				((Button) unitFooter.findViewById(R.id.cancel)).setOnClickListener(clickListener);

				baseViewFooter.addView(footer);
			}
			// The slider runs up to the unit's full count and starts at its current planned count.
			// Its attack minimum comes from AttackFragment.unitCapacityOf for the unit's type.
			unitSlider.setMaxValue(selectedUnit.getCount());
			unitSlider.setValue(selectedUnit.getCampaignCount());
			int attackMin = AttackFragment.unitCapacityOf(selectedUnit.getType());
			unitSlider.setAttackMinValue(attackMin);

			unitFooter.setVisibility(View.VISIBLE);
			if (mainFooter != null) {
				mainFooter.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public final void updateContent() {
		units = model.getArmyOnField();

		// Every refresh resets the time to index 0, which drops any earlier pick.
		timeField.setText("1:00");
		selectedTime = new PickerDialogValue("1:00", 0);
		// When there are no units, the previous adapter stays in place behind the hidden grid.
		if (units == null || units.length == 0) {
			emptyView.setVisibility(View.VISIBLE);
			unitGrid.setVisibility(View.GONE);
		} else {
			ViewFactory unitRowBinder = new UnitRowBinder();
			unitAdapter = new ItemAdapter<ArmyItem>(getActivity(), unitRowBinder, units);
			unitGrid.setAdapter(unitAdapter);
			emptyView.setVisibility(View.GONE);
			unitGrid.setVisibility(View.VISIBLE);
		}
		refreshFooter();
	}

	public final class UnitRowBinder implements ViewFactory {
		@Override
		public final View createView(LayoutInflater inflater, int position, Object data, View convertView,
				ViewGroup parent) {
			final ArmyItem item = (ArmyItem) data;
			View v = convertView;
			if (v == null) {
				// UnitView is built in code, and a recycled convertView is cast to UnitView.
				v = new UnitView(getActivity(), null);
			}
			UnitView unit = (UnitView) v;
			unit.setView(item);
			// The prepared count is set only for units whose count is above zero.
			if (item.getCount() > 0) {
				unit.setPrepared(item.getCampaignCount());
			}
			// Both branches run so that a recycled view never keeps another unit's highlight.
			if (item.isSelected()) {
				unit.select();
			} else {
				unit.deselect();
			}

			return v;
		}
	}

	public final void updateSelectButtons() {
		// Example: counts 5 and 3 with planned 5 and 0 set both flags and enable both buttons.
		// Planned 5 and 3 leaves only reset enabled, and no units disables both.
		boolean hasSomeSelected = false;
		boolean hasNotAllSelected = false;
		if (units != null && units.length > 0) {
			for (ArmyItem item : units) {
				int preparedCount = item.getCampaignCount();
				if (preparedCount > 0) {
					hasSomeSelected = true;
				}
				if (preparedCount < item.getCount()) {
					hasNotAllSelected = true;
				}
			}
		}
		selectAllButton.setEnabled(hasNotAllSelected);
		resetButton.setEnabled(hasSomeSelected);

	}

	@Override
	public final int getLayoutResId() {
		return R.layout.campaign_view;
	}

	public final void refreshFooter() {
		showFooter();
		// Reads the army from the model again rather than using the units field.
		ArmyItem[] onfield = model.getArmyOnField();
		// The main footer is inflated and added to baseViewFooter once; later calls only change
		// visibility.
		if (mainFooter == null) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View footer = inflater.inflate(R.layout.campaign_footer, null);
			mainFooter = footer.findViewById(R.id.main_footer);
			resetButton = (Button) mainFooter.findViewById(R.id.reset_seleced);
			resetButton.setText(R.string.campaign_reset);
			resetButton.setOnClickListener(clickListener);

			selectAllButton = (Button) mainFooter.findViewById(R.id.all);
			selectAllButton.setText(R.string.campaign_all);
			selectAllButton.setOnClickListener(clickListener);

			startButton = (Button) mainFooter.findViewById(R.id.next);
			startButton.setText(R.string.campaign_start);
			startButton.setOnClickListener(clickListener);

			baseViewFooter.addView(footer);

		}
		// With no army on the field, the footer and the header are hidden.
		if (onfield == null || onfield.length == 0) {
			hideFooter();
			campaignHeader.setVisibility(View.GONE);
		} else {
			showFooter();
			campaignHeader.setVisibility(View.VISIBLE);
		}
		// The main footer is shown and the unit footer hidden, which ends any per-unit edit.
		mainFooter.setVisibility(View.VISIBLE);
		if (unitFooter != null) {
			unitFooter.setVisibility(View.GONE);
		}

		hideContent();

		// Runs last so that the buttons exist and reflect the current planned counts.
		updateSelectButtons();
	}

	@Override
	public final void onCreate(Bundle saved) {
		super.onCreate(saved);
		// Uses the controller's listener, so the controller must already be set when
		// super.onCreate returns.
		CampaingAsyncService campaignService = AsyncServiceFactory.createAsyncService(
				CampaingAsyncService.class, new AttackCampaignCallback(this.controller.listener));
		campaignService.openCampaign();
	}
}
