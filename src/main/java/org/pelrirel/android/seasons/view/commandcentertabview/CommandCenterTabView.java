/*
 * Shows a command center: a stats panel, a grid of legions, diamond-priced buttons that restore
 * the army with or without scouts, and an upgrade or cancel-upgrade button. refresh() rebuilds all
 * of these from buildingData, which every method casts to CommandCenterData. It also caches the
 * restore costs and armyInfo, which onClick and onUpgradeClicked read later. Each purchase click
 * compares the cost with the diamonds available. If there are enough, it records the purchase with
 * BuildingTracker and calls the ArmyFormationController. If not, it shows the not-enough-diamonds
 * dialog.
 */
package org.pelrirel.android.seasons.view.commandcentertabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.client.model.entities.ArmyInfo;
import org.pelrirel.client.model.entities.Building2;
import org.pelrirel.client.model.entities.BarracksData;
import org.pelrirel.client.model.entities.BuildingUpgrade;
import org.pelrirel.client.model.entities.CommandCenterData;
import org.pelrirel.client.model.entities.UpgradeInfo;
import org.pelrirel.client.model.entities.VillageData;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.BuildingPresenter;
import org.pelrirel.android.seasons.presenter.controller.ArmyFormationController;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabBuildingView;
import org.pelrirel.android.seasons.view.battles.LegionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class CommandCenterTabView extends TabBuildingView {

	/**
	 * The adapter passes resource 0 to super and overrides getCount and getView. Cells are read
	 * from its own legions list, which may be null and then counts as empty.
	 */
	private class LegionAdapter extends ArrayAdapter<BarracksData> {
		private LayoutInflater inflater;
		private List<BarracksData> legions;

		public LegionAdapter(Context context, List<BarracksData> legions) {
			super(context, 0);
			this.legions = legions;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return legions == null ? 0 : legions.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// On first inflation the count view's original padding is stored as its tag. Zeroed
			// padding can then be undone when the view is recycled for a legion that needs the
			// original.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.legion_view_commandcenter, null);
				TextView freshCount = (TextView) convertView.findViewById(R.id.tv_count);
				freshCount.setTag(new int[]{freshCount.getPaddingLeft(), freshCount.getPaddingTop(),
						freshCount.getPaddingRight(), freshCount.getPaddingBottom()});
			}

			BarracksData legion = legions.get(position);

			String currentName = legion.getName();
			int currentLevel = legion.getLevel();
			int currentQty = legion.getCount();
			int status = LegionUtils.getStatusResId(currentName);
			// The icon is always the blue variant, picked by legion name and level.
			int icon = LegionUtils.getLegionIcon(currentName,
					LegionUtils.LegionColor.BLUE, currentLevel);

			ImageView rank = (ImageView) convertView
					.findViewById(R.id.img_legion_rank);
			// getRank() must not be null, since intValue() is called on it.
			rank.setImageResource(LegionUtils
					.getRankIcon(legion.getRank().intValue()));
			rank.setVisibility(View.VISIBLE);

			TextView tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			tv_status.setText(getString(status));

			ImageView img_legion = (ImageView) convertView
					.findViewById(R.id.img_legion);
			img_legion.setImageResource(icon);
			img_legion.setBackgroundColor(getResources().getColor(R.color.Transperant));
			// Legions with no units are drawn in grayscale at saturation 0. The filter is
			// cleared otherwise, so a recycled cell does not stay gray after reuse.
			if (currentQty <= 0) {
				img_legion.setColorFilter(createGrayscaleFilter(0));
			} else {
				img_legion.clearColorFilter();
			}
			TextView tv_count = (TextView) convertView
					.findViewById(R.id.tv_count);
			tv_count.setText(String.valueOf(currentQty));

			// A null military tradition counts as level 0, which hides the circle.
			int upgradeLevel = 0;
			if (legion.getMilitaryTradition() != null) {
				upgradeLevel = legion.getMilitaryTradition();
			}

			TextView traditionCircle = (TextView) convertView
					.findViewById(R.id.military_tradition_circle);
			ImageView grey_line = (ImageView) convertView
					.findViewById(R.id.grey_line);
			grey_line.setVisibility(View.VISIBLE);
			// Both branches set visibility, gravity and padding, so a recycled cell carries
			// nothing from the legion it showed before.
			if (upgradeLevel > 0) {
				traditionCircle.setVisibility(View.VISIBLE);
				traditionCircle.setText(upgradeLevel + "");
				LegionUtils.setupTraditionCircle(traditionCircle);
				tv_count.setGravity(Gravity.LEFT);
				int[] countPadding = (int[]) tv_count.getTag();
				tv_count.setPadding(countPadding[0], countPadding[1], countPadding[2], countPadding[3]);
			} else {
				traditionCircle.setVisibility(View.GONE);
				tv_count.setGravity(Gravity.CENTER);
				tv_count.setPadding(0, 0, 0, 0);
			}

			return convertView;
		}
	}

	private GridView legionsList;
	private Button restoreArmyButton;
	private Button restoreArmyScoutsButton;
	/**
	 * The two costs are cached by updateRestoreButtons and read again in onClick, so clicks use
	 * the values from the last refresh.
	 */
	private Integer armyRestoreCost;
	private Integer armyScoutsRestoreCost;
	private Integer availableDiamonds;
	boolean upgradePending;
	ArmyInfo armyInfo;
	private TextView cantRecruitAllWarningText;
	private boolean cantRecruitAll;
	private ColorStateList defaultRestoreTextColors;
	private ColorStateList defaultRestoreScoutsTextColors;
	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		legionsList = (GridView) view.findViewById(R.id.legions_list);
		restoreArmyButton = (Button) view.findViewById(R.id.restore_army);
		restoreArmyButton.setOnClickListener(this);
		// Default colors are captured before any change, so a button turned negative-colored can
		// go back once the cost becomes affordable.
		defaultRestoreTextColors = restoreArmyButton.getTextColors();
		restoreArmyScoutsButton = (Button) view
				.findViewById(R.id.restore_army_and_scouts);
		restoreArmyScoutsButton.setOnClickListener(this);
		defaultRestoreScoutsTextColors = restoreArmyScoutsButton.getTextColors();
		cantRecruitAllWarningText = (TextView) view.findViewById(R.id.cant_recruit_all_warning_text);
		setExpanded(false);
	}

	@Override
	protected void refresh() {
		// armyInfo is assigned here and used later by onUpgradeClicked. applyDiamondsSpent runs
		// before updateRestoreButtons so that the affordability check sees the reduced embassy
		// balance.
		handleCanceledUpgrade();
		armyInfo = ((CommandCenterData) buildingData).getArmyInfo();
		updateUpgradeButton();
		updateStatistics();
		updateLegionList();
		applyDiamondsSpent();
		updateRestoreButtons();
		// canRecruitAll() is stored in cantRecruitAll. The warning is hidden when it returns true
		// and shown when it returns false.
		cantRecruitAll = ((CommandCenterData)buildingData).canRecruitAll();
		int state= (cantRecruitAll == true)? View.GONE : View.VISIBLE;
		cantRecruitAllWarningText.setVisibility(state);
		// This runs last so it can hide the warning after the line above has shown it.
		updateWarningVisibility();
	}

	private void updateWarningVisibility() {
		int laurelCost = ((CommandCenterData) buildingData).getRestoreArmyCost();
		int scoutLaurelCost = ((CommandCenterData) buildingData).getRestoreArmyAndScoutsCost();
		
		// The warning is hidden only when both restore costs are zero. Otherwise the visibility
		// set in refresh stays.
		if (laurelCost == 0 && scoutLaurelCost == 0) {
			cantRecruitAllWarningText.setVisibility(View.GONE);
		}	
	}
	private void applyDiamondsSpent() {
		SeasonVillage village = getVillage();
		Building2 embassy = ((VillageData) (getVillage().getVillageData())).getEmbassy();
		int diamondsSpent = getArguments().getInt("diamonds_spent", 0);
		// The argument is removed after use, so a later refresh reads the default 0 and does not
		// subtract again. For example, an embassy with 50 diamonds and 20 spent drops to 30 once.
		if (diamondsSpent > 0) {
			getArguments().remove("diamonds_spent");
			embassy.setDiamonds(embassy.getDiamonds() - diamondsSpent);
			village.updateEmbassy(embassy);
		}
	}

	private void updateRestoreButtons() {
		armyRestoreCost = ((CommandCenterData) buildingData).getRestoreArmyCost();
		armyScoutsRestoreCost = ((CommandCenterData) buildingData).getRestoreArmyAndScoutsCost();
		// The label is the formatted string plus ".", and an image span then covers exactly that
		// period. For a 12-character label the span runs from 12 to 13, so the diamond icon
		// replaces the dot.
		if (armyRestoreCost > 0) {
			restoreArmyButton.setVisibility(View.VISIBLE);
			availableDiamonds = ((VillageData) (getVillage().getVillageData())).getEmbassy().getDiamonds();
			SpannableStringBuilder span = new SpannableStringBuilder();
			String diamondsLabelResource = getString(R.string.recover_all, armyRestoreCost);
			span.append(diamondsLabelResource);
			span.append(".");
			span.setSpan(new ImageSpan(getActivity(),
					R.drawable.img_res_diamonds,
					ImageSpan.ALIGN_BASELINE), diamondsLabelResource.length(),
					diamondsLabelResource.length() + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			restoreArmyButton.setText(span,
					TextView.BufferType.SPANNABLE);
			// Text turns negative-colored when the cost exceeds the embassy's diamonds. For
			// example, a cost of 40 with 30 available turns it negative, and 30 with 30 keeps the
			// default colors.
			if(armyRestoreCost > availableDiamonds){
				restoreArmyButton.setTextColor(getResources().getColor(R.color.TextColorNegative));
			} else {
				restoreArmyButton.setTextColor(defaultRestoreTextColors);
			}
		} else {
			restoreArmyButton.setVisibility(View.GONE);
		}
		// equals compares the boxed Integer values. The scouts button is shown only when its cost
		// is positive and differs from the army-only cost. For example, if both cost 30, only the
		// restore-army button appears.
		if (armyScoutsRestoreCost > 0 && !armyScoutsRestoreCost.equals(armyRestoreCost)) {
			restoreArmyScoutsButton.setVisibility(View.VISIBLE);
			availableDiamonds = ((VillageData) (getVillage().getVillageData())).getEmbassy().getDiamonds();
			SpannableStringBuilder span = new SpannableStringBuilder();
			String diamondsLabelResource = getString(R.string.restore_army_and_scouts, armyScoutsRestoreCost);
		
			span.append(diamondsLabelResource);
			span.append(".");
			span.setSpan(new ImageSpan(getActivity(),
					R.drawable.img_res_diamonds,
					ImageSpan.ALIGN_BASELINE), diamondsLabelResource.length(),
					diamondsLabelResource.length() + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			restoreArmyScoutsButton.setText(span,
					TextView.BufferType.SPANNABLE);				
			if(armyScoutsRestoreCost > availableDiamonds){
				restoreArmyScoutsButton.setTextColor(getResources().getColor(R.color.TextColorNegative));				
			} else {
				restoreArmyScoutsButton.setTextColor(defaultRestoreScoutsTextColors);
			}
		}else{			
			restoreArmyScoutsButton.setVisibility(View.GONE);
		}
	}

	private void handleCanceledUpgrade() {
		// The flag is not cleared here, so every refresh while it stays true asks the activity to
		// refresh the current view.
		if (getArguments().getBoolean("isUpgradeCanceled")) {
			((DispatcherActivity) getActivity()).refreshCurrentView();
		}
	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first, and then this switch handles the ids specific to
		// this view.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_construction_finish_now:
			BuildingUpgrade data = ((CommandCenterData) buildingData)
					.getCurrentUpgrade();
			// Finishing now checks against the available diamonds held in the BuildingUpgrade, not
			// the embassy's current balance. busy is set only on the dialog path.
			if (data.getFinishCost() <= data.getAvailableDiamonds()) {
				TrackerService serivce = ((DispatcherActivity) getActivity())
						.getTrackerService();
				String sessionId = SessionUtils.getSessionId();
				Building2 building = getBuilding();
				BuildingTracker
				.trackDiamondPurchase(serivce,
						((CommandCenterData) buildingData)
						.getCurrentUpgrade().getFinishCost(),
						building.getLevel().intValue(), building
								.getDiamonds().intValue(), ((CommandCenterData) buildingData).getArmyInfo().getName(), "finish_building");
				((ArmyFormationController) presenter).finishUpgradeNow(sessionId,(CommandCenterData) buildingData);
			}else {
				busy = true;
				DialogFactory
				.createNotEnoughDiamondsDialog(getActivity(),
						(BuildingPresenter) presenter,
						data.getFinishCost())
						.show(n(), DialogFactory.DIALOG_TAG);
			}

			break;
		case R.id.restore_army:
			// Each restore click checks its cached cost again and reads the embassy balance fresh.
			// The tracker receives the balance before the purchase.
			if (armyRestoreCost > 0) {
				Building2 embassy = ((VillageData) (getVillage().getVillageData())).getEmbassy();
				availableDiamonds = embassy.getDiamonds();
				if (armyRestoreCost <= availableDiamonds) {
					BuildingTracker.trackDiamondPurchase(
							((DispatcherActivity) getActivity()).getTrackerService(),
							armyRestoreCost, embassy.getLevel().intValue(),
							embassy.getDiamonds().intValue(),
							"Restore All Legions", "restore_legions");
					// The value passed to restoreArmy is the army info key, despite its variable
					// name. The boolean is false for the army alone and true for the army and
					// scouts.
					String sessionId = ((CommandCenterData) buildingData)
							.getArmyInfo().getKey();
					((ArmyFormationController) presenter).restoreArmy(sessionId,
							false);
				} else {
					DialogFactory
					.createNotEnoughDiamondsDialog(getActivity(),
							(BuildingPresenter) presenter,
							armyRestoreCost)
							.show(n(), DialogFactory.DIALOG_TAG);
				}
			}
			break;
		case R.id.restore_army_and_scouts:
			if (armyScoutsRestoreCost > 0) {
				Building2 embassy = ((VillageData) (getVillage().getVillageData())).getEmbassy();
				availableDiamonds = embassy.getDiamonds();
				if (armyScoutsRestoreCost <= availableDiamonds) {
					BuildingTracker.trackDiamondPurchase(
							((DispatcherActivity) getActivity()).getTrackerService(),
							armyScoutsRestoreCost, embassy.getLevel().intValue(),
							embassy.getDiamonds().intValue(),
							"Restore All Legions", "restore_legions");
					String sessionId = ((CommandCenterData) buildingData)
							.getArmyInfo().getKey();
					((ArmyFormationController) presenter).restoreArmy(sessionId,
							true);
				} else {
					DialogFactory
					.createNotEnoughDiamondsDialog(getActivity(),
							(BuildingPresenter) presenter,
							armyScoutsRestoreCost)
							.show(n(), DialogFactory.DIALOG_TAG);
				}
			}
			break;

		default:
			break;
		}
	}

	private void updateStatistics() {
		description.setVisibility(View.GONE);
		// The panel is cleared before the rows are added, so repeated refreshes do not stack rows.
		statsPanel.clear();
		statsPanel.build();

		int quarters = ((CommandCenterData) buildingData).getArmyQuarters();
		int maxQuarters = ((CommandCenterData) buildingData).getMaxArmyQuarters();
		int untilMaxQuarters = ((CommandCenterData) buildingData).getRecruited();
		// Quarters are shown as used/max, for example "12/20".
		String quartersText = String.format("%d/%d", quarters, maxQuarters);
		String untilMaxQuartersTest = String.valueOf(untilMaxQuarters);
		int fortLevel = ((CommandCenterData) buildingData).getFortStrength();
		int fortPower = ((CommandCenterData) buildingData).getStrength();
		statsPanel.addRow(R.drawable.houses, getString(R.string.military_army_quarters), quartersText);
		statsPanel.addRow(R.drawable.wall, getString(R.string.fort_strenght), String.valueOf(fortLevel));
		statsPanel.addRow(R.drawable.soldier, getString(R.string.strenght), String.valueOf(fortPower));
		statsPanel.addRow(R.drawable.soldier, getString(R.string.military_recruited), untilMaxQuartersTest, null, -1, false, true);
	}

	private void updateLegionList() {
		List<BarracksData> list = ((CommandCenterData) buildingData)
				.getLegions();
		// A new adapter is set on each refresh, so the grid always reflects the current legion
		// list.
		LegionAdapter legions = new LegionAdapter(getActivity(), list);
		legionsList.setAdapter(legions);
	}

	private ColorMatrixColorFilter createGrayscaleFilter(float saturation) {
		ColorMatrix matrix = new ColorMatrix();
		// A saturation of 0 removes all color and gives the grayscale used for empty legions.
		matrix.setSaturation(saturation);
		return new ColorMatrixColorFilter(matrix);
	}

	@Override
	protected void onViewReady(View view) {
		initUpgradeButton(view, getString(R.string.upgrade),
				R.drawable.selector_upgrade_center);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.military_command_center);
	}

	@Override
	protected int getExtraInfoLayoutId() {
		return R.layout.view_command_center;
	}

	@Override
	public BasePresenter createController() {
		return updateVillageFlag();
	}
	public ArmyFormationController updateVillageFlag() {

		return new ArmyFormationController();
	}
	
	@Override
	public void onUpgradeClicked(View view) {
		super.onUpgradeClicked(view);
		prepareUpgrade();
		String sessionId = SessionUtils.getSessionId();
		// armyInfo must already be set by refresh(), because it is dereferenced here without a
		// check.
		String embassyKey = armyInfo.getKey();
		// An upgrade already in progress makes the button open the cancel dialog. Otherwise an
		// upgrade is requested only when UpgradeInfo and its price are both present.
		boolean isBusy = false;
		if (((CommandCenterData) buildingData).getCurrentUpgrade() != null) {
			isBusy = true;
		}
		if (isBusy) {
			showCancelUpgradeDialog();
		} else {
			UpgradeInfo upgrade = ((CommandCenterData) buildingData).getUpgradeInfo();
			if (upgrade != null && upgrade.getPrice() != null) {
				((ArmyFormationController) presenter).upgradeBuilding(sessionId, embassyKey,
						upgrade, instantUpgrade);
			}
		}
	}

	private void updateUpgradeButton() {
		BuildingUpgrade upgrade = ((CommandCenterData) buildingData)
				.getCurrentUpgrade();
		// The building counts as busy whenever a current upgrade object exists, and the button
		// label and icon switch on that.
		boolean isBusy = (upgrade != null) ? true : false;
		updateUpgrade(isBusy, false, upgrade);
		updateUpgradeState(isBusy);
	}
	private void updateUpgradeState(boolean isBusy) {
		// getUpgradeInfo() must not be null, since isAvailable() is called on it even when busy.
		boolean isEnabled = ((CommandCenterData) buildingData)
				.getUpgradeInfo().isAvailable();
		String text;
		int icon;
		if (isBusy) {
			text = getString(R.string.cancel_upgrade);
			icon = R.drawable.selector_cancel_upgrade_center;
		} else {
			text = getString(R.string.upgrade);
			if (!isEnabled) {
				// When no upgrade is running and none is available, the status code is passed to
				// onStateChanged and the red icon is chosen.
				onStateChanged(((CommandCenterData) buildingData)
						.getUpgradeInfo().getStatus().intValue());
				icon = R.drawable.selector_upgrade_center_red;
			} else {
				icon = R.drawable.selector_upgrade_center;
			}
		}
		upgradeLabel.setText(text);
		upgradeIcon.setImageResource(icon);
	}
	
	private void showCancelUpgradeDialog() {
		BuildingUpgrade data = ((CommandCenterData) buildingData).getCurrentUpgrade();
		ConstructionDialog dialog = ConstructionDialog.newInstance(getActivity(),
				data, 2, new UpgradeCancelDialogListener(this));
		// Both the confirm listener and the cancel listener receive this view.
		dialog.setCancelListener(new DialogCancelListener(this));
		dialog.show(o(), "cancel_building");
	}

	@Override
	public boolean shouldShowBottomBar() {
		// This view shows no bottom bar and returns no sound path.
		return false;
	}

	@Override
	public String getSoundPath() {
		return null;
	}

}
