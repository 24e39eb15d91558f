/*
 * Shows one building under construction: work done against total work, builder count, time left,
 * the building image, an instant-finish button priced in diamonds and a cancel action. updateView
 * runs the name, progress, image and finish-button steps in that order from the ConstructionModel,
 * or closes the view when the arguments hold close_view or there is no model. setModel records
 * whether the dispatcher's current view was BuildersGuildView; that flag controls the header, the
 * extras and whether onResume keeps the view or closes it. The finish button either opens a
 * DialogFactory dialog when diamonds are short, or logs the purchase and calls finishNow on the
 * controller. The footer action opens a ConstructionDialog for cancelling.
 */
package org.pelrirel.android.seasons.view.construction;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import org.pelrirel.common.model.entity.ArmyInfo;
import org.pelrirel.common.model.entity.Building2;
import org.pelrirel.common.model.entity.BuildingUpgrade;
import org.pelrirel.common.model.entity.ConstructionModel;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.impl.ConstructionInProgressController;
import org.pelrirel.android.seasons.custom.view.CustomImage;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BitmapLoader;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.util.TimeFormatter2;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;
import org.pelrirel.android.seasons.view.zones.central.BuildersGuildView;

public class ConstructionInProgressView extends BaseView implements
		View.OnClickListener {

	private CustomProgressBarHorizontalWithImage progressBar;
	private TextView timeText;
	private TextView buildersText;
	private CustomImage buildingImage;
	private Button finishButton;
	/**
	 * Once true, onActionClick stops opening the cancel dialog; nothing in this class sets it back
	 * to false.
	 */
	boolean finishRequested;
	boolean initialized;
	/**
	 * Cached by updateBuildingName and read by updateBuildingImage, so the name step must run
	 * first.
	 */
	ArmyInfo buildingInfo;
	/**
	 * Filled by updateProgress and given to the cancel dialog, so it stays null until updateView
	 * has run at least once.
	 */
	private BuildingUpgrade buildingDetails;
	/**
	 * Captured once when the model is set, not when the view is shown.
	 */
	private boolean fromBuildersGuild;

	@Override
	public BasePresenter createAdapterModel() {
		return createController();
	}

	@Override
	public void setModel(b_2 model) {
		setBuildingModel((ConstructionModel) model);
	}

	public void setBuildingModel(ConstructionModel model) {
		// The model is stored first; the origin check then reads the dispatcher's current view at
		// this moment.
		super.setModel(model);
		checkFromBuildersGuild();
	}

	public ConstructionInProgressController createController() {
		return new ConstructionInProgressController();
	}

	@Override
	protected void bindViews(View inflate) {
		initialized = true;
		TextView tv = (TextView) inflate
				.findViewById(R.id.construction_title);
		applyTextSize(tv, 12);
		progressBar = (CustomProgressBarHorizontalWithImage) inflate
				.findViewById(R.id.construction_in_progress_bar);
		progressBar.setImage(R.drawable.work);
		buildersText = (TextView) inflate
				.findViewById(R.id.tv_builders_values);
		timeText = (TextView) inflate.findViewById(R.id.tv_time_values);
		buildingImage = (CustomImage) inflate
				.findViewById(R.id.construction_in_progress_image);
		finishButton = (Button) inflate
				.findViewById(R.id.btn_construction_finish_now);
		finishButton.setOnClickListener(this);
		setupButton(inflate, getString(R.string.cancel_building),
				R.drawable.selector_cancel_build_button);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_construction_in_progress;
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void updateView() {
		// Only the presence of close_view counts, not its value.
		if (getArguments().containsKey("close_view") || model == null) {
			closeView();
		} else {
			// Name comes before image because updateBuildingImage reads the buildingInfo cached
			// here.
			updateBuildingName();
			updateProgress();
			updateBuildingImage();
			updateFinishButton();
		}
	}

	private void updateProgress() {
		buildingDetails = ((ConstructionModel) model).getUpgrade();
		int max = buildingDetails.getWorkTotal();
		// The maximum is set before the progress so the work done is shown against the current
		// total.
		progressBar.setMax(max);
		int progress = buildingDetails.getWorkDone();
		progressBar.setProgressWithLabel(progress, getString(R.string.work));
		int builders = buildingDetails.getBuilders();
		buildersText.setText(String.valueOf(builders));
		int buildingProgress = buildingDetails.getSecondaryWork();
		// The bar passes through 0 before taking the new secondary value, so the second call is
		// always a change.
		progressBar.setSecondaryProgress(0);
		progressBar.setSecondaryProgress(buildingProgress);
		int timeLeft = buildingDetails.getTimeLeft();
		// A negative time left means the string for no builders is shown, e.g. -1; a time of 0
		// still shows "0".
		String timeText = timeLeft >= 0 ? String.valueOf(timeLeft)
				: getString(R.string.time_to_build_no_builders);
		this.timeText.setText(timeText);
	}

	private void updateBuildingName() {
		buildingInfo = ((ConstructionModel) model).getBuilding();
		// With no building in the model, the title keeps its earlier text.
		if (buildingInfo != null) {
			titleView.setText(buildingInfo.getName());
		}
	}

	private void updateBuildingImage() {
		// Relies on updateBuildingName having run first in updateView; like the name, the image is
		// left as it is when the model has no building.
		if (buildingInfo == null) {
			return;
		}
		String id = buildingInfo.getId();
		String fileName = ZoneNames.getImagePath(id);
		if (fileName == null) {
			// Used when the zone table gives no image path for this id.
			fileName = "village/summer/level_1/builders_guild.png";
		}
		// Each formatter changes the path only when the id equals its own code (NH, CL or SC), so
		// at most one of them applies.
		fileName = formatForNh(id, fileName);
		fileName = formatForCl(id, fileName);
		fileName = formatForSc(id, fileName);
		Bitmap bitmap = BitmapLoader.load(getActivity(),
				ImperiaSeasonsApp.getVillageCache(), fileName);
		if (bitmap == null) {
			// Second try with the fallback image when the formatted path gave no bitmap.
			bitmap = BitmapLoader.load(getActivity(),
					ImperiaSeasonsApp.getVillageCache(),
					"village/summer/level_1/builders_guild.png");
		}
		// The ratio is always the shorter side over the longer side, so it never exceeds 1. For
		// 300 wide by 200 high it is 200/300 ≈ 0.67 and not vertical; for 200 wide by 300 high it
		// is also ≈ 0.67 but vertical; a square gives 1.0 and not vertical.
		boolean vertical = false;
		int bitmapDiff = bitmap.getHeight();
		int viewDiff = bitmap.getWidth();
		float diff = (float) bitmapDiff / viewDiff;
		if (bitmap.getHeight() > bitmap.getWidth()) {
			vertical = true;
			bitmapDiff = bitmap.getWidth();
			viewDiff = bitmap.getHeight();
			diff = (float) bitmapDiff / viewDiff;
		}
		buildingImage.setAspectRatio(diff, vertical);
		buildingImage.setBuilding(this, bitmap, buildingInfo.getName(),
				buildingInfo.getDetails());
	}

	/**
	 * Fills the level stage (1 to 3) into the image path of an SC building.
	 */
	protected String formatForSc(String buildingName, String baseString) {
		if (buildingName.equals("SC")) {
			// The level comes from the model's building, not from the id passed in.
			int level = ((ConstructionModel) model).getBuilding()
					.getLevel();
			// The checks run in sequence, and each result stays below the next threshold: level 3
			// becomes 1, 6 becomes 2, 9 becomes 3.
			if (level < 5) {
				level = 1;
			}
			if (level >= 5 && level < 8) {
				level = 2;
			}
			if (level >= 8) {
				level = 3;
			}
			// String.format ignores an argument the pattern does not use, so a path with no
			// placeholder comes back unchanged.
			return String.format(baseString, level);
		}
		return baseString;
	}

	/**
	 * Fills the level stage (1 to 3) into the image path of a CL building.
	 */
	protected String formatForCl(String buildingName, String baseString) {
		if (buildingName.equals("CL")) {
			// Same staging as formatForSc: below 5 gives 1, 5 to 7 give 2, 8 and up give 3.
			int level = ((ConstructionModel) model).getBuilding()
					.getLevel();
			if (level < 5) {
				level = 1;
			}
			if (level >= 5 && level < 8) {
				level = 2;
			}
			if (level >= 8) {
				level = 3;
			}
			return String.format(baseString, level);
		}
		return baseString;
	}

	/**
	 * Puts the level into the image path of an NH building.
	 */
	protected String formatForNh(String buildingName, String baseString) {
		if (buildingName.equals("NH")) {
			int level = ((ConstructionModel) model).getBuilding()
					.getLevel().intValue();
			// NH passes the raw level, with no staging, to TimeFormatter2.format.
			return TimeFormatter2.format(baseString, level);
		}
		return baseString;
	}

	@Override
	protected String getTitle() {
		// Left empty because updateBuildingName writes the building name straight into titleView.
		return "";
	}

	@Override
	protected void onActionClick(View button) {
		super.onClick(button);
		// The flag is set after the dialog is opened, so later clicks open no further dialogs.
		if (!finishRequested) {
			showFinishDialog();
			finishRequested = true;
		}
	}

	private void updateFinishButton() {
		// Any count above 0 makes instant finish available; otherwise the button is hidden.
		if (((ConstructionModel) model).getUpgrade().getInstantFinishAvailable()
				.intValue() > 0) {
			int playerCrystal = ((ConstructionModel) model).getUpgrade()
					.getPlayerDiamonds();
			int crystal = ((ConstructionModel) model).getUpgrade()
					.getFinishPrice();
			String finishText = String.format(
					getString(R.string.instant_finish), crystal);
			SpannableStringBuilder builder = new SpannableStringBuilder(
					finishText);
			// The trailing space is the character the diamond ImageSpan covers, e.g. for a
			// 9-character text the span covers index 9 to 10.
			builder.append(" ");
			ImageSpan imageSpan = new ImageSpan(getActivity(),
					R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
			builder.setSpan(imageSpan, finishText.length(),
					finishText.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			finishButton.setText(builder, TextView.BufferType.SPANNABLE);
			// Only the case where the player cannot afford the price sets a text colour here.
			if (playerCrystal < crystal) {
				finishButton.setTextColor(getResources().getColor(
						R.color.TextColorNegative));
			}
		} else {
			finishButton.setVisibility(View.GONE);
		}
	}

	private void showFinishDialog() {
		ConstructionDialog cancelDialog = ConstructionDialog.newInstance(
				getActivity(), buildingDetails, 1,
				new ConfirmListener(this));
		cancelDialog.setDismissListener(new DismissListener(this));
		cancelDialog.show(getChildFragmentManager(), "cancel_building");
	}

	@Override
	public boolean shouldShowExtras() {
		return fromBuildersGuild;
	}

	@Override
	protected boolean shouldShowHeader() {
		return fromBuildersGuild;
	}

	@Override
	public void onResume() {
		// A view that was not opened from the Builders Guild closes on resume instead of running
		// the base resume.
		if (isAttached()) {
			if (fromBuildersGuild) {
				super.onResume();
			} else {
				closeView();
			}
		}
	}

	private void checkFromBuildersGuild() {
		// Compares class names as strings, so the dispatcher must report the full class name.
		fromBuildersGuild = DispatcherActivity.getCurrentViewClass().equals(
				BuildersGuildView.class.getName());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_construction_finish_now) {
			// With no model there is nothing to finish, so the view closes.
			if (model == null) {
				closeView();
			} else {
				BuildingUpgrade buildingDetails = ((ConstructionModel) model)
						.getUpgrade();
				// Prices are compared as ints; an equal price and balance, e.g. 50 and 50, goes on
				// to the purchase.
				if (buildingDetails.getFinishPrice().intValue() > buildingDetails
						.getPlayerDiamonds().intValue()) {
					// Marks in the base class that a dialog is open before the price dialog is
					// shown.
					dialogShown = true;
					DialogFactory.newInstance(getActivity(),
									(BuildingPresenter) controller,
									buildingDetails.getFinishPrice().intValue())
							.show(getFragmentManager(),
									DialogFactory.TAG);
				} else {
					// Level and id for the log come from getBuilding, while the name comes from
					// the model's building.
					Building2 building = getBuilding();
					TrackerService trackerService = ((DispatcherActivity) getActivity())
							.configureLogging();
					String sessionId = SessionUtils.getSessionId();
					// The finish is logged before the controller sends the request.
					BuildingTracker.trackFinishNow(trackerService,
							((ConstructionModel) model).getUpgrade()
									.getFinishPrice().intValue(),
							building.getLevel().intValue(),
							building.getId().intValue(),
							((ConstructionModel) model).getBuilding()
									.getName(), "finish_building");
					((ConstructionInProgressController) controller).finishNow(
							sessionId, (ConstructionModel) model);
				}
			}
		}
	}
}
