/*
 * Drives an abstract build screen made of a list of buildable items, a build queue strip with
 * boost and reduce buttons, a diamond discount banner and a queue options panel in the footer. A
 * tap on an item row either opens an info dialog or runs a chain of checks (province lock, broken
 * fortress, queued fortress, rights, requirements, full queue, duplicates) before sending a build
 * request through the controller's service for the current category. Queue actions (instant
 * finish, switch, cancel, reduce by ten) go the same way. Server replies come back through
 * onHoldingResult and updateContent, which rebuild the list and queue from the model and clear the
 * shared flags actionInProgress, skipNextUpdate, pendingQueueCount and scrollingToQueue.
 * Subclasses supply the category and the panel's button texts, and lockedSlotCount, set by the
 * feature lock listener, feeds isQueueFull.
 */
package app.build;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ItemAdapter;
import app.alliance7.AllianceResearchScreen;
import app.animation3.AnimationCache;
import app.animation3.FlaPlayer;
import app.build.callbacks.BuildScreenBase;
import app.build.callbacks.BuildScreenItemsCallback;
import app.dialog3.MapHoldingsController;
import app.dialog.ItemDetailDialog;
import app.task.AppUtils;
import featurelock.LockHelper;
import utils.ArrayUtils;
import app.ui.animation.GlowAnimationHelper;
import app.ui.animation.ListScrollListener;
import app.ui.helpers.AppHelper;
import inventory.UseItemsDialog;
import app.mvc.controller.Controller;
import premium2.NotEnoughDiamondsDialog;
import app.quest.GlowLayoutListener;
import app.quest.GlowScrollListener;
import app.quest.QuestGlowHelper;
import app.quest.QuestNavigationData;
import app.settings.OtherSettingsFragment;
import ui.countdown.CountdownTimer;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.custom.view.queue.BaseQueueItem;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueItem;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueOptionsPanel;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.mvc.entity.build.QueueEntry;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils2;

/**
 * Implements the queue view, options panel, holdings, use-items and item-detail listener
 * interfaces, so every callback from those widgets and dialogs lands here and reaches the server
 * through controller.getService(getBuildCategory()).
 */
public abstract class BuildScreenBaseView extends AbstractView<BuildScreenEntity, BuildScreenController> implements CountdownTimer.CountdownListener, BuildQueueOptionsPanel.OptionsPanelListener, BuildQueueView.QueueActionListener, MapHoldingsController.HoldingResultListener, UseItemsDialog.Listener, ItemDetailDialog.ItemSelectListener {
    /**
     * Static, so it is shared by every build screen instance: once a quest hint has been placed on
     * a queue item, later updateContent calls dismiss the quest arrows instead of placing new
     * hints.
     */
    public static boolean sCustomizeHintShown;
    public BuildQueueView buildQueueView;
    /**
     * Guard against a second build tap while one is being handled. It is cleared on every rejected
     * path, when a dialog is dismissed, and by updateContent after a refresh, and also on resume
     * and pause.
     */
    public boolean actionInProgress;
    public BuildQueueOptionsPanel queueOptionsPanel;
    /**
     * Build requests sent since the last refresh. Adding them to the model's queue length in
     * isQueueFull stops extra taps from overfilling the queue before the server answers.
     */
    public int pendingQueueCount = 0;
    /**
     * Queue slots still locked by level rewards, set only by FeatureLockRewardListener: 0, 1 or 2.
     */
    public int lockedSlotCount = 0;
    /**
     * Row to restore after each refresh. It comes from the "position" param at init and from the
     * last item tapped with action 2.
     */
    public int scrollPosition = 0;
    public CountdownTimer queueTimer;
    /**
     * Created on the first discount shown and reused by later refreshes, then stopped in
     * onDestroyView and onDestroy.
     */
    public CountdownTimer discountTimer;
    public ListView itemsListView;
    /**
     * Created lazily on the first full refresh and shared by the reduce and boost buttons of the
     * queue view.
     */
    public BuildScreenClickListener priceListener;
    public BuildListAdapter itemAdapterDelegate;
    public ItemAdapter<BuildScreenEntity.ItemsItem> itemsAdapter;
    public DiamondDiscountBanner diamondBanner;
    public Handler navHandler;
    /**
     * The deferred refresh posted by updateContent. It is kept so a newer refresh or onDestroyView
     * can remove it from navHandler.
     */
    public Runnable pendingScrollRunnable;
    /**
     * True while updateContent is deferred because the queue is laid out. During that time
     * onQueueAction ignores taps on queue items.
     */
    public boolean scrollingToQueue;
    /**
     * Set when a duplicate build is confirmed. Like actionInProgress, it makes the next refresh
     * animate the newest queue entry.
     */
    public boolean skipNextUpdate;
    /**
     * Set once an info dialog is shown. While it is true, further info taps are ignored, so only
     * one info dialog opens at a time.
     */
    public boolean queueDialogOpen;
    /**
     * Reads the ItemTag stored on the tapped row view and ignores any view without one. Action 1
     * opens the info dialog. Action 2 tries to build the item, and every other action value does
     * nothing.
     */
    public final View.OnClickListener itemClickListener = v -> {
        Object tag = v.getTag(R.id.CLICK_INFO_KET);
        if (!(tag instanceof BuildListAdapter.ItemTag)) return;
        BuildListAdapter.ItemTag itemTag = (BuildListAdapter.ItemTag) tag;
        BuildScreenEntity.ItemsItem itemsItem = itemTag.item;
        switch (itemTag.action) {
            case 1:
                if (queueDialogOpen) return;
                playSoundFx();
                BuildInfoDialog infoDialog = BuildInfoDialog.newInstance(itemsItem);
                infoDialog.callback = new PricesDialogCallback(this, itemsItem);
                infoDialog.addDismissListener(new ModalDismissListener(this));
                infoDialog.itemListener = this;
                infoDialog.show(getFragmentManager(), "dialog");
                queueDialogOpen = true;
                break;
            case 2:
                // A build tap only proceeds when no other action is pending. Each branch below
                // either sends a request (cleared later by updateContent) or clears the flag
                // itself.
                if (actionInProgress) return;
                playSoundFx();
                actionInProgress = true;
                int category = getBuildCategory();

                // Check if province is locked
                if (model.getProvinceLocked() && (getBuildCategory() == 3 || getBuildCategory() == 4)) {
                    showError(R.string.notification_province_locked);
                    actionInProgress = false;
                } else if (itemsItem.getFotressBroken() && itemsItem.getId2() == BuildScreenEntity.BuildingType.FORTRESS.getId()) {
                    GuideDialog.newInstance(getLabel(R.string.town_hall_broken_fortress),
                            getString(R.string.repair), 0, new RepairDialogListener(this)).show(getChildFragmentManager(), "BrokenFortressDialog");
                    actionInProgress = false;
                } else if (itemsItem.getFotressBroken() && itemsItem.getId2() == BuildScreenEntity.BuildingType.TOWERS.getId()) {
                    GuideDialog.newInstance(getLabel(R.string.town_hall_broken_fortress_towers),
                            getString(R.string.repair), 0, new RepairDialogListener(this)).show(getChildFragmentManager(), "BrokenFortressDialog");
                    actionInProgress = false;
                } else if (itemsItem.getId2() == BuildScreenEntity.BuildingType.TOWERS.getId() || itemsItem.getId2() == BuildScreenEntity.BuildingType.MOAT.getId()) {

                    // Check if Fortress is included in the queue
                    BuildScreenEntity.QueueItem[] queue = model.getQueue();
                    boolean hasFortressInQueue = false;

                    if (queue != null && queue.length != 0) {
                        for (BuildScreenEntity.QueueItem queueItem : queue) {
                            if (queueItem.getTypeId() == BuildScreenEntity.BuildingType.FORTRESS.getId()) {
                                hasFortressInQueue = true;
                                String msg = getLabel(R.string.confirm_fortress_build_msg);
                                BuildConfirmListener listener = new BuildConfirmListener(this, category, itemsItem);
                                MessageDialog dialog = DialogFactory.createWithMessage(DialogScreen.DialogType.CONFIRMATION, msg, listener);
                                dialog.show(getFragmentManager(), "dialog");
                                break;
                            }
                        }
                    }
                    // With no fortress queued, towers and moat go through the same rights checks
                    // as every other item.
                    if (!hasFortressInQueue) {
                        if (PelriRelV6App.isSpecialType(PelriRelV6App.currentType) && !model.getHasRights()) {
                            showBlockingErrorDialog(model.getNoRightsMessage());
                            actionInProgress = false;
                        } else if (this instanceof AllianceResearchScreen && !model.getHasRights()) {
                            showBlockingErrorDialog(model.getNoRightsMessage());
                            actionInProgress = false;
                        } else {
                            checkAlignedIndestructibleColonyStatus(itemsItem,category);
                        }
                    }
                } else if (PelriRelV6App.isSpecialType(PelriRelV6App.currentType) && !model.getHasRights()) {
                    showBlockingErrorDialog(model.getNoRightsMessage());
                    actionInProgress = false;
                } else if (this instanceof AllianceResearchScreen && !model.getHasRights()) {
                    showBlockingErrorDialog(model.getNoRightsMessage());
                    actionInProgress = false;
                } else {
                    checkAlignedIndestructibleColonyStatus(itemsItem,category);
                }
                // Remember which item was clicked so the list can scroll back to it
                scrollPosition = itemTag.position;
                break;
        }
    };

    /**
     * Final gate before a build request, checked in this order: trade route info, then
     * requirements or queue limits, then confirmations. A request is sent directly only when
     * confirmations are off or no queued entry shares the item's type. Fortress items above the
     * next level 4 always ask for confirmation when confirmations are on. Example: level 4 gives
     * 5, which is over 4, so the upgrade message is shown; level 3 gives 4, which goes to the
     * duplicate check.
     */
    private void checkAlignedIndestructibleColonyStatus(BuildScreenEntity.ItemsItem itemsItem,int category) {
        if (itemsItem.getAlignedIndestructibleColony() && itemsItem.getId2() == BuildScreenEntity.BuildingType.TRADE_ROUTE.getId()) {
            Bundle extraData = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.dialog_title_default,
                    R.string.trade_route_aligned_indestructible_colony, "title_txt_id", "msg_txt_id");
            extraData.putInt("icon_r_id", R.drawable.img_system_messages_neutral);
            DialogFactory.applyTypeDefaults(DialogScreen.DialogType.NONE, extraData);
            MessageDialog offerDialog = DialogFactory.create(extraData, null);
            offerDialog.show(getDialogFragmentManager(), "Info");
            // Only an info dialog is shown here and no request is sent, so the guard is released
            // at once.
            actionInProgress = false;
        } else if ((itemsItem.getRequirements() != null || (itemsItem.getHasMissingRequirements() && !itemsItem.getTransportAvailable()))
                || isQueueFull() || (model.getUnderAttack() && model.getQueue() != null && model.getQueue().length > 0)) {
            showMissingRequirementsDialog(itemsItem);
        } else {
            boolean confInd = OtherSettingsFragment.isConfirmationsEnabled();
            if (itemsItem.getId2() == BuildScreenEntity.BuildingType.FORTRESS.getId() ||
                    itemsItem.getId2() == BuildScreenEntity.BuildingType.ALLIANCE_FORTRESS.getId()) {
                int level = itemsItem.getLevel() + 1;
                if (confInd) {
                    boolean duplicate = false;

                    if (level > 4) {
                        confirmAddToQueue(String.format(getLabel(R.string.town_hall_fortress_upgrade_msg)), category, itemsItem);
                    } else {
                        // Existing duplicate check
                        BuildScreenEntity.QueueItem[] queue = model.getQueue();
                        if (queue != null) {
                            for (BuildScreenEntity.QueueItem queueItem : queue) {
                                if (queueItem.getTypeId() == itemsItem.getId2()) {
                                    duplicate = true;

                                    // The message describes the level the new entry would reach.
                                    // The clone keeps the listed item's level unchanged. Example:
                                    // level 2 gives a clone at level 3.
                                    int newLevelDup = itemsItem.getLevel() + 1;
                                    BuildScreenEntity.ItemsItem temp = itemsItem.clone();
                                    temp.setLevel(newLevelDup);
                                    String msg = BuildListAdapter.describeItem(temp);

                                    confirmAddToQueue(
                                            LocaleManager.format(getString(R.string.notification_add_duplicate_to_queue), msg),
                                            category, itemsItem
                                    );
                                    // Stops at the first entry of the same type, so only one
                                    // confirmation dialog opens.
                                    break;
                                }
                            }
                        }

                        if (!duplicate) {
                            buildItem(category, itemsItem);
                        }
                    }
                } else {
                    buildItem(category, itemsItem);
                }
            } else {
                // For non-fortress items the duplicate scan only runs with confirmations on. With
                // them off, duplicate stays false and the build is sent straight away.
                boolean duplicate = false;
                if (confInd) {
                    BuildScreenEntity.QueueItem[] queue = model.getQueue();
                    if (queue != null) {
                        for (BuildScreenEntity.QueueItem queueItem : queue) {
                            if (queueItem.getTypeId() == itemsItem.getId2()) {
                                duplicate = true;

                                int newLevel = itemsItem.getLevel() + 1;
                                BuildScreenEntity.ItemsItem temp = itemsItem.clone();
                                temp.setLevel(newLevel);
                                String msg = BuildListAdapter.describeItem(temp);

                                confirmAddToQueue(
                                        LocaleManager.format(getString(R.string.notification_add_duplicate_to_queue), msg),
                                        category, itemsItem
                                );
                                break;
                            }
                        }
                    }
                }

                if (!duplicate) {
                    buildItem(category, itemsItem);
                }
            }
        }
    }

    /**
     * Packs the item's missing resources, requirements and availability time into the bundle read
     * by RequirementsFragment, then releases the action guard, since nothing is sent to the
     * server.
     */
    private void showMissingRequirementsDialog(BuildScreenEntity.ItemsItem itemsItem) {
        playSoundFx();
        Bundle data = new Bundle();

        data.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements);
        data.putSerializable("item_reqs", itemsItem.getRequirements());
        data.putLong("missing_wood", itemsItem.getMissingWood());
        data.putLong("missing_stone", itemsItem.getMissingStone());
        data.putLong("missing_iron", itemsItem.getMissingIron());
        data.putLong("missing_gold", itemsItem.getMissingGold());
        data.putString("available_after", itemsItem.getAvailableAfter());
        // An attack with a non-empty queue takes precedence over a full queue as the extra
        // requirement. Otherwise the flag follows isQueueFull, while the full-queue text is set
        // either way.
        if(model.getUnderAttack() && model.getQueue() != null && model.getQueue().length > 0) {
            data.putBoolean("has_other_requirements", true);
            data.putString("other_requirements_description", getResources().getString(R.string.under_attack_msg));
        } else {
            data.putBoolean("has_other_requirements", isQueueFull());
            data.putString("other_requirements_description", getResources().getString(R.string.full_queue));
        }

        int currentCategory = getBuildCategory();
        // Categories 8 and 0 are marked as alliance context, the same pair that updateContent
        // treats specially for imperial items.
        if(currentCategory == 8 || currentCategory == 0) {
            data.putBoolean("alliance_context", true);
        }

        data.putBoolean("is_in_tutorial",isInTutorial);
        ItemDetailDialog dialog = DialogFactory.instantiate(RequirementsFragment.class, data, new ConfirmDialogListener(this));
        dialog.itemListener = this;
        dialog.show(getFragmentManager(), ArrayUtils.getFragmentTag(this));
        actionInProgress = false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_build_screen;
    }

    /**
     * Refreshes the whole screen from the model. When the queue view reports all items laid out,
     * the list and queue rebuild is put off: a runnable retries updateContent after 100 ms and
     * reapplies feature locks. The banner, quest and glow steps after the if/else run on both
     * paths.
     */
    @Override
    public void updateContent() {
        // An open options panel refers to queue entries that are about to be replaced, so it is
        // closed first.
        if (queueOptionsPanel.getVisibility() == View.VISIBLE) {
            queueOptionsPanel.onCloseClicked();
        }

        if (buildQueueView.areAllItemsLaidOut()) {
            scrollingToQueue = true;

            // Only one deferred refresh is kept. An earlier one still waiting is removed before
            // the new one is posted.
            if(pendingScrollRunnable != null) {
                navHandler.removeCallbacks(pendingScrollRunnable);
            }

            pendingScrollRunnable = () -> {
                updateContent();

                if(featureLockManager != null) {
                    featureLockManager.applyLocks(PelriRelV6App.lockedFeatures);
                }
            };

            navHandler.postDelayed(pendingScrollRunnable, 100);
        } else {
            // The fresh model already contains the requests that were sent, so the pending count
            // restarts from zero.
            pendingQueueCount = 0;
            itemsAdapter.setItems(model.getItems());
            itemsListView.setSelection(scrollPosition);

            // For categories 8 and 0 the imperial items are dropped from the model, so the boost
            // button and image below stay hidden there.
            if (getBuildCategory() == 8 || getBuildCategory() == 0) {
                model.setImperialItems(null);
            }

            if (priceListener == null) {
                priceListener = new BuildScreenClickListener(this);
            }

            boolean canCutShort = model.getCanCutShort();
            String cutShortFrom = model.getCutShortFrom();
            ImperialItem[] imperialItems = model.getImperialItems();
            // The divider is hidden first and shown again only if the reduce button or the boost
            // button ends up visible.
            buildQueueView.divider.setVisibility(View.GONE);
            if (canCutShort) {
                // The reduce button gets the green style only when cutShortFrom equals "evlavia".
                // Any other value, including null, gets the default style.
                if (cutShortFrom != null && cutShortFrom.equals("evlavia")) {
                    buildQueueView.reduceButton.setBackgroundResource(R.drawable.button_green_selector);
                } else {
                    buildQueueView.reduceButton.setBackgroundResource(R.drawable.button_default_selector);
                }
                buildQueueView.reduceButton.setSoundResId(R.raw.btn_10_mins_less);
                buildQueueView.reduceButton.setVisibility(View.VISIBLE);
                buildQueueView.reduceButton.setOnClickListener(priceListener);
                buildQueueView.divider.setVisibility(View.VISIBLE);
            } else {
                buildQueueView.reduceButton.setVisibility(View.GONE);
            }
            if (imperialItems != null && imperialItems.length > 0) {
                buildQueueView.divider.setVisibility(View.VISIBLE);
                buildQueueView.boostButton.setVisibility(View.VISIBLE);
                buildQueueView.boostButton.setOnClickListener(priceListener);
                buildQueueView.boostImage.setVisibility(View.VISIBLE);
                // Only the first imperial item's image is shown. The dummy drawable is displayed
                // until loading succeeds and also when it fails, and loading is skipped for a null
                // URL.
                String imageUrl = imperialItems[0].getImage();
                int iconSize = buildQueueView.getResources().getDimensionPixelSize(R.dimen.dp35);
                buildQueueView.boostImage.setImageResourceId(R.drawable.dummy);
                buildQueueView.boostImage.setFailedImage(R.drawable.dummy);
                if (imageUrl != null) {
                    buildQueueView.boostImage.loadImage(iconSize, iconSize, imageUrl);
                }
            } else {
                buildQueueView.boostButton.setVisibility(View.GONE);
                buildQueueView.boostImage.setVisibility(View.GONE);
            }

            // The shared queue timer is stopped before setItems replaces the queue items it was
            // counting for.
            if (buildQueueView.timer != null) {
                buildQueueView.timer.stop();
            }
            buildQueueView.setItems(model.getQueue());

            // Hide the queue item actions when the player has no rights
            if (PelriRelV6App.isSpecialType(PelriRelV6App.currentType) && !model.getHasRights()) {
                List<BuildQueueItem> itemsList = buildQueueView.items;

                if (itemsList != null) {
                    for (BaseQueueItem item : itemsList) {
                        item.hideDiamondCost();
                        item.settingsButton.setVisibility(View.GONE);
                    }
                }
            }

            if (buildQueueView.getItems() != null) {
                // The selection is cleared only when cutting short is available.
                if (buildQueueView != null
                        && buildQueueView.getItems() != null
                        && queueOptionsPanel != null
                        && model != null
                        && model.getCanCutShort()) {
                    buildQueueView.clearSelection();
                }

                buildQueueView.hideUnusedSettings();

                // After a build tap or a confirmed duplicate, scans the queue from the end and
                // animates the last item that has an entity, which marks the newest entry.
                if (actionInProgress || skipNextUpdate) {
                    List<BuildQueueItem> items = buildQueueView.items;

                    if (items != null) {
                        for (int i = items.size() - 1; i >= 0; i--) {
                            BuildQueueItem item = items.get(i);

                            if (item != null && item.getEntity() != null) {
                                item.startAnimation();
                                break;
                            }
                        }
                    }
                }
            }

            // The flags are cleared here, which frees the build guard that item taps left set.
            actionInProgress = false;
            skipNextUpdate = false;
            scrollingToQueue = false;
        }

        // The discount's time left is in seconds and the banner countdown takes milliseconds.
        // Example: 90 seconds gives 90000 ms.
        BuildScreenEntity.DiamondDiscount diamondDiscount = model.getDiamondDiscount();
        if (diamondDiscount != null) {
            String discount = diamondDiscount.getDiamondDiscountPercent();
            String message = diamondDiscount.getTitle();
            long timeLeft = diamondDiscount.getTimeLeft();
            diamondBanner.setContent(discount, message);
            if (discountTimer == null) {
                discountTimer = new CountdownTimer(this, false);
            }
            diamondBanner.startCountdown(timeLeft * 1000, discountTimer);
            diamondBanner.setVisibility(View.VISIBLE);
        } else {
            diamondBanner.setVisibility(View.GONE);
        }

        // Quest - navigate to the correct build item
        QuestNavigationData navData = QuestNavigationData.getInstance();
        // A quest hint is placed only while navigation data holds a method above 0 and no hint has
        // been shown yet.
        if (navData.method > 0 && !sCustomizeHintShown) {
            boolean QueueItemFound = false;
            List<BuildQueueItem> buildQueueItems = buildQueueView.getItems();

            if (buildQueueItems != null) {
                for (BuildQueueItem item : buildQueueItems) {
                    // Queue type ids are compared as strings with questType.
                    if (String.valueOf(item.getTypeId()).equals(navData.questType)) {
                        // Quest item is already in the build queue, show hint on it
                        final Button nowButton = item.getNowButton();

                        if (nowButton.getVisibility() == View.VISIBLE) {
                            ViewUtils2.runWhenLaidOut(nowButton, new ButtonUpdateListener(this, nowButton));
                            QueueItemFound = true;
                        }

                        // Set even when the now button is hidden, so this queue entry is not
                        // checked again on later refreshes.
                        sCustomizeHintShown = true;
                        break;
                    }
                }
            }

            if (!QueueItemFound) {
                // Quest item is not in the build queue, show hints on screen's list
                int firstIndex = itemsListView.getFirstVisiblePosition() - itemsListView.getHeaderViewsCount();
                for (int i = 0; i < itemsAdapter.getCount(); i++) {
                    if (String.valueOf(itemsAdapter.getItem(i).getId2()).equals(navData.questType)) {
                        QuestGlowHelper helper = navHelper;
                        int relativeIndex = i - firstIndex;
                        ListView lvWrapper = itemsListView;

                        final SparseArray<FlaPlayer> aliases = getAnimations();

                        lvWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new GlowLayoutListener(helper, lvWrapper, relativeIndex, aliases));
                        // ListView keeps only one scroll listener, so when several rows match, the
                        // last match's listener is the one that stays.
                        lvWrapper.setOnScrollListener(new GlowScrollListener(helper, relativeIndex, aliases));
                    }
                }
            }
        } else if (sCustomizeHintShown) {
            // After a hint has been shown, later refreshes remove the quest arrows.
            navHelper.dismissArrows();
        }

        GlowAnimationHelper glowHelper = GlowAnimationHelper.getInstance();

        // pendingRows holds a building type id set by onBuildingTypeSelected, and 0 means none.
        // The matching row is scrolled to and glowed after the next layout. Resetting it to 0
        // makes this happen only once.
        if (glowHelper.pendingRows > 0) {
            for (int i = 0; i < itemsAdapter.getCount(); i++) {
                if (itemsAdapter.getItem(i).getId2() == glowHelper.pendingRows) {
                    ListView lvWrapper = itemsListView;
                    final SparseArray<FlaPlayer> aliases = getAnimations();

                    // Scroll
                    lvWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ListScrollListener(glowHelper, lvWrapper, i, aliases));
                    glowHelper.pendingRows = 0;
                }
            }
        }
    }

    public final boolean hasPendingUpdate() {
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        actionInProgress = false;
    }

    @Override
    public final void onPauseCleanup() {
        super.onPauseCleanup();
        actionInProgress = false;
    }

    /**
     * Must run before updateContent: it creates the options panel, queue view wiring, adapter,
     * handler and quest helper that updateContent uses unguarded. The queue view starts hidden and
     * the adapter starts empty until a model arrives.
     */
    @Override
    public void initViews(View view) {
        // Registered as the update listener so onItemUse's callback can refresh this view.
        controller.updateListener = this;
        queueTimer = new CountdownTimer(this);
        queueOptionsPanel = new BuildQueueOptionsPanel(view.getContext(), null);
        queueOptionsPanel.setStartButtonTextId(getStartButtonTextId());
        queueOptionsPanel.setCancelButtonTextId(getCancelButtonTextId());
        queueOptionsPanel.setOnOptionsPanelClickListener(this);
        queueOptionsPanel.setShowRulesAvailable(false);
        baseViewFooter.addView(queueOptionsPanel);
        // The panel's own reduce button is hidden. Reducing is offered through the queue view's
        // reduce button, which updateContent wires to priceListener.
        queueOptionsPanel.setShouldHideReduceButton(true);

        diamondBanner = (DiamondDiscountBanner) view.findViewById(R.id.diamond_discount_banner);
        buildQueueView = (BuildQueueView) view.findViewById(R.id.build_queue);
        buildQueueView.setVisibility(View.GONE);
        buildQueueView.setQueueActionListener(this);
        buildQueueView.setTimer(queueTimer);

        itemAdapterDelegate = new BuildListAdapter(view.getContext(), itemClickListener, this);
        itemsAdapter = new ItemAdapter<>(view.getContext(), itemAdapterDelegate, new BuildScreenEntity.ItemsItem[0]);
        itemsListView = (ListView) view.findViewById(R.id.items_container);
        itemsListView.setAdapter(itemsAdapter);

        // Restores the scroll row passed by the caller. updateContent applies it with
        // setSelection.
        if (params != null && params.containsKey("position")) {
            scrollPosition = params.getInt("position");
        }

        // Quest navigation animations
        navHandler = new Handler();
        navHelper = new QuestGlowHelper();

        // Preloads the two glow animations that the quest hints and row glows play.
        AnimationCache.loadAnimation(R.raw.button_lightning_glow_blue);
        AnimationCache.loadAnimation(R.raw.build_glow_square);
    }

    @Override
    public final void onDestroyView() {
        // Cleanup Quest resources
        if (navHandler != null  && pendingScrollRunnable != null) {
            navHandler.removeCallbacks(pendingScrollRunnable);
        }

        // Cleanup queue timer
        if (queueTimer != null) {
            queueTimer.stop();
            queueTimer = null;
        }

        // Cleanup discount timer
        if (discountTimer != null) {
            discountTimer.stop();
            discountTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Cleanup queue timer
        if (queueTimer != null) {
            queueTimer.stop();
            queueTimer = null;
        }

        // Cleanup discount timer
        if (discountTimer != null) {
            discountTimer.stop();
            discountTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onHoldingResult(Bundle data, Object response) {
        onLanguageChanged();
        BaseEntity entity = (BaseEntity) response;
        handleEntityMessages(entity);
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }
        if (response instanceof BuildScreenPricesEntity) {
            BuildScreenPricesEntity prices = (BuildScreenPricesEntity) response;
            BuildScreenBase detailsController = AppUtils.newHelperFor(BuildPricesDialog.class);
            detailsController.listener = (Controller.ControllerCallbacks) getActivity();
            BuildPricesDialog holdingsDialog = DialogFactory.instantiateWithData(BuildPricesDialog.class, prices, detailsController, data, null);
            holdingsDialog.addDismissListener(new BuildDismissListener(BuildScreenBaseView.this));
            holdingsDialog.show(getDialogFragmentManager(), "BuildScreenPricesDialog");
        } else if (response instanceof BuildScreenEntity) {
            updateView((BuildScreenEntity) response);
        }
    }

    public final BuildScreenEntity getModelEntity() {
        return model;
    }

    public final boolean isQueueFull() {
        // Full when queued entries plus builds sent but not yet confirmed reach 4 minus locked
        // slots. Example: 3 queued, 1 pending, 0 locked gives 4 == 4, so full. With 2 locked, 2
        // queued is enough. Uses >=, so a count above the limit also reads as full.
        return pendingQueueCount + ((model.getQueue() != null) ? model.getQueue().length : 0) >= 4 - lockedSlotCount;
    }

    @Override
    public final void onOptionsShown() {
        // The panel sits in the footer, which onOptionsHidden hides again.
        showFooter();
    }

    @Override
    public final void onConfirm() {
        controller.loadHotOffers2();
    }

    @Override
    public final void onQueueAction(int viewType, QueueEntry entity, BuildQueueItem item) {
        if (scrollingToQueue) {
            return;
        }
        if (pendingQueueCount > 0) {
            return;
        }
        int available = model.getAvailableDiamonds();
        int cost = entity.getDiamondCost();
        if (available >= cost) {
            item.startAnimation();
            instantBuildItem(getBuildCategory(), entity.getId());
            item.nowButton.setEnabled(false);
        } else {
            Bundle args;
            // Category 8 and special types build the dialog arguments by hand with a donate button
            // and the alliance holding flag. Other screens use NotEnoughDiamondsDialog's own
            // arguments.
            if(getBuildCategory() == 8 || PelriRelV6App.isSpecialType(PelriRelV6App.currentType)){
                args = AppHelper.buildBundle("positive_bnt_txt_id", R.string.donate, "positive_bnt", true);
                args.putInt("title_txt_id", R.string.not_enough_diamons);
                args.putInt("available_diamonds", available);
                args.putInt("layout_r_id_scrollable", R.layout.premium_buy_diamonds_dialog);
                args.putInt("cost_in_diamonds", cost);
                args.putBoolean("alliance_holding", true);
            }else {
                args = NotEnoughDiamondsDialog.newInstance(cost, available);
            }
            MessageDialog notEnoughDialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class, args, new TreasuryDialogListener(this));
            notEnoughDialog.addDismissListener(new BuildCloseListener(this));
            notEnoughDialog.show(getFragmentManager(), "DIAMONDS");
        }
    }

    @Override
    public final void onStartItem(int category, QueueEntry item) {
        int itemId = item.getId();
        switchQueueItem(getBuildCategory(), itemId);
    }

    @Override
    public final void onCancelItem(int category, QueueEntry entity) {
        final QueueEntry item = entity;

        if (OtherSettingsFragment.isConfirmationsEnabled()) {
            Bundle dialogData = CancelItemDialog.newArguments(entity);
            MessageDialog confirmDialog = DialogFactory.instantiate(CancelItemDialog.class, dialogData, (dialog, params, button) -> {
                if (button == 111) {
                    int id = item.getId();
                    if (isItemInQueue(item)) {
                        cancelQueueItem(getBuildCategory(), id);
                    } else {
                        showError(R.string.construction_finished_text);
                    }
                }
            });
            confirmDialog.addDismissListener(dialog -> hideContent());
            confirmDialog.show(getFragmentManager(), "dialog");
        } else {
            int id = item.getId();
            if (isItemInQueue(item)) {
                cancelQueueItem(getBuildCategory(), id);
            } else {
                showError(R.string.construction_finished_text);
            }
        }

    }

    /**
     * Compares each queue item with the entry through QueueEntry.equals. A null queue gives false.
     */
    public final boolean isItemInQueue(QueueEntry entity) {
        boolean inQueue = false;
        BuildScreenEntity.QueueItem[] queue = model.getQueue();
        if (queue != null) {
            for (int i = 0, length = queue.length; i < length; i++) {
                BuildScreenEntity.QueueItem qItem = queue[i];
                if (entity.equals(qItem)) {
                    inQueue = true;
                    break;
                }
            }
        }
        return inQueue;
    }

    @Override
    public final void onOptionsHidden() {
        buildQueueView.clearSelection();
        hideFooter();
    }

    @Override
    public final void onEntityClicked(QueueEntry item) {
        int queueItemPosition = 0;
        for (BuildQueueItem queueItem : buildQueueView.getItems()) {
            if (queueItem.getEntity() !=null && queueItem.getEntity().equals(item) && (item.getAvailableOptions().getCanCancel()
                    || item.getAvailableOptions().getCanSwitch() || item.getAvailableOptions().getCanFastEnd() || (model.getCanCutShort() && queueItemPosition == 0))) {
                if (queueItem.settingsClicked){
                    queueItem.setSettingsActivated(false);
                    queueOptionsPanel.onCloseClicked();
                    queueItem.setSettingsButtonClicked(false);
                }else {
                    updateQueueSelection(0, queueItemPosition, item, buildQueueView, true);
                    buildQueueView.clearSelection();
                    queueItem.setSettingsActivated(true);
                    queueItem.setSettingsButtonClicked(true);
                }
                break;
            }
            queueItemPosition++;
        }
    }

    public boolean isOwnerVisible() {
        return false;
    }

    @Override
    public void onRulesClicked() {

    }

    /**
     * Only the selected flag and the entry are used: true shows the panel for the entry with view
     * type 0, and false closes it.
     */
    public final void updateQueueSelection(int viewType, int position, QueueEntry item, BuildQueueView queueView, boolean selected) {
        if (!selected) {
            queueOptionsPanel.onCloseClicked();
        } else {
            queueOptionsPanel.showFor(0,  item);
        }
    }

    @Override
    public final void onItemBuy(ImperialItem item) {

        if (model.getAvailableDiamonds() >= item.getDiamondsCost()) {
            ArrayList<Integer> itemsListinBag = new ArrayList<>();

            ImperialItem[] itemsInBag = model.getImperialItems();

            for (ImperialItem i : itemsInBag) {
                itemsListinBag.add(i.getType());
            }

            AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                    new BuildScreenItemsCallback(controller.listener, model, getBuildCategory())).fastBuy(item.getType(), 1, item.getItemQuantity(), itemsListinBag);
            reloadWithBundle(params);
        } else {
            long available = model.getAvailableDiamonds();
            showNotEnoughDiamondsDialog(item.getDiamondsCost(), available);
        }
    }

    @Override
    public final void onItemUse(ImperialItem item, boolean isConfirmed) {
        BuildScreenController controller = this.controller;
        BuildScreenController.BuildScreenOldParams bundle = new BuildScreenController.BuildScreenOldParams(getBuildCategory());
        AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
                new UpdateAsyncServiceCallback(controller.listener, controller.updateListener)).useItem(item, bundle);
    }

    @Override
    public final void onBuildingTypeSelected(int typeId) {
        GlowAnimationHelper glowHelper = GlowAnimationHelper.getInstance();
        glowHelper.pendingRows = typeId;
        glowHelper.glowShown = false;
        int rowType = GlowAnimationHelper.rowTypes.get(typeId);
        switch (rowType) {
            case 1:
                controller.openBuildScreen(UniversityFragment.class, 1);
                break;
            case 2:
                controller.openBuildScreen(MilitaryUniversityFragment.class, 2);
                break;
            case 3:
                controller.openBuildScreen(EconomyScreen.class, 3);
                break;
            case 4:
                controller.openBuildScreen(MilitaryConstructionsFragment.class, 4);
                break;
        }
    }

    public final boolean isTutorialActive() {
        return false;
    }

    @Override
    public final void onErrorCode(int errorCode) {
        if (this.isAdded() && this.isVisible()) {
            loadCategory(getBuildCategory());
        }
    }

    /**
     * Reloads using the caller's bundle as request params. loadCategory instead builds a bundle
     * holding just "category".
     */
    public final void reloadWithBundle(Bundle bundle) {
        int category = getBuildCategory();
        BuildScreenController.createService(category, bundle, controller.listener).load(category);
    }

    public void loadCategory(int category) {
        BuildScreenController.createService(category,
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(category, "category"), controller.listener).load(category);
    }

    /**
     * Button 111 confirms. Setting skipNextUpdate makes the next refresh animate the new entry.
     * The dismiss listener hides the content and frees the build guard whether or not the user
     * confirmed.
     */
    public final void confirmAddToQueue(String message, int category, BuildScreenEntity.ItemsItem item) {
        MessageDialog confirmDialog = DialogFactory.createWithMessage(DialogScreen.DialogType.CONFIRMATION, message,
                (dialog, bundle, button) -> {
                    if (button == 111) {
                        skipNextUpdate = true;
                        buildItem(category, item);
                    }
                });
        confirmDialog.addDismissListener(dialog -> {
            hideContent();
            actionInProgress = false;
        });
        confirmDialog.show(getFragmentManager(), "dialog");
    }

    public void switchQueueItem(int categoryId, int itemId) {
        controller.getService(categoryId).doSwitch(categoryId, itemId);
    }

    public void instantBuildItem(int categoryId, int itemId) {
        controller.getService(categoryId).doInstant(categoryId, itemId);
    }

    public void reduceQueueItem() {
        int category = getBuildCategory();
        controller.getService(category).reduceItem(category);
    }

    @Override
    public final void onReduceByTen() {
        reduceQueueItem();
    }

    public void buildItem(final int categoryId, BuildScreenEntity.ItemsItem newItem) {
        // Counts a request sent but not yet reflected in the model, so isQueueFull and
        // onQueueAction see it. updateContent sets it back to 0 when it rebuilds the
        // list.
        pendingQueueCount++;
        controller.getService(categoryId).buildItem(categoryId, newItem.getId2(), 1);
    }

    public void cancelQueueItem(int categoryId, int buildingType) {
        controller.getService(categoryId).cancelItem(categoryId, buildingType);
    }

    public abstract int getItemDisplayId(BuildScreenEntity.ItemsItem item);

    /**
     * Category sent with every service call. Values 0, 3, 4 and 8 get special handling in this
     * class.
     */
    public abstract int getBuildCategory();

    public abstract int getStartButtonTextId();

    public abstract int getCancelButtonTextId();

    @Override
    public final LockHelper createFeatureLockListener() {
        return new FeatureLockRewardListener();
    }

    /**
     * Reacts to the two queue-slot rewards. It updates lockedSlotCount, the look of the matching
     * empty slot in the first queue row, and where that slot's clicks go.
     */
    public final class FeatureLockRewardListener extends LockHelper {

        @Override
        public final void init() {
        }

        @Override
        public final LevelsReward[] getRewardsList() {
            return new LevelsReward[]{LevelsReward.DEVELOPMENT_QUEUE_SLOT_3,
                    LevelsReward.DEVELOPMENT_QUEUE_SLOT_4};
        }

        @Override
        public final void onRewardLockChanged(LevelsReward reward, GlobalData.LockedFeatureInfo info, boolean isUnlocked) {
            // Without a first row, nothing is changed, not even lockedSlotCount.
            final ViewGroup row1 = buildQueueView.getFirstRow();
            if (row1 == null) {
                return;
            }

            // Queue slot position depends on the reward's ordinal
            final int viewPosition;
            // Ordinals 8 and 11 map to slot 2 (1 in right-to-left layouts) and a count of 2.
            // Ordinal 9 maps to slot 3 (0 in right-to-left layouts) and a count of 1, unless the
            // count is already 2. Any other ordinal resets the count and returns.
            switch (reward.ordinal()) {
                case 8:
                case 11:
                    viewPosition = LocaleManager.rtl ? 1 : 2;
                    lockedSlotCount = 2;
                    break;
                case 9:
                    viewPosition = LocaleManager.rtl ? 0 : 3;
                    lockedSlotCount = lockedSlotCount != 2 ? 1 : 2;
                    break;
                default:
                    lockedSlotCount = 0;
                    return;
            }

            // When the flag is false the count drops to 0. Example: ordinal 9 with the flag true
            // and a count of 0 gives 1, so isQueueFull's limit becomes 3.
            if (!isUnlocked) {
                lockedSlotCount = 0;
            }

            View queueItem = row1.getChildAt(viewPosition);
            if (queueItem == null) {
                return;
            }

            ImageView slotTile = (ImageView) queueItem.findViewById(R.id.build_screen_queue_imageview_empty_slot);
            if (slotTile != null) {
                Drawable background = slotTile.getDrawable();
                if (background != null) {
                    // When the flag is true the slot image is grayed. When it is false, saturation
                    // 1 restores normal colour.
                    if (isUnlocked) {
                        BitmapHelper.applyGrayscale(background);
                    } else {
                        final ColorMatrix matrix = android.support.v4.media.SharedHelpers.saturationMatrix(1f);
                        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                        // mutate() gives this drawable its own state, so the filter does not
                        // spread to other drawables loaded from the same resource.
                        background.mutate().setColorFilter(filter);
                    }
                }
            }

            LockHelper.setPadlockVisible(queueItem.findViewById(R.id.padlock_circle), isUnlocked);

            View clickArea = queueItem.findViewById(R.id.build_screen_queue_container_icon_and_level);
            // When the flag is true, taps on the slot go to lockViews with the reward info.
            // Otherwise the click listener is removed.
            if (isUnlocked) {
                lockViews(reward, info, getFragmentManager(), clickArea);
            } else {
                clickArea.setOnClickListener(null);
            }
        }
    }

}
