/*
 * Shows the army's unit types in a grid and lets the player disband a chosen number of one type.
 * Tapping a unit selects it and opens a footer whose slider runs from 0 to that unit's count, with
 * wood and iron totals that follow the slider. The disband button sends the request, after a
 * confirmation dialog if confirmations are on. onHoldingResult then removes the unit or lowers its
 * count in a local list. That list keeps these local edits across updateContent calls until
 * onPause forces a reload from the model.
 */
package disband;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.DisbandArmyEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.DisbandArmyEntity.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.disband.DisbandAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.LocaleManager;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.dialog3.MapHoldingsController;
import app.disband.DisbandArmyController;
import app.disband.DisbandArmyOwnerCallback;
import app.settings.OtherSettingsFragment;

public class DisbandArmyFragment extends
		AbstractView<DisbandArmyEntity,DisbandArmyController> implements
		View.OnClickListener,AdapterView.OnItemClickListener,
		CustomSlider.OnSliderValueChangedListener,
		MapHoldingsController.HoldingResultListener {
	
	public ExpandableHeightGridView gridView;
	public TextView emptyView;
	/**
	 * Array snapshot of pendingItems that the adapter shows; onItemClick indexes it by grid
	 * position, so it must be rebuilt whenever pendingItems changes.
	 */
	public DisbandArmyEntity.ArmyItem[] armyItems;
	public TextView woodText;
	public TextView ironText;
	public CustomSlider slider;
	public ArmyItem selectedItem;
	public ItemAdapter<ArmyItem> adapter;
	/**
	 * Editable copy of the model's army that onHoldingResult changes locally; it stays null until
	 * the model first supplies an array.
	 */
	public ArrayList<ArmyItem> pendingItems;
	/**
	 * True means the next updateContent rebuilds pendingItems from the model; false keeps the
	 * local edits.
	 */
	public boolean reloadItems = true;

	@Override
	public final int getLayoutId() {
		return R.layout.grid_view;
	}

	@Override
	public final void initViews(View view) {
		// Registers this fragment as the controller's update listener.
		controller.updateListener = this;
		gridView = (ExpandableHeightGridView) view.findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		emptyView = (TextView) view.findViewById(R.id.empty_view);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The footer holds the slider, the resource totals and the two buttons, and is added to
		// the base footer area rather than to the grid.
		View footer = inflater.inflate(R.layout.disband_footer, null);
		woodText = (TextView) footer.findViewById(R.id.wood);
		ironText = (TextView) footer.findViewById(R.id.iron);
		slider = (CustomSlider) footer.findViewById(R.id.slider);
		slider.setOnSliderValueChangedListener(this);
		Button disbandButton = (Button) footer.findViewById(R.id.disband);
		disbandButton.setOnClickListener(this);
		Button cancelButton = (Button) footer.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		baseViewFooter.addView(footer);
	}

	@Override
	public final void updateContent() {
		// If the model has no army, the method returns with reloadItems still true, so a later
		// call tries the model again.
		if (reloadItems) {
			ArmyItem[] itemsArray = model.getArmy();
			if (itemsArray == null) {
				gridView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				return;
			}
			// Arrays.asList gives a fixed-size list, so it is wrapped in an ArrayList so that
			// onHoldingResult can remove entries.
			pendingItems = new ArrayList<>(Arrays.asList(itemsArray));
			reloadItems = false;
		}
		// A new adapter is built from this array on each call, so a removed unit disappears from
		// the grid.
		armyItems = pendingItems.toArray(
				new ArmyItem[pendingItems.size()]);
		if (armyItems == null || armyItems.length <= 0) {
			gridView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			adapter = new ItemAdapter<>(
					getActivity(), new ArmyItemRenderer(),
					armyItems);
			gridView.setAdapter(adapter);
			gridView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.disband_army_title);
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		if (v.getId() == R.id.disband) {
			if (OtherSettingsFragment.isConfirmationsEnabled()) {
				String sMsg = getLabel(
						R.string.disband_army_confirmation_msg);
				String dMsg = selectedItem.getName();
				// The message template receives the slider count first and the unit name second.
				sMsg = LocaleManager.format(
						sMsg, slider.getValue(), dMsg);
				showConfirmDialog(null, sMsg);
			} else {
				// Without confirmations the request goes out at once; otherwise onDialogReady
				// sends it.
				sendDisbandRequest();
			}
		} else if (v.getId() == R.id.cancel) {
			// Cancel clears the highlight and closes the footer without sending anything.
			selectedItem.setSelected(false);
			adapter.notifyDataSetChanged();
			hideFooter();
		}
	}

	@Override
	public final void onDialogReady(MessageDialog dialog) {
		// Reached from the confirmation shown in onClick, and sends the same request as the path
		// without confirmation.
		sendDisbandRequest();
	}

	public final void sendDisbandRequest() {
		// The server request names the unit by its type and takes the count from the slider at
		// send time.
		String item = selectedItem.getType();
		AsyncServiceFactory.createAsyncService(
				DisbandAsyncService.class,
				new DisbandArmyOwnerCallback(controller,
						controller.listener)
		).disband(item, slider.getValue());
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	@Override
	public final void onResume() {
		// Every resume but the first follows onPause, which forces the reload; the first follows
		// the model's hand-over (onViewCreated), so forcing it here dropped the first disband.
		super.onResume();
	}

	@Override
	public final void onPause() {
		// Forces the next updateContent to discard local edits and read the model again.
		reloadItems = true;
		super.onPause();
	}

	@Override
	public final void onValueChanged(int newValue) {
		double price = selectedItem.getWoodPrice();
		double dPrice = price;
		// Totals are price times slider value, cut to a whole number: a wood price of 12.5 with
		// the slider at 3 gives 37.5, shown as 37.
		double totalSeqWood = dPrice * newValue;
		woodText.setText(NumberUtils.groupingFormat.format((long)totalSeqWood));
		price = selectedItem.getIronPrice();
		double totalSeqIron = price * newValue;
		ironText.setText(NumberUtils.groupingFormat.format((long)totalSeqIron));
	}

	@Override
	public final void onHoldingResult(
			Bundle hResult, Object entity) {
		onLanguageChanged();
		if (entity instanceof MessageEntity) {
			handleEntityMessages((MessageEntity) entity);
		}
		// Local changes are made only when the result carries no blocking message; the selection
		// and footer are reset in either case.
		if (!AbstractView.hasBlockingMessage((BaseEntity)entity)) {
			int sliderValue = slider.getValue();
			// A slider at its maximum means every unit of that type was disbanded, so the type
			// leaves the list; with a count of 10, disbanding 10 removes it, while disbanding 4
			// leaves a count of 6.
			if (sliderValue >= slider.getMaxValue()) {
				for (int i = 0, size = pendingItems.size(); i < size; i++) {
					ArmyItem currItem = pendingItems.get(i);
					if (currItem.getType().equals(selectedItem.getType())) {
						// Removing while iterating is allowed here only because the loop breaks
						// right after the removal and the grid is rebuilt.
						pendingItems.remove(i);
						updateContent();
						break;
					}
				}
			} else {
				int oldCount = selectedItem.getCount();
				selectedItem.setCount(oldCount - sliderValue);
			}
		}
		selectedItem.setSelected(false);
		adapter.notifyDataSetChanged();
		hideFooter();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only one unit is highlighted at a time, so the previous one is cleared first.
		if (selectedItem != null) {
			selectedItem.setSelected(false);
		}
		selectedItem = armyItems[position];
		selectedItem.setSelected(true);
		adapter.notifyDataSetChanged();
		// The slider maximum is the unit's current count and the slider starts at 0, so the totals
		// begin at 0.
		slider.setMaxValue(selectedItem.getCount());
		slider.setValue(0);
		showFooter();
	}

	/**
	 * Builds one grid cell per unit and reuses recycled cells when given.
	 */
	public final class ArmyItemRenderer implements ViewFactory {
		@Override
		public final View createView(final LayoutInflater inflater, final int position,
							final Object item, View convertView,
							final ViewGroup parent) {

			ArmyItem armyItem = (ArmyItem) item;
			if (convertView == null) {
				convertView = new UnitView(getActivity(), null);
			}
			UnitView armyItemView = (UnitView) convertView;
			armyItemView.setView(armyItem);
			// Recycled cells keep the look of their last unit, so selection is set explicitly on
			// every bind.
			if (armyItem.isSelected()) {
				armyItemView.select();
			} else {
				armyItemView.deselect();
			}
			return convertView;
		}
	}
}
