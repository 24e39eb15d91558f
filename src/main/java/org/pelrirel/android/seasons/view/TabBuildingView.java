/*
 * Base for building tab screens that finds the shared building widgets on the tab layout, can
 * inflate an extra info layout, and shows upgrade progress. onPostCreate records whether the
 * dispatcher's current screen is the village, and that flag decides whether a banner and an action
 * bar are shown. initViews binds the widgets, fills the extra info area, calls the subclass hook
 * onViewReady and resets busy. updateUpgrade fills or hides the upgrade widget from a
 * BuildingUpgrade. onStateChanged switches the screen to its max-level look when the state is 6.
 */
package org.pelrirel.android.seasons.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import org.pelrirel.api.model.building.BuildingUpgrade;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.widget.BuildingInfoUpgrade;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public abstract class TabBuildingView<M extends b_2, C extends BasePresenter> extends TabView<M, C> implements TabContent {

	protected BuildingInfo buildingInfo;
	protected CapitalTextView description;
	protected TextView maxLevelLabel;
	protected FrameLayout extraInfoLayout;
	/**
	 * True whenever the current dispatcher screen is anything other than SeasonVillage.
	 */
	protected boolean notInVillage;
	protected BuildingInfoUpgrade upgradeView;
	protected TextView inactivityText;
	/**
	 * Public flag that is reset to false on every initViews; it is never set to true here.
	 */
	public boolean busy;

	@Override
	protected void onPostCreate() {
		updateVillageFlag();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_building;
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	protected void setMaxLevelVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		maxLevelLabel.setVisibility(visibility);
	}

	@Override
	protected void initViews(View view) {
		buildingInfo = (BuildingInfo) view.findViewById(R.id.building_info);
		upgradeView = (BuildingInfoUpgrade) view.findViewById(R.id.building_upgrade_change);
		// The upgrade widget may be absent from the layout, so the finish-construction listener is
		// attached only when it is found.
		if (upgradeView != null) {
			upgradeView.setFinishConstructionClickListener(this);
		}
		inactivityText = (TextView) view.findViewById(R.id.building_inactivity_description);
		description = (CapitalTextView) view.findViewById(R.id.building_description);
		maxLevelLabel = (TextView) view.findViewById(R.id.max_level_reached);
		setupExtraInfo(view);
		// Runs after the extra info layout is inflated, so subclasses can already look up its
		// views.
		onViewReady(view);
		busy = false;
	}
	
	private void setupExtraInfo(View view) {
		int extraInfoLayoutId = getExtraInfoLayoutId();
		// A zero id, the default, leaves the extra info frame as the layout defines it.
		if (extraInfoLayoutId != 0) {
			extraInfoLayout = (FrameLayout) view.findViewById(R.id.building_extra_info_layout);
			extraInfoLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			inflater.inflate(extraInfoLayoutId, extraInfoLayout);
		}
	}

	protected int getExtraInfoLayoutId() {
		return 0;
	}

	protected abstract void onViewReady(View view);
	
	/**
	 * In change mode the resource ids are skipped, but upgrade is still read for time and
	 * progress, so it must be non-null whenever visible is true. When visible is false, upgrade is
	 * not touched.
	 */
	protected void updateUpgrade(boolean visible, boolean isChangeType, BuildingUpgrade upgrade) {
		if (visible) {
			upgradeView.setVisibility(View.VISIBLE);
			if (isChangeType) {
				String changeText = getString(R.string.change);
				upgradeView.setTitle(changeText);
				upgradeView.showChangeMode();
			} else {
				int firstResId = upgrade.getFirstResId();
				int secondResId = upgrade.getSecondResId();
				int thirdResId = upgrade.getThirdResId();
				upgradeView.setResIds(firstResId, secondResId, thirdResId);
			}

			int timeToBuild = upgrade.getTimeToBuild();
			upgradeView.setTimeToBuild(timeToBuild);
			int maxProgress = upgrade.getMaxProgress();
			upgradeView.setMaxProgress(maxProgress);
			int progress = upgrade.getProgress();
			upgradeView.setProgress(progress);
			int finishConstructionPrice = upgrade.getFinishConstructionPrice();
			int finishTime = upgrade.getFinishTime();
			// The progress value set above is passed again here, together with the finish time and
			// the price.
			upgradeView.setFinishConstruction(finishTime, progress, finishConstructionPrice);
		} else {
			upgradeView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean canShowBanner() {
		return notInVillage;
	}
	
	@Override
	protected boolean hasActionBar() {
		return notInVillage;
	}

	private void updateVillageFlag() {
		String classPath = SeasonVillage.class.getName();
		// Compares class names, so any screen other than SeasonVillage counts as outside the
		// village and gets a banner and an action bar.
		if (DispatcherActivity.getCurrentViewClass().equals(classPath)) {
			notInVillage = false;
		} else {
			notInVillage = true;
		}
	}
	
	protected void onStateChanged(int state) {
		// Only state 6 changes anything here; every other state leaves the views as they are.
		boolean fin = state == 6;
		if (fin) {
			setMaxLevelVisible(true);
			extraView.setVisibility(View.GONE);
			actionView.setVisibility(View.GONE);
			// The footer is hidden only when neither a left nor a right view exists, so a footer
			// that holds either one stays visible.
			if (leftView == null && rightView == null) {
				hideFooter();
			}
		}
	}
}
