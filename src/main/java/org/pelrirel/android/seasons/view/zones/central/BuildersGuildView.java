/*
 * Builds the builders' guild screen: builder counts and work rate, the list of constructions in
 * progress and queued, and an action button that either starts an upgrade or cancels the current
 * one. updateView loads the model, then fills the header, the resource rows and the queue, and
 * only then sets the button, because that step reads bgItem, which populateQueue sets. The first
 * queue row is added at once and the rest through a posted runnable. remainingProgress is shared
 * by every row's bindItemInfo call, so rows must be bound in queue order. Pending row additions
 * are removed on refresh, on pause and when an upgrade was cancelled.
 */
package org.pelrirel.android.seasons.view.zones.central;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.model.entity.Building;
import org.pelrirel.common.model.entity.BuildersGuildEntity;
import org.pelrirel.common.model.entity.BuildingUpgrade;
import org.pelrirel.common.model.entity.BuildingUpgradeInfo;
import org.pelrirel.common.model.entity.ConstructionItem;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BaseController;
import org.pelrirel.android.seasons.controller.Controller;
import org.pelrirel.android.seasons.controller.building.BuildersGuildController;
import org.pelrirel.android.seasons.custom.widget.BuildingInfoUpgrade;
import org.pelrirel.android.seasons.dialog.PurchaseDialog;
import org.pelrirel.android.seasons.util.ImageUtils;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.util.StringUtils;
import org.pelrirel.android.seasons.util.TrackerUtils;
import org.pelrirel.android.seasons.util.VersionUtils;
import org.pelrirel.android.seasons.view.construction.CancelConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.BuildingImagePaths;

public class BuildersGuildView extends BuildingAbstractView {
	
	private LinearLayout constructionContainer;
	private TextView noConstructionsView;
	private ImageView dividerView;
	boolean queueLoaded;
	Handler handler;
	Runnable queueRunnable;
	ArrayList<ConstructionItem> queueItems;
	/**
	 * Running progress budget handed from one queue row to the next in bindItemInfo. It starts at
	 * the first item's getProgress and is never negative after a row is bound.
	 */
	private Integer remainingProgress;
	private Integer workPercent;
	private LayoutInflater layoutInflater;
	/**
	 * Queue item whose type is "BG", found by populateQueue. If there are several, the last one
	 * wins. When it is non-null the action button cancels instead of upgrading and the divider is
	 * hidden.
	 */
	private ConstructionItem bgItem;
	
	/**
	 * Gets the inflater before any refresh needs it for queue rows, and creates the list that
	 * populateQueue clears and refills. The description text and extra info area are hidden for
	 * this building.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void bindViews(View view) {
		super.bindViews(view);
		layoutInflater = (LayoutInflater) getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		queueLoaded = true;
		queueItems = new ArrayList<ConstructionItem>();
		descriptionText.setVisibility(View.GONE);
		constructionContainer = (LinearLayout) view.findViewById(R.id.building_construction_container);
		noConstructionsView = (TextView) view.findViewById(R.id.no_constructions);
		dividerView = (ImageView) view.findViewById(R.id.builders_guild_divider);
		setExtraInfoVisible(false);
	}
	
	@Override
	protected void initActionButton(View view) {
		setupActionButton(view, getString(R.string.upgrade), R.drawable.selector_upgrade_center);
	}
	
	/**
	 * A true "pop_view" argument closes the screen instead of redrawing it. Otherwise
	 * populateQueue must run before refreshUpgradeState, which decides from bgItem.
	 */
	@Override
	protected void updateView() {
		loadData();
		if (getArgs().getBoolean("pop_view")) {
			popView();
		} else {
			setupHeader();
			updateResources();
			populateQueue();
			handleCancelledUpgrade();
			refreshUpgradeState();
		}
	}
	
	/**
	 * Removes the pending queue runnable before popping, so it cannot add rows after the screen
	 * has been closed.
	 */
	private void handleCancelledUpgrade() {
		if (getArgs().getBoolean("isUpgradeCanceled")) {
			if (handler != null && queueRunnable != null) {
				handler.removeCallbacks(queueRunnable);
			}
			popView();
		}
	}
	
	private void setupHeader() {
		setCurrentLevel(((BuildersGuildEntity) model).getBuildingInfo().getLevel());
	}
	
	private void refreshUpgradeState() {
		boolean constructionInProgress = bgItem != null;
		dividerView.setVisibility(View.VISIBLE);
		if (constructionInProgress) {
			dividerView.setVisibility(View.GONE);
		}
		setConstructionState(constructionInProgress, false, ((BuildersGuildEntity) model).getBuildingUpgrade());
		updateActionButton(constructionInProgress);
	}
	
	@Override
	public Controller createController() {
		return checkVillageFlag();
	}
	
	/**
	 * For finish-now, an equal price and balance counts as affordable. For example, price 30 with
	 * 30 sapphires tracks a "finish_building" event and calls finishNow, while price 30 with 25
	 * sapphires sets dialogShown and opens a purchase dialog for 30.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_construction_finish_now:
			BuildingUpgrade buildingUpgrade = ((BuildersGuildEntity) model).getBuildingUpgrade();
			int finishPrice =  buildingUpgrade.getFinishPrice();
			int sapphires = buildingUpgrade.getSapphires();
			if (finishPrice <= sapphires) {
				TrackerService trackerService = ((DispatcherActivity) getHostActivity()).configureLogging();
				String sessionId = SessionUtils.getSessionId();
				Building buildingType = getBuilding();
				TrackerUtils.trackEvent(trackerService, ((BuildersGuildEntity) model).getBuildingUpgrade().getFinishPrice(), buildingType.getTrackerId(), buildingType.getVillageId(), ((BuildersGuildEntity) model).getBuildingInfo().getName(), "finish_building");
				((BuildersGuildController) presenter).finishNow(sessionId, (BuildersGuildEntity) model);
			} else {
				dialogShown = true;
				int actionButtonPrice = buildingUpgrade.getFinishPrice();
				PurchaseDialog.newInstance(getHostActivity(), (BaseController) presenter, actionButtonPrice).show(
						getFragmentManager(), PurchaseDialog.TAG);
			}
			break;
		}
	}
	
	/**
	 * While a construction is in progress (cancel true), the button shows the cancel label and
	 * icon whatever canUpgrade says. Otherwise it shows the upgrade label, and only when upgrading
	 * is not allowed does it switch to the red icon and show the status.
	 */
	private void updateActionButton(boolean cancel) {
		boolean enabled = ((BuildersGuildEntity) model).getUpgradeInfo().canUpgrade();
		String actionButtonText = "";
		int actionButtonIcon = R.drawable.selector_upgrade_center;
		if (cancel) {
			actionButtonText = getString(R.string.cancel_upgrade);
			actionButtonIcon = R.drawable.selector_cancel_upgrade_center;
		} else {
			actionButtonText = getString(R.string.upgrade);
			if (!enabled) {
				actionButtonIcon = R.drawable.selector_upgrade_center_red;
				showUpgradeStatus(((BuildersGuildEntity) model).getUpgradeInfo().getStatus());
			}
		}
		actionText.setText(actionButtonText);
		actionIcon.setImageResource(actionButtonIcon);
	}
	
	/**
	 * Removing the earlier runnable first stops an old callback from appending rows after the
	 * container has been cleared. Current constructions are listed before queued ones, and that
	 * order matters: index 0 is drawn as in progress and seeds the progress budget.
	 */
	private void populateQueue() {
		if (handler != null && queueRunnable != null) {
			handler.removeCallbacks(queueRunnable);
		}
		queueItems.clear();
		bgItem = null;
		
		List<ConstructionItem> standardQueue = ((BuildersGuildEntity) model).getConstructions();
		if (standardQueue != null) {
			for (ConstructionItem item : standardQueue) {
				if (item.getType().equals("BG")) {
					bgItem = item;
				}
				queueItems.add(item);
			}
		}
		if (((BuildersGuildEntity) model).getQueuedConstructions() != null) {
			for(ConstructionItem item : ((BuildersGuildEntity) model).getQueuedConstructions()) {
				queueItems.add(item);
			}
		}
	    // With an empty queue the container is cleared, so rows from an earlier refresh do not stay
	    // visible beside the empty message.
	    if (queueItems.size() < 1) {
			constructionContainer.removeAllViews();
			noConstructionsView.setVisibility(View.VISIBLE);
		} else {
			noConstructionsView.setVisibility(View.GONE);
			constructionContainer.removeAllViews();
			// The budget starts from getProgress of the first item, not from its current progress.
			remainingProgress = queueItems.get(0).getProgress();
			addQueueItem(queueItems, 0);
			if (queueItems.size() > 1) {
				// The remaining queue items are added later from the handler
				handler = new Handler();
				queueRunnable = new QueueUpdateRunnable(this);
				handler.post(queueRunnable);
			}
			constructionContainer.invalidate();
		}
	}
	
	/**
	 * Stops posted row additions while the view is paused.
	 */
	@Override
	public void onViewPaused() {
		super.onViewPaused();
		if (handler != null && queueRunnable != null) {
			handler.removeCallbacks(queueRunnable);
		}
	}
	
	/**
	 * Starts at index 1 because populateQueue already adds index 0 directly before posting the
	 * handler. A null or empty list adds nothing.
	 */
	protected void addAllItems(ArrayList<ConstructionItem> queueResults) {
		if (queueResults != null && ! queueResults.isEmpty()) {
			for (int i = 1; i < queueResults.size(); i++) {
					addQueueItem(queueResults, i);
			}
		}
	}

	/**
	 * Each row is inflated without a parent and appended to the container. Because bindItemInfo
	 * changes remainingProgress, calls must come in index order or the carried progress is wrong.
	 * Newer APIs set the background by resource id, and older ones fall back to
	 * setBackgroundDrawable.
	 */
	protected void addQueueItem(ArrayList<ConstructionItem> queueResults, int index) {
		ConstructionItem item = queueResults.get(index);
		View itemLayout = layoutInflater.inflate(R.layout.builders_guild_construction_item, null);
		bindTitle(item, itemLayout);
		String strAction = getActionName(item.getAction());
		bindImage(item, itemLayout, index);
		bindItemInfo(item, itemLayout);
		setupPosition(itemLayout, index, item.getIdentifier(), strAction);
		itemLayout.setPadding(0, resources().getDimensionPixelSize(R.dimen.dp10), 0, resources().getDimensionPixelSize(R.dimen.dp10));
		if (VersionUtils.isNewApi()) {
			itemLayout.setBackgroundResource(R.drawable.selector_list_item);
		} else {
			itemLayout.setBackgroundDrawable(resources().getDrawable(R.drawable.selector_list_item));
		}
		itemLayout.setOnClickListener(new ItemClickListener(this, queueResults, index));
		constructionContainer.addView(itemLayout);
	}

	/**
	 * The first row is always labelled in progress. Later rows are labelled queued and get a click
	 * listener with the item identifier, unless their action text equals the localized change
	 * string, which also shows as in progress. The comparison uses the translated text returned by
	 * getActionName.
	 */
	private void setupPosition(View itemLayout, int index, String type, String strQueued) {
		TextView positionInQueue = (TextView) itemLayout.findViewById(R.id.builders_guild_position_in_queue);
		RelativeLayout.LayoutParams positionParams = (RelativeLayout.LayoutParams) positionInQueue.getLayoutParams();
		positionParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.info_building);
		positionInQueue.setLayoutParams(positionParams);
		if (index == 0) {
			setInProgress(positionInQueue);
		} else {
			if (!strQueued.equals(getString(R.string.change))) {
				positionInQueue.setText(getString(R.string.queued));
				setupSecondItem(itemLayout, index, positionInQueue);
				positionInQueue.setOnClickListener(new QueuedClickListener(this, type));
			} else {
				setInProgress(positionInQueue);
			}
		}
	}

	/**
	 * Only the second row is changed. Its label gets the id 2 so the info block can be placed to
	 * its right, and anchorTo(2) is called only while the model reports a free queue slot.
	 */
	private void setupSecondItem(View itemLayout, int index, TextView positionInQueue) {
		if (index == 1) {
			positionInQueue.setId(2);
			BuildingInfoUpgrade infoLabels = (BuildingInfoUpgrade) itemLayout.findViewById(R.id.info_building);
			RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoLabels.getLayoutParams();
			infoParams.addRule(RelativeLayout.RIGHT_OF, 2);
			infoLabels.setLayoutParams(infoParams);
			if (canQueueMore()) {
				anchorTo(2);
			}
		}
	}
	
	private boolean canQueueMore() {
		return ((BuildersGuildEntity) model).hasFreeQueueSlot();
	}
	
	/**
	 * Removes compound drawables and the background so the label shows as plain text. The size
	 * argument is in scaled pixels.
	 */
	private void setInProgress(TextView positionInQueue) {
		positionInQueue.setText(getString(R.string.in_progress));
		positionInQueue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		positionInQueue.setTextSize(16.0f);
		if (VersionUtils.isNewApi()) {
			positionInQueue.setBackgroundResource(R.color.Transperant);
		} else {
			positionInQueue.setBackgroundDrawable(null);
		}
	}

	/**
	 * Resets the reused widget, fills in the item's time and progress, and then works out how much
	 * of the budget this item uses up. workPercent is refreshed from the model on every row.
	 */
	private void bindItemInfo(ConstructionItem item, View itemLayout) {
		BuildingInfoUpgrade infoLabels = (BuildingInfoUpgrade) itemLayout.findViewById(R.id.info_building);
		infoLabels.setDividersVisibility(false);
		infoLabels.setArrowVisiblity(true);
		infoLabels.resetLabels();
		infoLabels.resetProgress();
		int maxBuildTime = item.getMaxProgress();
		int buildingTimeLeft = item.getCurrentProgress();
		infoLabels.setTimeToBuild(item.getTimeToBuild());
		infoLabels.setProgressMargins(0, resources().getDimensionPixelSize(R.dimen.dp20),
				resources().getDimensionPixelSize(R.dimen.dp5), 0);
		infoLabels.setMaxProgress(maxBuildTime);
		infoLabels.setProgress(buildingTimeLeft, "");
		workPercent = ((BuildersGuildEntity) model).getWorkPercent();
		infoLabels.updateProgress(remainingProgress, buildingTimeLeft, workPercent);
		// Carry the progress that is left over to the next item in the queue
		int progressLevel = remainingProgress + buildingTimeLeft;
		int progressToPass = maxBuildTime <= progressLevel ? maxBuildTime - buildingTimeLeft : progressLevel;
		remainingProgress -= progressToPass;
		if (remainingProgress < 0) {
			remainingProgress = 0;
		}
	}
	
	/**
	 * Formats the title as "name - action". An unknown action code gives an empty action, which
	 * leaves "name - ".
	 */
	private void bindTitle(ConstructionItem item, View itemLayout) {
		String title = String.format("%s - %s", item.getName(), getActionName(item.getAction()));
		((TextView) itemLayout.findViewById(R.id.builders_guild_item_title)).setText(title);
	}
	
	/**
	 * Three type codes use bundled drawables. Every other type loads a sprite through the bitmap
	 * cache from the path given by BuildingImagePaths, after the format steps for "NH", "CL" and
	 * "SC".
	 */
	private void bindImage(ConstructionItem item, View itemLayout, int index) {
		ImageView image = (ImageView) itemLayout.findViewById(R.id.img_construction);
		String targetBuilding = item.getType();
		switch (targetBuilding) {
		case "VG":
			Drawable vegetables = resources().getDrawable(R.drawable.vegetables_fall);
			setDrawableImage(image, vegetables, R.drawable.vegetables_fall, index);
			break;
		case "OR":
			Drawable berries = resources().getDrawable(R.drawable.fruits_fall);
			setDrawableImage(image, berries, R.drawable.fruits_fall, index);
			break;
		case "GF":
			Drawable wheat = resources().getDrawable(R.drawable.wheat_summer);
			setDrawableImage(image, wheat, R.drawable.wheat_summer, index);
			break;
		default:
			String spriteName = BuildingImagePaths.getPath(item.getType());
			if (item.getType().equals("NH")) {
				spriteName = StringUtils.formatPath(spriteName, 20);
			}
			spriteName = formatClSprite(item.getType(), spriteName);
			String imagePath = formatScSprite(item.getType(), spriteName);
			Bitmap imageBitmap = ImageUtils.loadBitmap(getHostActivity(), ImperiaSeasonsApp.cache(), imagePath);
			// If the sprite cannot be loaded, a fixed town-square image is loaded instead.
			if (imageBitmap == null) {
				String altPath = "village/summer/level_1/town_square.png";
				imageBitmap = ImageUtils.loadBitmap(getHostActivity(), ImperiaSeasonsApp.cache(), altPath);
			}
			setBitmapImage(image, imageBitmap, item.getType(), index);
			break;
		}
	}
	
	/**
	 * Only "SC" paths are treated as format strings and filled with 3. Other types pass through
	 * unchanged.
	 */
	protected String formatScSprite(String type, String spriteName) {
		if (type.equals("SC")) {
			return String.format(spriteName, 3);
		}
		return spriteName;
	}
	
	/**
	 * Same rule as formatScSprite, applied to "CL".
	 */
	protected String formatClSprite(String type, String spriteName) {
		if (type.equals("CL")) {
			return String.format(spriteName, 3);
		}
		return spriteName;
	}
	
	/**
	 * The width is fixed at dp90 and the height keeps the drawable's aspect ratio. For example, an
	 * intrinsic size of 200x100 at a width of 270 px gives a height of 135 px.
	 */
	protected void setDrawableImage(ImageView image, Drawable resource, int resId, int index) {
		int imageDesignedWidth = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dp90);
		int imageDesignedHeigth = (int) ((((float) resource.getIntrinsicHeight())
				/ ((float) resource.getIntrinsicWidth())) * ((float) imageDesignedWidth));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageDesignedWidth, imageDesignedHeigth);
		// Only the first row with a short image (200 px or less) is centred vertically and placed
		// above the position label. Taller or later images keep the default placement.
		if (index == 0 && imageDesignedHeigth <= 200) {
			params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			params.setMargins(0, 0, 0, resources().getDimensionPixelSize(R.dimen.dp3));
			params.addRule(RelativeLayout.ABOVE, R.id.builders_guild_position_in_queue);
		}
		image.setLayoutParams(params);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		if (VersionUtils.isNewApi()) {
			image.setBackgroundResource(resId);
		} else {
			image.setBackgroundDrawable(resource);
		}
	}

	/**
	 * Uses the same aspect-ratio sizing as setDrawableImage, but the four tower codes get the
	 * narrower dp60 width, and the threshold is 190 px.
	 */
	protected void setBitmapImage(ImageView image, Bitmap resource, String type, int index) {
		int imageDesignedWidth = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dp90);
		if (isTowerType(type)) {
			imageDesignedWidth = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dp60);
		}
		int imageDesignedHeigth = (int) ((((float) resource.getHeight()) / ((float) resource.getWidth())) * ((float) imageDesignedWidth));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageDesignedWidth, imageDesignedHeigth);
		// "NH" images are always centred above the position label, on any row and at any height.
		if (type.equals("NH") || (index == 0 && imageDesignedHeigth <= 190)) {
			params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			params.setMargins(0, 0, 0, resources().getDimensionPixelSize(R.dimen.dp3));
			params.addRule(RelativeLayout.ABOVE, R.id.builders_guild_position_in_queue);
		}
		image.setLayoutParams(params);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageBitmap(resource);
	}
	
	private boolean isTowerType(String type) {
		return type.equals("TWRE")
				|| type.equals("TWRW") 
				|| type.equals("TWRS") 
				|| type.equals("TWRN");
	}
	
	/**
	 * Maps action codes 1, 2 and 3 to the build, upgrade and change strings. Any other code
	 * returns an empty string.
	 */
	private String getActionName(Integer parentAction) {
		String action = "";
		switch (parentAction) {
		case 1:
			action = getString(R.string.build);
			break;
		case 2:
			action = getString(R.string.upgrade);
			break;
		case 3:
			action = getString(R.string.change);
			break;
		}
		return action;
	}
	
	/**
	 * Resets and clears the info widget first, so repeated refreshes do not stack duplicate rows.
	 */
	private void updateResources() {
		buildingInfo.reset();
		buildingInfo.clear();
		int maxWorkers = ((BuildersGuildEntity) model).getMaxBuilders();
		int availableWorkers = ((BuildersGuildEntity) model).getBuilders();
		buildingInfo.addRow(R.drawable.population, availableWorkers, maxWorkers,
				getString(R.string.max_builders), false);
		
		int production = ((BuildersGuildEntity) model).getWorkPercent();
		int queueItemsCount = ((BuildersGuildEntity) model).getWork();
		// Produces text such as "4(120%)". Only a rate above 100 switches to the positive colour,
		// so exactly 100 stays dark.
		String queueText = queueItemsCount + "(" + production + "%)";
		int queueTextColor = resources().getColor(R.color.TextColorDark);
		if (production > 100) {
			queueTextColor = resources().getColor(
					R.color.TextColorPositive);
		}
		buildingInfo.addTextRow(R.drawable.work, getString(R.string.work), null, queueText,
				queueTextColor, true, false, 1);
	}
	
	@Override
	protected String getTitleText() {
		return getString(R.string.builders_guild_title);
	}
	
	@Override
	protected int getExtraLayoutId() {
		return R.layout.builders_guild_layout;
	}
	
	/**
	 * Returns a new controller on every call, and createController uses it for the presenter.
	 */
	public BuildersGuildController checkVillageFlag() {
		return new BuildersGuildController();
	}
	
	/**
	 * With a "BG" item in the queue the button opens the cancel dialog. Otherwise it sends an
	 * upgrade request with the session, village, upgrade info and the initialized flag.
	 */
	@Override
	protected void onActionButtonClick(View view) {
		super.onActionButtonClick(view);
		boolean cancelBuilding = bgItem != null ? true : false;
		String sessionId = SessionUtils.getSessionId();
		String villageId = ((BuildersGuildEntity) model).getBuildingInfo().getVillageId();
		if (cancelBuilding) {
			openCancelDialog();
		} else {
			BuildingUpgradeInfo buildingUpgradeInfo = ((BuildersGuildEntity) model).getUpgradeInfo();
			((BuildersGuildController) presenter).upgrade(sessionId, villageId, buildingUpgradeInfo, initialized);
		}
	}
	
	/**
	 * A positive result shows loading and asks the controller to cancel the upgrade, passing the
	 * current arguments. Any other result just redraws the screen.
	 */
	@Override
	public void onDialogResult(boolean positiveAction, Bundle dialogArguments) {
		if (positiveAction) {
			showLoading();
			Bundle arguments = getArgs();
			String sessionId = SessionUtils.getSessionId();
			String villageId = ((BuildersGuildEntity) model).getBuildingInfo().getVillageId();
			((BuildersGuildController) presenter).cancelUpgrade(sessionId, villageId, arguments);
		} else {
			updateView();
		}
	}
	
	@Override
	public String getWindowSound() {
		return "win/win_builders_guild.mp3";
	}
	
	/**
	 * The dialog gets the current upgrade and callbacks bound to this view. It is shown on the
	 * child fragment manager under the tag "cancel_building".
	 */
	private void openCancelDialog() {
		BuildingUpgrade buildingUpgrade = ((BuildersGuildEntity) model).getBuildingUpgrade();
		CancelConstructionDialog cancelUpgradeDialog = CancelConstructionDialog.newInstance(getHostActivity(), buildingUpgrade, 2,
				new CancelDialogCallback(this));
		cancelUpgradeDialog.setDismissCallback(new DismissCallback(this));
		cancelUpgradeDialog.show(getChildFragmentManager(), "cancel_building");
	}
}
