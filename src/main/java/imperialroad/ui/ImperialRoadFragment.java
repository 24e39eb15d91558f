/*
 * Shows one imperial road, with its level, trade potential, income, build cost and build queue,
 * and routes button clicks to the controller's service. The buttons and the icon share one onClick
 * and are told apart by integer view tags: 0 reduce, 1 cancel last, 2 construct, 3 icon info.
 * updateContent may retag the construct button 4 for the missing-resources dialog. initViews must
 * run before updateContent, which uses the views it finds. updateContent takes the first model
 * item as currentItem and stores its type id in controllerId, which createControllerArgs and the
 * load calls send to the controller.
 */
package imperialroad.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.build.BuildInfoDialog;
import app.mvc.controller.Controller;
import ui.countdown.CountdownTimer;
import crafting.MissingResourcesDialog;
import app.fragments.BaseFragment;
import app.fragments.TabContent;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity.AvailableResources;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity.ItemsItem;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity.QueueItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.ImperialRoadAsyncService;
import org.pelrirel.android.v6.mvc.view.commerce.RoadQueueView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import app.imperialroad.ImperialRoadBundleCallback;
import app.imperialroad.ImperialRoadService;

public class ImperialRoadFragment extends BaseFragment<ImperialRoadEntity, ImperialRoadService>
        implements CountdownTimer.CountdownListener, View.OnClickListener {

	/**
	 * Type id of the current road item, set in updateContent. It is 0 until then, so requests made
	 * before the first update carry 0.
	 */
	public int controllerId;
	public CountdownTimer queueTimer;
	public Button reduceButton;
	public Button cancelLastButton;
	public ItemsItem currentItem;
	public TextView timeView;
	public TextView roadNameView;
	public ImageView iconView;
	public TextView titleView;
	public Button constructButton;
	/**
	 * Reset to true at the start of each updateContent, and cleared when any one of the four
	 * resource costs exceeds what is available.
	 */
	public boolean canAfford;
	public TextView woodView;
	public TextView stoneView;
	public TextView goldView;
	public TextView ironView;
	public TextView levelValue;
	public TextView actualIncomeValue;
	public TextView tradePotentialValue;
	public RoadQueueView queueView;
	public RelativeLayout outerLayout;
	public TextView noRoadMessage;

	public ImperialRoadFragment() {
		baseFooterLayout = R.layout.imperial_road_footer;
	}

	/**
	 * Both static accessors return the same controller. UpgradeConfirmListener and
	 * CancelLastConfirmListener use them respectively.
	 */
	public static Controller getUpgradeController(ImperialRoadFragment fragment) {
		return fragment.controller;
	}

	public static Controller getCancelController(ImperialRoadFragment fragment) {
		return fragment.controller;
	}

	@Override
	public final void onErrorCode(int errorCode) {
		// Reloads only while the fragment is attached and visible, and otherwise ignores the error
		// code. The reload uses the current controllerId.
		if (isAdded() && isVisible()) {
			final Bundle args = createControllerArgs();
			ImperialRoadBundleCallback callback = new ImperialRoadBundleCallback(args,
					controller.listener);
			ImperialRoadAsyncService s = AsyncServiceFactory
					.createAsyncService(ImperialRoadAsyncService.class, callback);
			s.load(controllerId);
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View mainView) {
		// The timer is created before the queue view is given it, and this fragment receives its
		// countdown callbacks.
		queueTimer = new CountdownTimer(this);
		queueView = (RoadQueueView) mainView.findViewById(R.id.imperial_road_queue);
		queueView.setTimer(queueTimer);

		reduceButton = (Button) mainView.findViewById(R.id.imperial_road_reduce_10_min);
		String reduceTxt = getLocalizedString(R.string.imperial_road_reduce_10_min);
		reduceButton.setText(reduceTxt);
		// These tags are the keys onClick switches on.
		reduceButton.setTag(0);
		reduceButton.setOnClickListener(this);
		cancelLastButton = (Button) mainView.findViewById(R.id.imperial_road_cancel_last);
		String cancelLastTxt = getLocalizedString(R.string.imperial_road_cancel_last);
		cancelLastButton.setText(cancelLastTxt);
		cancelLastButton.setTag(1);
		cancelLastButton.setOnClickListener(this);

		outerLayout = (RelativeLayout) mainView.findViewById(R.id.imperial_road_outer_layout);

		titleView = mainView.findViewById(R.id.textViewItemTitle);
		iconView = mainView.findViewById(R.id.imageViewIcon);
		iconView.setImageBitmap(BitmapHelper.getDevelopmentImage(41, false));
		// Tag 3 makes a tap on the icon open the info dialog.
		iconView.setTag(3);
		iconView.setOnClickListener(this);
		woodView = mainView.findViewById(R.id.th_wood);
		stoneView = mainView.findViewById(R.id.th_stone);
		ironView = mainView.findViewById(R.id.th_iron);
		goldView = mainView.findViewById(R.id.th_gold);
		timeView = mainView.findViewById(R.id.textViewTime);
		tradePotentialValue = mainView.findViewById(R.id.imperial_road_trade_potential_value);
		levelValue = mainView.findViewById(R.id.imperial_road_level_value);
		actualIncomeValue = mainView.findViewById(R.id.imperial_road_actual_income_value);
		noRoadMessage = mainView.findViewById(R.id.no_road_msg);
		constructButton = mainView.findViewById(R.id.constructButton);
		// Tag 2 is the default, and updateContent may switch it to 4.
		constructButton.setTag(2);
		constructButton.setOnClickListener(this);
		roadNameView = mainView.findViewById(R.id.road_name);


	}

    @Override
    public final void onClick(final View v) {
        // Every view given this listener must carry an Integer tag or the unboxing fails. A tag
        // with no matching case does nothing.
        int key = (Integer) v.getTag();
        Bundle args = createControllerArgs();
        switch (key) {
			case 0:
				controller.createService(args).reduce(controllerId);
				break;
			case 1:
				QueueItem[] queue = model.getQueue();
				// Cancel last acts on the final queue entry. The bundle carries its level, refund
				// text and four refund amounts, which ImperialRoadInfoDialog reads back by the
				// same keys.
				QueueItem item = queue[queue.length - 1];
				Bundle data = new Bundle();
				Bundle controllerData = new Bundle();
				controllerData.putInt("layout_r_id", R.layout.dialog_imperial_roads_cancel);
				controllerData.putInt("title_txt_id", R.string.dialog_title_confirmation);
				controllerData.putInt("positive_bnt", R.string.yes);
				controllerData.putInt("negative_bnt", R.string.no);

				controllerData.putInt("road_level", item.getLevel());
				controllerData.putString("road_message", item.getRefundDescription());
				controllerData.putInt("refund_gold", item.getRefundGold());
				controllerData.putInt("refund_iron", item.getRefundIron());
				controllerData.putInt("refund_stone", item.getRefundStone());
				controllerData.putInt("refund_wood", item.getRefundWood());
				// The confirm listener holds this item and cancels it by its id. The dismiss
				// listener hides the content when the dialog is dismissed.
				MessageDialog dialog = DialogFactory.instantiate(ImperialRoadInfoDialog.class, controllerData, new CancelLastConfirmListener(this, item));
				dialog.addDismissListener(new CancelDismissListener(this));
				dialog.show(getFragmentManager(), "ImperialRoads");
				break;
			case 2:
				final int typeId = currentItem.getTypeId();
				// With a missing or empty queue, the build request goes straight to the service.
				// Otherwise the user first confirms an upgrade to the level after the last queued
				// entry.
				if (model.getQueue() == null || model.getQueue().length <= 0) {
					controller.createService(args).build(typeId);
				} else {
					String nextLevelMsg = getLocalizedString(R.string.imperial_road_next_level_dialog);
					String roadName = "";
					int roadLevel = 0;
					if (model.getQueue() != null) {
						roadName = model.getQueue()[model.getQueue().length - 1].getName();
						// Example: if the last queued entry is level 3, the message names level 4.
						roadLevel = model.getQueue()[model.getQueue().length - 1].getLevel() + 1;
					}
					String msg = LocaleManager.format(nextLevelMsg, roadName + " " + roadLevel);
					// The upgrade listener gets the args built at the start of this click,
					// carrying controllerId as it was then.
					final UpgradeConfirmListener listener = new UpgradeConfirmListener(this, typeId, args);
					MessageDialog confirmDialog = DialogFactory.createWithMessage(DialogScreen.DialogType.CONFIRMATION, msg, listener);
					confirmDialog.addDismissListener(new UpgradeDismissListener(this));
					confirmDialog.show(getFragmentManager(), "RenneVikView");
				}
				break;
			case 3:
				Bundle bundle = new Bundle();
				bundle.putInt("layout_r_id", R.layout.base_info_dialog);
				bundle.putString("title_txt", titleView.getText()
						.toString());
				Bitmap icon = BitmapHelper.getDevelopmentImage(41, false);
				// A mutable copy of the bitmap goes into the bundle rather than the helper's own
				// instance.
				bundle.putParcelable("item_icon_red_id", icon.copy(icon.getConfig(), true));
				bundle.putString("item_desc", currentItem.getDescription());
				MessageDialog d = DialogFactory.instantiate(BuildInfoDialog.class,
						bundle, null);
				d.show(getFragmentManager(), "info dialog");
				break;
			case 4:
				AvailableResources availableResources = model.getAvailableResources();
				if (availableResources != null && currentItem != null) {
					// Passes each resource's availability minus its cost, so a shortfall is
					// negative: 50 wood available against 80 needed gives -30. Nothing opens if
					// resources or currentItem are null.
					MissingResourcesDialog resourcesDialog = MissingResourcesDialog.newInstance(
							availableResources.getWood() - currentItem.getWood(),
							availableResources.getStone() - currentItem.getStone(),
							availableResources.getIron() - currentItem.getIron(),
                            availableResources.getGold() - currentItem.getGold(),
							controller);
					resourcesDialog.show(getDialogFragmentManager(), "MissingResourcesDialog");
				}
				break;
        }
    }

	@Override
	public final void onTabEntering(Bundle args,
							  TabContent<? extends Serializable, ? extends Controller> tab) {
		// Records the road name under current_road_name_param only when the model has one. A null
		// args is replaced by a new Bundle here.
		if (model != null && model.getName() != null) {
			if (args == null) {
				args = new Bundle();
			}
			args.putString("current_road_name_param", model.getName());
		}
	}

	@Override
	public final void updateContent() {
		// Get currentItem:
		canAfford = true;
		ItemsItem[] items = model.getItems();
		// Without a road or an item list, the details layout and the footer are hidden and the
		// no-road message is shown. Nothing else is updated.
		if (!model.isHasRoad() || items == null) {
			outerLayout.setVisibility(View.GONE);
			noRoadMessage.setVisibility(View.VISIBLE);
			hideFooter();
		} else {
			// Only the first item is shown, and its type id becomes controllerId for later
			// requests.
			currentItem = items[0];
			controllerId = currentItem.getTypeId();
			// set queue
			if (model.getQueue() != null && model.getQueue().length > 0) {
				// TimerQueue:
				if (queueView.timer != null) {
					// Any running timer is cancelled before the view is refilled with the new
					// queue.
					queueView.timer.cancel();
				}

				queueView.setVisibility(View.VISIBLE);
				QueueItem[] queue = model.getQueue();
				queueView.setFragmentManager(getFragmentManager());
				queueView.setController(controller);
				final int availableDiamonds = model.getAvailableDiamonds();
				queueView.setDiamonds(availableDiamonds);
				final boolean underAttack = model.isUnderAttack();
				queueView.setIsUnderAttack(underAttack);
				queueView.setItems(queue);
				// The footer is shown only when the queue has entries.
				showFooter();
			} else {
				queueView.setVisibility(View.GONE);
				hideFooter();
			}
			// update resources
			AvailableResources availableResources = model.getAvailableResources();
			// Update list item layout
				String buildTxt;
				// The label is upgrade or build depending on upgradability, and the max-level text
				// then overrides either one.
				if (currentItem.isUpgradable()) {
					buildTxt = getLocalizedString(R.string.upgrade);
				} else {
					buildTxt = getLocalizedString(R.string.build);
				}
				if (currentItem.isMaxLevel()) {
					constructButton.setEnabled(false);

					buildTxt = getLocalizedString(R.string.imperial_road_max_level);
				} else {
					constructButton.setEnabled(true);
				}
				// This keeps the max-level result above. The later affordability checks are
				// what finally decide whether the button is enabled.
				if (!currentItem.isAvailable() || currentItem.isMaxLevel()) {
					constructButton.setEnabled(false);
				} else {
					constructButton.setEnabled(true);
				}
				constructButton.setText(buildTxt);
				// Each of the four costs is shown and compared with the available amount. Any
				// shortfall colours that cost red, disables the button and clears canAfford.
				// Example: a cost of 120 gold with 100 available turns the gold cost red.
				int goldPrice = currentItem.getGold();
				String priceStr = String.valueOf(goldPrice);
				goldView.setText(priceStr);
				if (goldPrice > availableResources.getGold()) {
					goldView.setTextColor(getResources().getColor(R.color.TextColorRed));
					constructButton.setEnabled(false);
					canAfford = false;
				} else {
					goldView.setTextColor(getResources().getColor(
							R.color.TextColorInDefaultBackground));
				}
				int ironPrice = currentItem.getWood();
				String ironStr = String.valueOf(ironPrice);
				woodView.setText(ironStr);
				if (ironPrice > availableResources.getWood()) {
					woodView.setTextColor(getResources().getColor(R.color.TextColorRed));
					constructButton.setEnabled(false);
					canAfford = false;
				} else {
					woodView.setTextColor(getResources().getColor(
							R.color.TextColorInDefaultBackground));
				}
				int stonePrice = currentItem.getStone();
				String stoneStr = String.valueOf(stonePrice);
				stoneView.setText(stoneStr);
				if (stonePrice > availableResources.getStone()) {
					stoneView.setTextColor(getResources().getColor(R.color.TextColorRed));
					constructButton.setEnabled(false);
					canAfford = false;
				} else {
					stoneView.setTextColor(getResources().getColor(
							R.color.TextColorInDefaultBackground));
				}
				int goldPrice2 = currentItem.getIron();
				String goldStr2 = String.valueOf(goldPrice2);
				ironView.setText(goldStr2);
				if (goldPrice2 > availableResources.getIron()) {
					ironView.setTextColor(getResources().getColor(R.color.TextColorRed));
					constructButton.setEnabled(false);
					canAfford = false;
				} else {
					ironView.setTextColor(getResources().getColor(
							R.color.TextColorInDefaultBackground));
				}
				// The tag is reset to 2 on every update, so an earlier switch to 4 does not carry
				// over.
				constructButton.setTag(2);
				// The button is relabelled and enabled with smaller text when transport is
				// available, some cost is unaffordable and the queue does not hold exactly 4
				// entries. This enabling overrides the affordability checks above.
				if (currentItem.isTransportAvailable() && !canAfford && (model == null || model.getQueue()
                        == null || model.getQueue().length != 4)) {
                    constructButton.setText(R.string.move_and_upgrade);
                    constructButton.setEnabled(true);
                    constructButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                } else {
                    // Otherwise, when something is unaffordable, PelriRelV6App.isChatOpen is set
                    // and the queue is not at 4 entries, the button is retagged 4 and enabled. A
                    // click then opens the missing-resources dialog instead of building.
                    if (!canAfford && PelriRelV6App.isChatOpen) {
                        if (model == null || model.getQueue() == null || model.getQueue().length != 4) {
                            constructButton.setTag(4);
                            constructButton.setEnabled(true);
                        } else {
                            constructButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                    } else {
                        constructButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                }
				String time = currentItem.getBuildTime();
				timeView.setText(time);
				String tratePotential = String.valueOf(currentItem.getTradePotential());
				tradePotentialValue.setText(tratePotential);
				String level = String.valueOf(currentItem.getLevel());
				levelValue.setText(level);
				String income = String.valueOf(currentItem.getTradeGoldIncome());
				actualIncomeValue.setText(income);
				String imperialRoadName = LocaleManager
						.format("%s [%d]", currentItem.getName(), currentItem.getLevel());
				titleView.setText(imperialRoadName);
			// Under attack the footer is hidden. With no queue at all and every build condition
			// met, the button is re-enabled, while any queued entry disables it. An empty but
			// non-null queue leaves the button as set above.
			if (model.isUnderAttack()) {
				hideFooter();
				if (model.getQueue() == null && canAfford && currentItem.isAvailable()
						&& !currentItem.isMaxLevel()) {
					constructButton.setEnabled(true);
				} else if (model.getQueue() != null && model.getQueue().length > 0) {
					constructButton.setEnabled(false);
				}
			}

			if (model.isCanCutShort()) {
				reduceButton.setEnabled(true);
				// Only the "evlavia" source changes the button style. The style is not restored
				// for any other source.
				if ("evlavia".equals(model.getCutShortFrom())) {
					reduceButton.setBackgroundResource(R.drawable.button_green_selector);
				}
			} else {
				reduceButton.setEnabled(false);
			}
			// A null or empty name leaves the previous road name text in place.
			String roadName = model.getName();
			if (roadName != null && !roadName.equals("")) {
				roadNameView.setText(roadName);
			}
		}
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.imperial_road_view;
	}

	/**
	 * Each request bundle carries only controllerId under ID_CONTROLLER, read at the time of the
	 * call.
	 */
	public final Bundle createControllerArgs() {
		Bundle controllerArgs = new Bundle();
		controllerArgs.putInt("ID_CONTROLLER", controllerId);
		return controllerArgs;
	}

	@Override
	public final void loadData(Bundle args) {
		super.loadData(args);
		// Like onErrorCode, this loads only while the fragment is attached and visible, and only
		// after the superclass load.
		if (isAdded() && isVisible()) {
			final Bundle controllerArgs = createControllerArgs();
			ImperialRoadBundleCallback callback = new ImperialRoadBundleCallback(controllerArgs, controller.listener);
			ImperialRoadAsyncService s = AsyncServiceFactory
					.createAsyncService(ImperialRoadAsyncService.class, callback);
			s.load(controllerId);
		}
	}
}
