/*
 * Lets the player pick legions from every province army group and sends them as backup to the
 * model's province. updateViews builds one HeaderWithGridViewLayout per non-empty group inside
 * armiesHolder, counts the legions that can be sent and shows the select-all switch and empty text
 * to match; a model with a map update instead pushes its map items to the PVEMapView fragment and
 * closes. Legion taps and the select-all switch both edit the one selectedLegions list, which
 * onViewCreated wraps into a BackupArmyRequest. In mode 1 at least three legions are needed and
 * the request goes straight to GlobalMapPresenter; in any other mode at least one is needed and a
 * TravelDialog is shown first.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import org.pelrirel.api.model.entity.ArmyGroup;
import org.pelrirel.api.model.entity.BackupArmyEntity;
import org.pelrirel.api.model.entity.BackupArmyRequest;
import org.pelrirel.api.model.entity.Legion;
import org.pelrirel.api.model.entity.PveMapEntity;
import org.pelrirel.api.model.entity.PveMapItem;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.GlobalMapPresenter;
import org.pelrirel.android.seasons.custom.widget.HeaderWithGridViewLayout;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.dialog.TravelDialog;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.ProvinceTypeFormatter;
import org.pelrirel.android.seasons.view.BaseView;

public class BackupArmyPVM extends BaseView implements
		HeaderWithGridViewLayout.GridItemClickListener,
		SEASwitch.OnSwitchListener {

	private LinearLayout armiesHolder;
	/**
	 * Created in setupViews and set on each request; membership uses contains and remove, so
	 * tapping a chosen legion again takes it out.
	 */
	private List<Legion> selectedLegions;
	/**
	 * Number of legions that are neither missing nor waiting turns, recomputed in every
	 * updateViews and compared with the selection size to keep the switch in step.
	 */
	private int availableCount;
	private SEASwitch selectAllSwitch;
	private TextView selectAllText;
	private TextView emptyText;
	/**
	 * Defaults to 0; only the value 1 turns on the three-legion rule and the footer highlighting.
	 */
	private int mode;

	@Override
	protected int getLayoutId() {
		return R.layout.view_choose_army;
	}

	@Override
	protected boolean hasFooter() {
		return true;
	}

	@Override
	protected void setupViews(View v) {
		addCenterFooterButton(v, getString(R.string.attack_title),
				R.drawable.selector_next_turn_ok);
		armiesHolder = (LinearLayout) v.findViewById(R.id.province_armies_holder);
		if (DeviceUtils.supportsMotionEventSplitting()) {
			rootLayout.setMotionEventSplittingEnabled(true);
			contentLayout.requestDisallowInterceptTouchEvent(true);
			contentLayout.setMotionEventSplittingEnabled(false);
			contentLayout.setFocusable(false);
			contentLayout.setFocusableInTouchMode(false);
			armiesHolder.bringToFront();
		}
		setFullScreen(false);
		selectedLegions = new LinkedList<Legion>();
		emptyText = (TextView) v.findViewById(R.id.empty_text);
		selectAllText = (TextView) v.findViewById(R.id.province_select_all_text);
		selectAllSwitch = (SEASwitch) v.findViewById(R.id.province_select_all_btn);
		selectAllSwitch.setSwitchState(false);
		selectAllSwitch.setOnSwitchListener(this);
	}

	@Override
	protected void updateViews() {
		if (!((BackupArmyEntity) model).hasMapUpdate()) {
			// isEmpty stays true only when every group has a null or empty legion list, or when
			// there are no groups at all; with no groups the holder is not cleared, so views from
			// an earlier update remain.
			boolean isEmpty = true;
			if (((BackupArmyEntity) model).getArmyGroups() != null &&
					!((BackupArmyEntity) model).getArmyGroups().isEmpty()) {
				armiesHolder.removeAllViews();
				for (ArmyGroup group : ((BackupArmyEntity) model).getArmyGroups()) {
					List<Legion> legions = group.getLegions();
					int province = group.getProvinceId();
					// getNameResId turns the province number into a string resource id, despite
					// the variable's name.
					int provinceId = ProvinceTypeFormatter.getNameResId(province);
					String provinceName = getResources().getString(provinceId);
					addArmyGroup(legions, provinceName, group.getPower());
					isEmpty = isEmpty && (legions == null || legions.isEmpty());
				}
			}
			availableCount = countAvailable(((BackupArmyEntity) model).getArmyGroups());
			if (availableCount > 0) {
				selectAllSwitch.setVisibility(View.VISIBLE);
				selectAllText.setVisibility(View.VISIBLE);
			} else {
				selectAllSwitch.setVisibility(View.GONE);
				selectAllText.setVisibility(View.GONE);
			}
			if (isEmpty) {
				emptyText.setVisibility(View.VISIBLE);
			} else {
				emptyText.setVisibility(View.GONE);
			}
		} else {
			List<PveMapItem> civList = ((BackupArmyEntity) model).getMapItems();
			PVEMapView pve = getPveMapView();
			if (pve != null) {
				((PveMapEntity) pve.getEntity()).setMapItems(civList);
				pve.updateViews();
			}
			close((Bundle) null);
		}
	}

	/**
	 * Counts legions that are not missing and have no turns left, e.g. one group with legions at 0
	 * turns, at 2 turns and a missing one counts 1; null lists are skipped.
	 */
	private int countAvailable(List<ArmyGroup> groups) {
		int count = 0;
		if (groups != null) {
			for (ArmyGroup group : groups) {
				List<Legion> legions = group.getLegions();
				if (legions != null) {
					for (Legion legion : legions) {
						if (!legion.isMissing() && legion.getTurns() <= 0) {
							count++;
						}
					}
				}
			}
		}
		return count;
	}

	/**
	 * Method to get pvm map view
	 * 
	 * @return map view
	 */
	private PVEMapView getPveMapView() {
		String tag = PVEMapView.class.getName();
		PVEMapView pve = null;
		FragmentActivity fa = getActivity();
		if (fa != null) {
			FragmentManager fm = fa.getSupportFragmentManager();
			if (fm != null) {
				pve = (PVEMapView) fm.findFragmentByTag(tag);
			}
		}
		return pve;
	}

	@Override
	protected void onBackPressed() {
		playSound("buttons/win_close.mp3");
		onClose();
	}

	@Override
	public void onClose() {
		close((Bundle) null);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.call_for_backup);
	}

	@Override
	public BasePresenter createPresenter() {
		return createGlobalMapPresenter();
	}

	public GlobalMapPresenter createGlobalMapPresenter() {
		return new GlobalMapPresenter();
	}

	@Override
	protected void onViewCreated(View v) {
		super.onViewCreated(v);
		startAction();
		// The request gets the selection list before any check; mode then decides whether it is
		// sent directly or through the dialog.
		BackupArmyRequest request = new BackupArmyRequest();
		request.setProvinceId(((BackupArmyEntity) model).getProvinceId());
		request.setLegions(selectedLegions);
		if (mode == 1) {
			// Fewer than three gives a message with 3 formatted into it and nothing is sent;
			// otherwise the outpost flag is set before the request goes out with false as its
			// second argument.
			if (selectedLegions.size() < 3) {
				showMessage(String.format(getString(R.string.select_legions), 3));
			} else {
				PVEMapView.setPendingOutpostOpen(true);
				((GlobalMapPresenter) presenter).sendBackupArmy(request,
						false);
			}
		} else {
			if (!selectedLegions.isEmpty()) {
				// Index 0 holds the highest gold and index 1 the highest food; both values and the
				// whole array go to the dialog and its callback, along with the model's diamonds.
				int[] troopLimits = computeTroopLimits(selectedLegions);
				int max = troopLimits[0];
				int food = troopLimits[1];
				TravelDialog dialog = TravelDialog.newInstance(getActivity(),
						max, food, ((BackupArmyEntity) model).getDiamonds(), new TravelDialogCallback(
								this, request,
								troopLimits));
				dialog.show(o(), "show_travel_dialog");
			} else {
				showMessage(getString(R.string.select_atleast_one_legion));
			}
		}
	}

	/**
	 * Method to send pvE_instant_travel events
	 * 
	 * @param value
	 */
	private void sendInstantTravel(int value) {
		// Logs only while a model is bound, with the model's level and diamonds.
		if (model != null) {
			BuildingTracker.track(((DispatcherActivity) getActivity())
					.configureLogging(), value, ((BackupArmyEntity) model).getLevel(),
					((BackupArmyEntity) model).getDiamonds(), "pvE_instant_travel", "pvE_instant_travel");
		}
	}

	/**
	 * Computes the maximum gold and food of the given legions
	 * 
	 * @param legions list of legions to choose from
	 * @return array of maxs (gold, food)
	 */
	private int[] computeTroopLimits(List<Legion> legions) {
		// Each maximum is taken on its own, so they can come from different legions: (gold 10,
		// food 5) and (gold 4, food 8) give {10, 8}; an empty list gives {0, 0}.
		int maxGold = 0, maxFood = 0;
		for (Legion legion : legions) {
			if (legion.getGold() > maxGold) {
				maxGold = legion.getGold();
			}
			maxFood = maxFood < legion.getFood() ? legion.getFood() : maxFood;
		}
		int[] limits = new int[2];
		limits[0] = maxGold;
		limits[1] = maxFood;
		return limits;
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	private void addArmyGroup(List<Legion> group, String province, int power) {
		// Null or empty groups add no header, so armiesHolder only holds headers that have
		// legions.
		if (group == null || group.isEmpty()) {
			return;
		}
		HeaderWithGridViewLayout header = new HeaderWithGridViewLayout(
				getActivity());
		// Clicks stay enabled here and are routed to onLegionClicked.
		header.setOnGridItemClicked(this);
		header.setShouldCheckForTurns(true);
		header.setLegions(group, province, power);
		armiesHolder.addView(header);
	}

	@Override
	public void onLegionClicked(Legion legion) {
		// Missing legions are refused with a message and never enter the selection.
		if (!legion.isMissing()) {
			if (selectedLegions.contains(legion)) {
				selectedLegions.remove(legion);
			} else {
				selectedLegions.add(legion);
			}
			// In mode 1 the highlight moves to the footer button once three are chosen, and back
			// to the select-all switch below that.
			if (mode == 1) {
				if (selectedLegions.size() >=
						3) {
					highlightView(R.id.footer_button_center);
				} else {
					highlightView(R.id.province_select_all_btn);
				}
			}
			// Compares counts only: with 2 available legions, any 2 selected turn the switch on.
			if (availableCount == selectedLegions.size()) {
				selectAllSwitch.setSwitchState(true);
			} else {
				selectAllSwitch.setSwitchState(false);
			}
		} else {
			showMessage(getString(R.string.has_missing_legions));
		}
	}

	@Override
	public void onSwitchChanged(boolean isChecked, View sender) {
		// Rebuilds the selection from scratch: when checked, each header's available legions are
		// added; when unchecked, each header leaves selection mode and the list stays empty.
		selectedLegions.clear();
		for (int i = 0; i < armiesHolder.getChildCount(); i++) {
			View child = armiesHolder.getChildAt(i);
			if (child instanceof HeaderWithGridViewLayout) {
				if (isChecked) {
					List<Legion> availableLegions;
					availableLegions = ((HeaderWithGridViewLayout) child).getAvailableLegions();
					selectedLegions.addAll(availableLegions);
					if (mode == 1) {
						highlightView(R.id.footer_button_center);
					}
				} else {
					((HeaderWithGridViewLayout) child).exitSelectionMode();
					if (mode == 1) {
						highlightView(R.id.province_select_all_btn);
					}
				}
			}
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

}
