/*
 * Screen for sending the model's spies to a target, with optional inventory items and a slider
 * that picks how many to send. initViews binds the views and registers with the controller.
 * updateContent renders the model. onClick moves between a select-units footer and a send footer,
 * and sends scouts through WorldBossAsyncService, either normally or finished now for diamonds.
 * The item dialogs and their listeners share the adapter, the model and the pendingReload flag,
 * and clearContent turns that flag into one reload of the scouting data.
 */
package app.greatpeople.select;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapters.InventoryItemAdapter;
import app.build.GuideDialog;
import crafting.MissingResourcesDialog;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.service.callbacks.BundleResultCallback;
import app.service.callbacks.FinishNowCallback;
import app.service.callbacks.HotOffersLoader;
import app.service.callbacks.ScoutingAttackCallback;
import app.shop.ItemDialog;
import inventory.UseItemsDialog;
import animation.BitmapDrawableWrapper;
import utils.IdUtils;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class ScoutingAttackFragment extends AbstractView<ScoutingAttackEntity, HotOffersLoader> implements
        InventoryItemAdapter.InventoryListener, View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public RecyclerView itemsRecycler;
    public InventoryItemAdapter itemsAdapter;
    public ImageView unitIcon;
    public RelativeLayout unitLayout;
    public TextView selectedCountText;
    public TextView unitCountText;
    public ImageView selectedUnitIcon;
    public ViewGroup footerSendLayout;
    public ViewGroup footerSelectUnitsLayout;
    public ImageView footerTopDivider;
    /**
     * Defaults to 0 and is replaced from the params in updateContent; it goes with every send and
     * every reload.
     */
    public int targetType = 0;
    public CustomSlider unitSlider;
    /**
     * Changes only when the footer select button commits the slider value; validateSelection needs
     * it above zero before anything is sent.
     */
    public int selectedCount;
    public TextView priceText;
    public Button nowButton;
    /**
     * Set by ItemUseDialogListener, cleared by updateContent and consumed by clearContent.
     */
    public boolean pendingReload;

    public ScoutingAttackFragment() {
        baseFooterLayout = R.layout.attack_tower_of_knowledge_footer;
    }

    /**
     * These static accessors give the controller, model and params to ItemUseDialogListener; the
     * model ones return it as Serializable, so callers cast it back to ScoutingAttackEntity.
     */
    public static Controller controllerForReload(ScoutingAttackFragment fragment) {
        return fragment.controller;
    }

    public static Serializable entityForDiamonds(ScoutingAttackFragment fragment) {
        return fragment.model;
    }

    public static Serializable entityForItems(ScoutingAttackFragment fragment) {
        return fragment.model;
    }

    public static Serializable entityForItemBuy(ScoutingAttackFragment fragment) {
        return fragment.model;
    }

    public static Bundle paramsForItemBuy(ScoutingAttackFragment fragment) {
        return fragment.params;
    }

    public static Controller controllerForItemBuy(ScoutingAttackFragment fragment) {
        return fragment.controller;
    }

    public static Serializable entityForDiamondCheck(ScoutingAttackFragment fragment) {
        return fragment.model;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return true;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.world_boss_send_mission);
    }

    @Override
    public final void initViews(View view) {
        itemsRecycler = view.findViewById(R.id.items_recycler);
        // A zero change duration makes rebinding items on each updateContent instant instead of
        // cross-faded.
        itemsRecycler.getItemAnimator().setChangeDuration(0);

        // Right-to-left locales stack the list from its end; the cast relies on the recycler
        // already having a LinearLayoutManager.
        if (LocaleManager.rtl) {
            ((LinearLayoutManager) itemsRecycler.getLayoutManager()).setStackFromEnd(true);
        }

        // Starts with no data, which updateContent fills; this fragment receives the adapter's
        // item callbacks.
        itemsAdapter = new InventoryItemAdapter(this.getContext(), null, this,
                getResources().getDimensionPixelSize(R.dimen.dp55));
        itemsRecycler.setAdapter(itemsAdapter);

        unitLayout = view.findViewById(R.id.unit_layout);
        unitLayout.setOnClickListener(this);
        selectedCountText = view.findViewById(R.id.textViewSelectedCount);
        unitIcon = view.findViewById(R.id.imageViewIcon);
        unitCountText = view.findViewById(R.id.textViewCount);
        selectedUnitIcon = view.findViewById(R.id.unitSelectedIcon);
        // The screen opens in choose-count mode: select footer and selection marker shown, send
        // footer hidden, slider at 0.
        selectedUnitIcon.setVisibility(View.VISIBLE);
        footerSendLayout = view.findViewById(R.id.footer_send);
        footerSendLayout.setVisibility(View.GONE);
        priceText = view.findViewById(R.id.price_now);
        nowButton = view.findViewById(R.id.now_button);
        nowButton.setOnClickListener(this);
        Button sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        footerSelectUnitsLayout = view.findViewById(R.id.footer_select_units_layout);
        footerSelectUnitsLayout.setVisibility(View.VISIBLE);
        unitSlider = view.findViewById(R.id.custom_slider);
        unitSlider.setValue(0);
        Button footerSelectButton = view.findViewById(R.id.footer_select_button);
        footerSelectButton.setOnClickListener(this);
        Button footerCancelButton = view.findViewById(R.id.footer_cancel_button);
        footerCancelButton.setOnClickListener(this);
        footerTopDivider = view.findViewById(R.id.footer_top_divider);

        // Registers this view with the controller once the views it touches are bound.
        controller.view = this;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.attack_tower_of_kwoledge;
    }


    @Override
    public final void onClick(View v) {

        // Read on every click, though only the now and send branches use it.
        long gold = model.getGold();
        if (v.getId() == R.id.now_button) {
            // Negative gold opens MissingResourcesDialog and returns before validation or any
            // request.
            if (gold < 0) {
                MissingResourcesDialog dialog = MissingResourcesDialog.newInstance(0, 0, 0, gold, controller);
                dialog.show(getDialogFragmentManager(), "MissingResourcesDialog");
                return;
            }
            if (!validateSelection()) return;

            long availableDiamonds = model.getAvailableDiamonds();
            // Example: a cost of 20 with 25 diamonds sends with finish-now true; with 15 diamonds
            // the dialog shows 20 against 15.
            if (availableDiamonds >= model.getFastEndDiamondCost()) {
                // The screen is disabled before the request goes out; enableLayout runs again in
                // onHoldingResult on an error and from ScoutDialogDismissListener.
                disableLayout();
                disableRootView();
                HashMap<Integer, Integer> itemCounts = collectItemCounts();
                // Both send paths build the same request and differ only in this true flag, passed
                // to the callback and the service, against false for the send button.
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                        new FinishNowCallback(controller, controller.listener, true)).sendScoutsToTower(
                        targetType,
                        true,
                        selectedCount,
                        itemCounts
                );

            } else {
                showNotEnoughDiamondsDialog(model.getFastEndDiamondCost(), availableDiamonds);
            }
        } else if (v.getId() == R.id.send_button) {
            if (gold < 0) {
                MissingResourcesDialog dialog = MissingResourcesDialog
                        .newInstance(0, 0, 0, gold, controller);
                dialog.show(getDialogFragmentManager(), "MissingResourcesDialog");
                return;
            }
            if (!validateSelection()) return;

            disableLayout();
            disableRootView();
            HashMap<Integer, Integer> itemCounts = collectItemCounts();
            AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                    new FinishNowCallback(controller, controller.listener, false)).sendScoutsToTower(
                    targetType,
                    false,
                    selectedCount,
                    itemCounts
            );

        } else if (v.getId() == R.id.footer_select_button) {
            // Commits the slider: with a value of 1200 the label shows it grouped and the send
            // footer appears; with 0 the select footer stays.
            selectedUnitIcon.setVisibility(View.GONE);
            int sliderValue = unitSlider.getValue();
            selectedCountText.setText(NumberUtils.groupingFormat.format(sliderValue));
            selectedCount = sliderValue;

            if (sliderValue > 0) {
                footerSendLayout.setVisibility(View.VISIBLE);
                footerSelectUnitsLayout.setVisibility(View.GONE);
                selectedCountText.setVisibility(View.VISIBLE);

            } else {
                // selectedCount was just set to a value of 0 or less, so this check always fails
                // here, shows the guide dialog and hides content.
                if (!validateSelection()) {
                    hideContent();
                }

                footerSendLayout.setVisibility(View.GONE);
                footerSelectUnitsLayout.setVisibility(View.VISIBLE);
                selectedCountText.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.footer_cancel_button) {
            // Cancel leaves the slider value uncommitted; the send footer returns only if a count
            // was committed earlier, and either way the select footer closes.
            if (selectedCount != 0) {
                footerTopDivider.setVisibility(View.VISIBLE);
                footerSendLayout.setVisibility(View.VISIBLE);

            } else {
                footerTopDivider.setVisibility(View.GONE);
            }
            selectedUnitIcon.setVisibility(View.GONE);
            footerSelectUnitsLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.unit_layout) {
            footerTopDivider.setVisibility(View.VISIBLE);
            // The selection marker's visibility doubles as the mode flag, so each tap toggles
            // between send mode and select mode.
            if (selectedUnitIcon.getVisibility() == View.VISIBLE) {
                footerSendLayout.setVisibility(View.VISIBLE);
                footerSelectUnitsLayout.setVisibility(View.GONE);
                selectedUnitIcon.setVisibility(View.GONE);

            } else {
                footerSendLayout.setVisibility(View.GONE);
                footerSelectUnitsLayout.setVisibility(View.VISIBLE);
                selectedUnitIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // The reload runs after the base class clears content, once per flag, for the current
        // targetType.
        if (pendingReload) {
            pendingReload = false;
            AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                    new ScoutingAttackCallback(params, controller.listener)).loadScoutingAttack(targetType);
        }
    }

    @Override
    public final void updateContent() {
        // The target type is read only when the key is present, so an earlier value survives
        // params without it.
        if (params != null) {
            if (params.containsKey("TARGET_TYPE"))
                targetType = params.getInt("TARGET_TYPE", 0);
        }
        // Null or empty items hide the list as INVISIBLE, which keeps its space in the layout.
        if (model.getIoItems() != null && model.getIoItems().length > 0) {
            itemsRecycler.setVisibility(View.VISIBLE);

            // Collects each owned item's type in order and passes them as an int array next to the
            // items, with an empty placeholder array.
            ArrayList<Integer> equippedItems = new ArrayList<>();
            for (ImperialItem e: model.getIoItems()) {
                equippedItems.add(e.getType());
            }
            int[] itemIds = IdUtils.toIntArray(equippedItems);
            itemsAdapter.setData(model.getIoItems(), itemIds, new DeploymentEntity.PlaceholderIoItem[0]);
        } else {
            itemsRecycler.setVisibility(View.INVISIBLE);
        }
        // Fresh content cancels any pending reload, so clearContent will not fetch again.
        pendingReload = false;

        ArmyItem spies = model.getSpies();
        if (spies != null) {
            String type = spies.getType();
            getActivity();
            Bitmap bitmap = BitmapHelper.getUnitBitmap(type, false);
            unitIcon.setImageDrawable(new BitmapDrawableWrapper(getResources(), bitmap));

            // Only a committed count above zero is shown; otherwise the label is hidden.
            if (selectedCount > 0) {
                // The label shows selectedCount, the count that is sent.
                selectedCountText.setText(NumberUtils.groupingFormat.format(selectedCount));
                selectedCountText.setVisibility(View.VISIBLE);
            } else {
                selectedCountText.setVisibility(View.GONE);
            }
            unitCountText.setText(NumberUtils.groupingFormat.format(spies.getCount()));
            unitLayout.setVisibility(View.VISIBLE);

        } else {
            unitLayout.setVisibility(View.GONE);
        }

        // The slider maximum follows the spy count, so 500 spies allow 0 to 500. Without spies the
        // footer is hidden and the slider is zeroed.
        ArmyItem spies1 = model.getSpies();
        if (spies1 != null) {
            unitSlider.setMaxValue(spies1.getCount());
            unitSlider.setActualMaxValue(spies1.getCount());

        } else {
            hideFooter();
            unitSlider.setValue(0);
            unitSlider.setMaxValue(0);
            unitSlider.setActualMaxValue(0);
        }

        // The fast-end price and the now button appear only when the model allows it.
        if (model.canFastEnd()) {
            priceText.setText(NumberUtils.groupingFormat.format(model.getFastEndDiamondCost()));
            priceText.setVisibility(View.VISIBLE);
            nowButton.setVisibility(View.VISIBLE);
        } else {
            priceText.setVisibility(View.GONE);
            nowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each selected item's type to its quantity. A later item of the same type overwrites an
     * earlier one, so types 7 with quantities 2 then 3 give {7=3}.
     */
    public final HashMap<Integer, Integer> collectItemCounts() {
        List<ImperialItem> inventoryItems = itemsAdapter.getSelectedItems();
        HashMap<Integer, Integer> itemCounts = new HashMap<>();
        for (ImperialItem i : inventoryItems) {
            itemCounts.put(i.getType(), i.getItemQuantity());
        }
        return itemCounts;
    }

    @Override
    public final void onItemSelected(ImperialItem placeholder, int itemType) {
        // Offers only the owned items whose type matches the tapped slot; the dialog's listener
        // equips the choice and its dismiss listener restores the screen.
        ImperialItem[] owned = model.getIoItems();
        List<ImperialItem> items = new ArrayList<>();
        for (ImperialItem i: owned) {
            if (i.getType() == itemType) {
                items.add(i);
            }
        }
        UseItemsDialog d = UseItemsDialog.newInstance(
                items.toArray(new ImperialItem[items.size()]),
                null,
                R.string.equip
        );
        d.equippedItem = null;
        d.noItemsAvailable = true;
        d.listener = new ItemUseSelectionListener(this);
        d.addDismissListener(new ScoutDialogDismissListener(this));
        d.show(getChildFragmentManager(), "UseImperialItemsDialog");
    }

    @Override
    public final void onItemsBound() {
        // nothing
    }

    @Override
    public final void onItemUnavailable(ImperialItem placeholder) {
        ImperialItem item = placeholder;
        // Opens a buyable item dialog whose button callback is ItemUseDialogListener for this
        // item.
        ItemDialog dialog = ItemDialog.newInstance(item, -1);
        dialog.canBuy = true;
        dialog.callback = new ItemUseDialogListener(this, item);
        dialog.addDismissListener(new DialogDismissListener(this));
        dialog.show(getFragmentManager(), "item_dialog_tag");
    }

    @Override
    public final void onHoldingResult(Bundle params, Object result) {
        // Only BaseEntity results are handled; messages are shown first, and an error hides
        // content and re-enables the layout.
        if (result != null && result instanceof BaseEntity) {
            BaseEntity entity = (BaseEntity) result;
            handleEntityMessages(entity);
            if (entity.hasError()) {
                hideContent();
                enableLayout();
            } else if (result instanceof RequestResultEntity) {
                // Without params or the key, the result counts as finish-now and shows the empty
                // state; otherwise a first message of type 1 loads personal missions with this
                // fragment's params.
                boolean isFinishNow = params != null ? params.getBoolean("is_finish_now", true) : true;
                if (isFinishNow) {
                    showEmpty();
                } else if (entity.hasMessages() && entity.getMessages()[0].getType() == 1) {
                    AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                            new BundleResultCallback(this.params, controller.listener)).loadPersonalMissions();
                }
            }
        }
    }

    @Override
    public final void showBlockingErrorDialog(String message) {
        // The footer is hidden before the base class shows the blocking error.
        hideFooter();
        super.showBlockingErrorDialog(message);
    }

    public final boolean validateSelection() {
        // With nothing committed, shows a guide dialog, which closes only on repair_btn, and
        // returns false so callers stop.
        if (selectedCount <= 0) {
            GuideDialog.newInstance(getString(R.string.world_boss_not_selected_soldiers),
                getString(R.string.ok), R.drawable.img_advisor_punish, new MessageDialog.ButtonListener() {
                    @Override
                    public void onButtonClicked(MessageDialog dialog, Bundle params, int buttonId) {
                        if (buttonId == R.id.repair_btn) {
                            dialog.dismiss();
                        }
                    }
                }).show(getChildFragmentManager(), "dialog");
            return false;
        }
        return true;
    }

}
