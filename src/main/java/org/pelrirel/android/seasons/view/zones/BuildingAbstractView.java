/*
 * Provides the shared base for building screens. It binds the common building widgets from
 * view_building, inflates an optional subclass layout into the extra-info frame, and then hands
 * the rest of the view to setupContent. initState runs the village check, which sets notInVillage,
 * and that flag decides whether the header and extras show. Subclasses feed upgrade data through
 * updateUpgradeInfo and state codes through onStateChanged, which hides content and footer for the
 * max-level case.
 */
package org.pelrirel.android.seasons.view.zones;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import org.pelrirel.shared.model.entity.BuildingUpgrade;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.control.BasePresenter;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.widget.BuildingInfoUpgrade;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public abstract class BuildingAbstractView<M extends b_2, C extends BasePresenter>
		extends BaseView<M, C> {

	protected BuildingInfo buildingInfo;

	protected BuildingInfoUpgrade upgradeInfo;

	protected TextView inactivityText;

	protected CapitalTextView descriptionText;
	
	protected FrameLayout extraInfoLayout;
	
	protected TextView maxLevelText;
	
	/**
	 * True unless the dispatcher's current view class is SeasonVillage. It is set in initState and
	 * read by shouldShowExtras and shouldShowHeader.
	 */
	protected boolean notInVillage;
	
	/**
	 * Public flag that bindViews resets to false each time the views are bound.
	 */
	public boolean initialized;
	
	@Override
	protected void initState() {
		checkVillageFlag();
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
		// GONE rather than INVISIBLE, so the hidden notice takes no layout space.
		int visibleStatus = visible ? View.VISIBLE : View.GONE;
		maxLevelText.setVisibility(visibleStatus);
	}
	
	@Override
	protected void bindViews(View view) {
		buildingInfo = (BuildingInfo) view.findViewById(R.id.building_info);
		upgradeInfo = (BuildingInfoUpgrade) view
				.findViewById(R.id.building_upgrade_change);
		// The upgrade widget may be absent from the layout, so the finish-construction listener is
		// attached only when the lookup finds it.
		if (upgradeInfo != null) {
			upgradeInfo.setFinishConstructionClickListener(this);
		}
		inactivityText = (TextView) view.findViewById(R.id.building_inactivity_description);
		descriptionText = (CapitalTextView) view.findViewById(R.id.building_description);
		maxLevelText = (TextView) view.findViewById(R.id.max_level_reached);
		// Extra info is inflated before setupContent, so views from the extra layout are already
		// in the tree when setupContent searches it.
		setupExtraInfo(view);
		setupContent(view);
		initialized = false;
	}

	private void setupExtraInfo(View view) {
		// A subclass opts in by returning a non-zero layout id from getExtraLayoutId. The default
		// 0 leaves the frame untouched and extraInfoLayout null.
		if(getExtraLayoutId() != 0) {
			extraInfoLayout = (FrameLayout) view.findViewById(R.id.building_extra_info_layout);
			extraInfoLayout.setVisibility(View.VISIBLE);
			// Inflating with a parent attaches the new views directly to extraInfoLayout.
			LayoutInflater.from(getContext()).inflate(getExtraLayoutId(), extraInfoLayout);
		}
	}
	
	protected abstract void setupContent(View view);

	protected int getExtraLayoutId() {
		return 0;
	}
	
	/**
	 * When attachButtons is true, upgradeInfo is shown and upgrade must be non-null, because its
	 * time and progress values are read in both branches. useWood swaps the build-cost line for
	 * the change title and change mode.
	 */
	protected void updateUpgradeInfo(boolean attachButtons,  boolean useWood, 
			BuildingUpgrade upgrade) {
		if (attachButtons) {
			upgradeInfo.setVisibility(View.VISIBLE);
			if (useWood) {
				String titleText = getString(R.string.change);
				upgradeInfo.setTitle(titleText);
				upgradeInfo.showChangeMode();
			} else {
				int buildTime = upgrade.getBuildTime();
				int buildersNeeded = upgrade.getBuildersNeeded();
				int buildersAvailable = upgrade.getBuildersAvailable();
				upgradeInfo.setBuildCost(buildTime, buildersNeeded, buildersAvailable);
			}

			int timeLeft = upgrade.getTimeLeft();
			upgradeInfo.setTimeToBuild(timeLeft);
			int maxProgress = upgrade.getMaxProgress();
			upgradeInfo.setMaxProgress(maxProgress);
			int progress = upgrade.getProgress();
	    	upgradeInfo.setProgress(progress);

	    	int queueProgress = upgrade.getQueueProgress();
	    	int workers = upgrade.getWorkers();
			// Progress is passed again here together with workers and queue progress, after
			// setProgress has set the bar value.
			upgradeInfo.updateProgress(workers, progress, queueProgress);
		} else if (upgradeInfo != null) {
			upgradeInfo.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean shouldShowExtras() {
		return notInVillage;
	}
	
	@Override
	protected boolean shouldShowHeader() {
		return notInVillage;
	}

	/**
	 * Compares class names as strings, so getCurrentViewClass must not return null or equals
	 * throws.
	 */
	private void checkVillageFlag() {
		String currentClassName = DispatcherActivity.getCurrentViewClass();
		String villageClassName = SeasonVillage.class.getName();
		if (currentClassName.equals(villageClassName)) {
			notInVillage = false;
		} else {
			notInVillage = true;
		}
	}
	
	/**
	 * Codes other than 6 change nothing here.
	 */
	protected void onStateChanged(int currentState) {
		boolean visible = false;
		// state 6 shows the max level notice instead of the content
		if (currentState == 6) {
			visible = true;
		}
		if (visible) {
			setMaxLevelVisible(true);
			contentView.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			// Action buttons are hidden only when neither the progress view nor the error view
			// exists.
			if (progressView == null  && errorView == null) {
				hideActionButtons();
			}
		}
	}
	
}
