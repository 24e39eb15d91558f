/*
 * Shows the player's chests as a grid and opens a dialog for the tapped chest. loadItems builds
 * one grid cell per chest, tags each icon with its array index and schedules a countdown per timed
 * chest in the shared timerManager. onClick reads that index back and opens either a barbarian
 * offer dialog, seeded with the live countdown, or a chest info dialog built from the chest's
 * fields. Controller results arrive in onHoldingResult, which reloads the inventory or redraws
 * from the new entity. initViews must run before loadItems because it creates timerManager, and
 * onDestroy cancels every countdown.
 */
package inventory;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ClaimedChestEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;

import app.dialog2.BarbarianOfferDialog;
import app.dialog3.MapHoldingsController;
import app.inventory.InventoryController;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import app.util2.WorldUtil;

/**
 * Inventory view class implementation.
 */
public class InventoryChestTabView extends
		InventoryFragment2<InventoryChestTabEntity, InventoryController> implements
		MapHoldingsController.HoldingResultListener, View.OnClickListener,
		CountdownTimer.CountdownListener {

	/**
	 * Created in initViews and holds one countdown per chest id; onClick reads its remainingMillis
	 * by chest id to give the offer dialog the live time.
	 */
	public CountdownTimer timerManager;

	@Override
	public final String getTitleText() {
		return getLabel(R.string.view_title_inventory);
	}

	@Override
	public final void onErrorCode(int errorCode) {
		// Reloads only while the fragment is attached and shown, so an error that arrives after
		// the user has left starts no load.
		if (isAdded() && isVisible()) {
			controller.loadInventory();
		}
	}

	@Override
	public final void onHoldingResult(Bundle bundle, Object obj) {
		onLanguageChanged();
		BaseEntity model = (BaseEntity) obj;
		handleEntityMessages(model);
		// The checks run in order: a blocking message or a successful chest claim reloads the
		// whole inventory, a fresh chest-tab entity redraws without a new request, and any other
		// result only re-enables the layout.
		if (AbstractView.hasBlockingMessage(model)) {
			controller.loadInventory();
		} else if (obj instanceof ClaimedChestEntity
				&& ((ClaimedChestEntity) obj).isSuccess()) {
			controller.loadInventory();
		} else if (obj instanceof InventoryChestTabEntity) {
			updateView((InventoryChestTabEntity) obj);
		} else {
			enableLayout();
		}

	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		chestContainer.setColumnWidith(false);
		chestContainer.setViewsSameWidth(true);
		controller.updateListener = this;
		// loadItems calls cancelAll on this timer without a null check, so it must not run before
		// initViews.
		timerManager = new CountdownTimer(this);
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		// The tag is the chest index set in loadItems, so it is valid only while model holds
		// the same chest array that built the grid.
		int pos = (Integer) v.getTag();
		// A missing or empty chest array ignores the tap; pos is not range-checked, so it relies
		// on the grid matching the current chest array.
		if (model != null && model.getChests() != null
				&& model.getChests().length > 0) {
			InventoryChestTabEntity.Chest chest = model.getChests()[pos];
			// Category id 23 goes to the barbarian offer dialog; every other category opens the
			// chest info dialog.
			if (chest.getCategoryId() == 23) {
				// Prefer the running countdown (in seconds); fall back to the chest's own time left
				SparseArray<Long> timeLeftById = timerManager.remainingMillis;
				Long remaining = timeLeftById.get(chest.getId());
				long millisUntilFinished = remaining != null ? remaining.longValue() : 0L;
				// Example: 90500 ms left becomes 90 seconds; a missing entry, or less than 1000 ms
				// left, gives 0, and the chest's own getTimeLeft is used instead.
				if (millisUntilFinished > 0) {
					millisUntilFinished = millisUntilFinished / 1000;
				}
				if (millisUntilFinished == 0) {
					millisUntilFinished = chest.getTimeLeft();
				}

				VillageEntity.BarbarianSpecialOfferEntity barbarianOffer = new VillageEntity.BarbarianSpecialOfferEntity();

				barbarianOffer.setChestId(chest.getId());
				barbarianOffer.setPrice(chest.getPrice());
				barbarianOffer.setTimeLeft(millisUntilFinished);
				barbarianOffer.setMaxMultiplier(chest.getMaxMultiplier());
				barbarianOffer.setAvailableDiamonds(model.getAvailableDiamonds());

				BarbarianOfferCallback listener = new BarbarianOfferCallback(this);

				BarbarianOfferDialog dialog = new BarbarianOfferDialog();
				dialog.offer = barbarianOffer;
				dialog.claimListener = listener;

				Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(
						R.string.barbarian_offer_title,
						R.layout.dialog_barbarian_offer, "title_txt_id", "layout_r_id");
				// Adds the canceable flag as false to the helper-built bundle, which already holds
				// the title and layout ids under the two given keys.
				args.putBoolean("canceable", false);
				dialog.setArguments(args);
				dialog.show(getDialogFragmentManager(),
						"barbarian_special_offer_dialog");
			} else {
				int chestId = chest.getId();
				// The title and the open-rarity icon both come from the category id; the chest id
				// is not put in the bundle but goes to ChestInfoCallback.
				String title = getLabel(WorldUtil.getChestNameRes(chest.getCategoryId()));
				int layoutId = R.layout.dialog_chest_info;
				int rarityIcon = GameIconResolver.getChestOpenRarityIcon(chest.getCategoryId());

				Bundle args = new Bundle();
				args.putString("title_txt", title);
				args.putInt("layout_r_id", layoutId);
				args.putInt("chest_count", chest.getCount());
				args.putString("chest_description", chest.getDescription());
				args.putInt("chest_icon", rarityIcon);
				args.putInt("chest_population", chest.getPopulation());
				args.putBoolean("chest_max_happiness", chest.isMaxHappiness());
				args.putBoolean("can_open", chest.isCanOpen());

				// Resources are flattened into one int per kind so the dialog reads plain bundle
				// values; a null resources object would throw here.
				InventoryChestTabEntity.Resource resources = chest.getResources();
				args.putInt("chest_wood",
						resources.getWood());
				args.putInt(
						"chest_iron",
						resources.getIron());
				args.putInt(
						"chest_stone",
						resources.getStone());
				args.putInt(
						"chest_gold",
						resources.getGold());
				args.putInt(
						"chest_archers",
						resources.getArchers());
				args.putInt(
						"chest_spies",
						resources.getSpies());
				args.putInt(
						"chest_carts",
						resources.getCarts());
				args.putInt(
						"chest_premium",
						resources.getPremiumDays());

				// DialogFactory receives the bundle together with a callback bound to this view
				// and the chest id.
				ChestInfoDialog chestInfoDialog = DialogFactory
						.instantiate(ChestInfoDialog.class,
								args, new ChestInfoCallback(this, chestId));
				chestInfoDialog.show(getFragmentManager(), "chest_dialog");
			}


		}
	}

	@Override
	public final void onDestroy() {
		// The null check covers destruction before initViews created the timer.
		if (timerManager != null)
			timerManager.cancelAll();
		super.onDestroy();
	}

	@Override
	public final ArrayList loadItems(Serializable model, LayoutInflater li) {
		InventoryChestTabEntity inventoryChestTabEntity = (InventoryChestTabEntity) model;
        // Stops every countdown from the previous build first, so old tasks stop updating text
        // views that are about to be replaced.
        timerManager.cancelAll();
        InventoryChestTabEntity.Chest[] chests = inventoryChestTabEntity.getChests();
        // No chests gives null rather than an empty list.
        if (chests == null || chests.length == 0) {
            return null;
        }

        ArrayList<View> viewArrayList = new ArrayList<View>();
        for (int i = 0; i < chests.length; i++) {
            InventoryChestTabEntity.Chest chest = chests[i];
            View gridItemView = li.inflate(
                    R.layout.grid_item_inventory_chest, null);

            // The cell gets a fixed string tag while the icon carries the index, and only the icon
            // gets this click listener, so onClick always reads the index tag.
            gridItemView.setTag("inventory_view");
            ImageView icon = (ImageView) gridItemView
                    .findViewById(R.id.chest_item_img);
            icon.setImageResource(GameIconResolver.getChestCloseRarityIcon(chest.getCategoryId()));
            icon.setTag(i);
            icon.setOnClickListener(this);

            if (!chest.isCanOpen()) {
                gridItemView.findViewById(R.id.chest_item_chains)
                        .setVisibility(View.VISIBLE);
            }

            // An icon type of 0 or below leaves the front icon hidden; otherwise the type picks
            // the drawable, and unknown types map to 0.
            int iconType = chest.getIconType();
            if (iconType > 0) {
                icon = (ImageView) gridItemView
                        .findViewById(R.id.chest_item_front_icon);
                int drawableId;
                if (iconType == 3) {
                    // Barbarian chests show the nomad camp level
                    drawableId = GameIconResolver.getBarbarianLevelIcon(chest.getNomadCampLevel());
                } else {
                    switch (iconType) {
                        case 1:
                            drawableId = R.drawable.icon_chest_gift;
                            break;
                        case 2:
                            drawableId = R.drawable.icon_chest_watch;
                            break;
                        case 3:
                            drawableId = GameIconResolver.getBarbarianLevelIcon(0);
                            break;
                        case 4:
                            drawableId = R.drawable.img_premium;
                            break;
                        case 5:
                            drawableId = R.drawable.icon_chest_dice;
                            break;
                        case 6:
                            drawableId = R.drawable.icon_chest_watch_wheel;
                            break;
                        case 7:
                            drawableId = R.drawable.icon_chest_watch_boss;
                            break;
                        default:
                            drawableId = 0;
                            break;
                    }
                }

                int hours = chest.getBonusHours();

                // Types 2, 6 and 7 with bonus hours draw the hours as text over the chosen
                // drawable; for example, type 2 with 12 hours shows 12 on the watch icon, while 0
                // hours falls back to the plain image.
                if ((iconType == 2
                        || iconType == 6
                        || iconType == 7)
                        && hours > 0) {
                    TextView hoursText = (TextView) gridItemView
                            .findViewById(R.id.chest_item_front_icon_tv);
                    hoursText.setBackgroundResource(drawableId);
                    hoursText.setText(String.valueOf(hours));
                    hoursText.setVisibility(View.VISIBLE);
                } else {
                    icon.setImageResource(drawableId);
                    icon.setVisibility(View.VISIBLE);
                }
            }

            if (chest.getPopulation() > 0) {
                icon = (ImageView) gridItemView
                        .findViewById(R.id.chest_item_icon_back);
                icon.setVisibility(View.VISIBLE);
            }

            TextView count = (TextView) gridItemView
                    .findViewById(R.id.chest_item_badge);
            int countValue = chests[i].getCount();
            // The badge appears only for counts of 2 or more; a single chest shows none.
            if (countValue > 1) {
                count.setText(Integer.toString(countValue));
                count.setVisibility(View.VISIBLE);
            }

            if (chest.getTimeLeft() > 0) {
                int chestId = chest.getId();
                // Seconds become milliseconds; the long literal makes the product long, so 90
                // seconds becomes 90000 ms.
                long timeLeft = chest.getTimeLeft() * 1000L;
                TextView timer = (TextView) gridItemView.findViewById(R.id.timer_text_view);
                timer.setVisibility(View.VISIBLE);
                timer.setText(AppUtils.formatDuration(timeLeft, true, true));
                // Any task already registered for this chest id is removed before the new one is
                // scheduled, so the same chest is not counted down twice.
                timerManager.removeTimer(chestId);
                CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(timeLeft, chestId, timer);
                timerManager.schedule(task);
            }

            viewArrayList.add(gridItemView);
        }
        return viewArrayList;
    }
}
