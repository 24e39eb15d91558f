/*
 * Runs the deployment screen, which moves units between the garrison and the field, shows fortress
 * statistics, picks a defensive formation, and lets inventory items be used or equipped.
 * updateContent copies the DeploymentEntity model into the widgets and also computes
 * freeGarrisonCount. selectUnit later reads freeGarrisonCount to size the move slider, so it
 * depends on updateContent having run first. Clicks build a fresh DeploymentAsyncService whose
 * callback wraps controller.listener, and the server result is handled there rather than in this
 * class. The units list is shared in place with unitsAdapter, and listener is always cast to
 * DeploymentStepHandler to drive step prompts around the slider and move button.
 */
package commandcenter.deployment;

import app.ui.helpers.AppHelper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.adapters.InventoryItemAdapter;
import app.deployment.DeploymentResultCallbackThree;
import app.deployment.DeploymentResultCallbackOne;
import app.deployment.DeploymentClearingCallback;
import app.deployment.DeploymentResultCallbackFour;
import app.deployment.DeploymentPresenter;
import app.deployment.DeploymentResultCallbackTwo;
import app.dialog3.MapHoldingsController;
import app.shop.ItemDialog;
import app.tutorial2.DeploymentStepHandler;
import utils.IdUtils;
import inventory.UseItemsDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Acts as the listener for its own unit rows, button clicks, slider changes, inventory item taps
 * and holding results, so every user action on the screen is routed back into this one view.
 */
public class DeploymentView extends AbstractView<DeploymentEntity, DeploymentPresenter>
        implements DeploymentAdapter.DeploymentListener,
        View.OnClickListener,
        CustomSlider.OnSliderValueChangedListener,
        InventoryItemAdapter.InventoryListener,
        MapHoldingsController.HoldingResultListener {

    public RecyclerView itemsRecycler;
    public InventoryItemAdapter itemsAdapter;
    public View headerDivider;
    public ViewGroup headerContainer;
    public TextView fortressText;
    public TextView towersText;
    public TextView moatText;
    public TextView curtainWallText;
    public TextView hitPoints1Text;
    public TextView hitPoints2Text;
    public TextView garrisonedText;
    public TextView limitText;
    public TextView freeGarrisonText;
    public Button allOnFieldButton;
    public TextView defensiveFormationLabel;
    public EditText defensiveFormationEdit;
    public ExpandableHeightListView unitsListView;
    public TextView emptyText;
    public DeploymentAdapter unitsAdapter;
    public CustomSlider slider;
    public Button moveButton;
    /**
     * The same list instance is handed to unitsAdapter in initViews; updateContent clears and
     * refills it in place before notifying the adapter, so assigning a new list here would leave
     * the adapter showing stale rows.
     */
    public ArrayList<UnitInfo> units;
    /**
     * Set by selectUnit and read by the move button and by onValueChanged; it stays null until a
     * unit has been selected.
     */
    public String selectedType;
    public int selectedMaxCount;
    /**
     * Mode 1 uses the move-in label and caps the slider by free garrison space; mode 2 uses the
     * move-out label and caps it only by selectedMaxCount.
     */
    public int selectedMode;
    /**
     * Array positions double as picker values and as the Integer tag stored on
     * defensiveFormationEdit, so the two must refer to the same array.
     */
    public DeploymentEntity.FormationsItem[] formations;
    /**
     * Stays 0 until updateContent sees a non-zero fortress level; while it is 0 or below, the mode
     * 1 slider maximum is 0.
     */
    public int freeGarrisonCount = 0;

    public RelativeLayout totalArmyLayout;
    public TextView totalArmyText;
    public LinearLayout containerLayout;
    public TextView inTradePostText;
    public LinearLayout garrisonHeaderPart;
    public Button allInGarrisonButton;
    public TextView moatLabel;
    public TextView hitPointsLabel1;
    public TextView curtainWallLabel;
    /**
     * updateContent clears this flag; onResume clears it before starting a load, so each time it
     * is set only one reload runs.
     */
    public boolean needsReload;

    public interface DeploymentListener {
    }

    /**
     * Every use casts this field to DeploymentStepHandler, so any object assigned here must be of
     * that type or the cast fails.
     */
    public DeploymentListener listener;

    @Override
    public final int getLayoutId() {
        return R.layout.view_command_center_deployment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; initHeader inflates baseHeaderLayout only when it is non-zero.
        this.baseHeaderLayout = R.layout.deployment_item_holder;
        this.baseFooterLayout = R.layout.footer_command_center_deployment;
    }

    @Override
    public final void initViews(View parent) {
        // Gives the presenter this view before any widget is wired.
        this.controller.view = this;
        itemsRecycler = parent.findViewById(R.id.items_recycler);
        // Starts with no data; updateContent supplies items through setData, but only when the
        // model has at least one item.
        itemsAdapter = new InventoryItemAdapter(getContext(), null, this, 0);
        itemsRecycler.setAdapter(itemsAdapter);
        IOButton useBtn = parent.findViewById(R.id.use_button);
        useBtn.setOnClickListener(this);
        headerDivider = parent.findViewById(R.id.deployment_header_divider);
        fortressText = parent.findViewById(R.id.deployment_fortress);
        towersText = parent.findViewById(R.id.deployment_towers);
        moatText = parent.findViewById(R.id.deployment_moat);
        curtainWallText = parent.findViewById(R.id.deployment_curtain_wall);
        hitPoints1Text = parent.findViewById(R.id.deployment_hit_points_1);
        hitPoints2Text = parent.findViewById(R.id.deployment_hit_points_2);
        garrisonedText = parent.findViewById(R.id.deployment_garrisoned);
        limitText = parent.findViewById(R.id.deployment_limit);
        freeGarrisonText = parent.findViewById(R.id.deployment_free_garrison);
        allOnFieldButton = parent.findViewById(R.id.deployment_all_on_field_btn);
        allOnFieldButton.setOnClickListener(this);
        defensiveFormationLabel = parent.findViewById(R.id.deployment_defensive_formation_lbl);
        defensiveFormationEdit = parent.findViewById(R.id.deployment_defensive_formation_et);
        defensiveFormationEdit.setOnClickListener(this);
        emptyText = parent.findViewById(R.id.deployment_empty);
        units = new ArrayList<>();
        // Shares the units list with this view, so refilling units and calling
        // notifyDataSetChanged is enough to redraw the rows.
        unitsAdapter = new DeploymentAdapter(getActivity(), units, this, getActivity().getLayoutInflater());
        unitsListView = parent.findViewById(R.id.deployment_units_lv);
        unitsListView.setAdapter(unitsAdapter);
        unitsListView.setEmptyView(emptyText);
        slider = parent.findViewById(R.id.deployment_slider);
        slider.setOnSliderValueChangedListener(this);
        moveButton = parent.findViewById(R.id.deployment_move_btn);
        moveButton.setOnClickListener(this);

        Button cancelButton = parent.findViewById(R.id.deployment_cancel_btn);
        cancelButton.setOnClickListener(this);

        // Must come after unitsAdapter is created, because the hideFooter override resets and
        // notifies that adapter.
        hideFooter();

        headerContainer = parent.findViewById(R.id.deployment_header);
        totalArmyLayout = parent.findViewById(R.id.deployment_total_army_layout);
        totalArmyText = parent.findViewById(R.id.deployment_total_army);
        containerLayout = parent.findViewById(R.id.deployment_container_layout);
        inTradePostText = parent.findViewById(R.id.deployment_in_trade_post);
        garrisonHeaderPart = parent.findViewById(R.id.deployment_header_garrison_part);
        moatLabel = parent.findViewById(R.id.deployment_moat_lbl);
        hitPointsLabel1 = parent.findViewById(R.id.deployment_hit_points_lbl_1);
        curtainWallLabel = parent.findViewById(R.id.deployment_curtain_wall_lbl);
        allInGarrisonButton = parent.findViewById(R.id.deployment_all_in_garrison);
        allInGarrisonButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        // When the model denies rights and carries a message, every click, cancel included, shows
        // the notice and stops; the click sound has already played by then.
        if (model != null && !model.getHasRights() && model.getNoRightsErrorMessage() != null) {
            showNoticeDialog();
            return;
        }
        if (v.getId() == R.id.deployment_all_on_field_btn) {
            // Each action builds a new service with its own callback type, so the server result is
            // handled by that callback through controller.listener and not in this method.
            AsyncServiceFactory.createAsyncService(
                    DeploymentAsyncService.class, new DeploymentResultCallbackOne(controller.listener)).deployAllOnField();
        } else if (v.getId() == R.id.deployment_defensive_formation_et) {
            // The tag is the formations index that updateContent stored for the current formation;
            // it becomes the picker's initial selection.
            int selected = (int) defensiveFormationEdit.getTag();
            // Each picker value pairs a formation name with its array index, so the chosen value
            // maps straight back to a formations entry.
            PickerDialogValue[] values = new PickerDialogValue[formations.length];
            for (int i = 0; i < formations.length; i++) {
                String formationName = formations[i].getName();
                values[i] = new PickerDialogValue(formationName, i);
            }
            DialogScreen dialog = DialogFactory.createPickerWithTitleId(
                    R.string.command_center_deployment_defensive_formation,
                    R.string.command_center_deployment_set,
                    values,
                    selected,
                    new FormationPickerListener(this));
            dialog.show(getFragmentManager(), "dialog");
        } else if (v.getId() == R.id.deployment_move_btn) {
            // A slider value of 0, which is also the only possible value when the maximum is 0,
            // shows an error instead of sending a request.
            int count = slider.getValue();
            if (count > 0) {
                AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class,
                        new DeploymentResultCallbackTwo(controller.listener))
                        .moveArmy(selectedType, selectedMode, count);
                // Hiding the footer right after the request also clears both row selections in
                // unitsAdapter.
                hideFooter();
            } else {
                showError(R.string.command_center_deployment_error);
            }
        } else if (v.getId() == R.id.deployment_cancel_btn) {
            // Cancelling closes the footer and keyboard, then tells the step handler that moving
            // was toggled back on.
            hideFooter();
            hideKeyboard();
            if (listener != null) {
                ((DeploymentStepHandler) listener).onMoveToggled(true);
            }
        } else if (v.getId() == R.id.deployment_all_in_garrison) {
            AsyncServiceFactory.createAsyncService(
                    DeploymentAsyncService.class, new DeploymentResultCallbackThree(controller.listener)).allInGarrison();
        } else if (v.getId() == R.id.use_button) {
            // Selected items are sent together with the "defence" string; with nothing selected,
            // the content is cleared, the layout re-enabled and a neutral toast shown.
            ArrayList<ImperialItem> items = itemsAdapter.getSelectedItems();
            if (items.size() > 0) {
                AsyncServiceFactory.createAsyncService(
                        DeploymentAsyncService.class, new DeploymentClearingCallback(controller.listener, items)).useItems(items, "defence");
            } else {
                clearContent();
                enableLayout();
                showStyledToast(R.drawable.img_system_messages_neutral, getString(R.string.no_items_selected));
            }
        }
    }

    @Override
    public final void onValueChanged(int progress) {
        // Acts only when a step handler is attached and the selected unit is "s1" in mode 1.
        // Reaching the slider maximum reveals the move button; any lower value, unless the handler
        // was dismissed, resets the handler's arrow state, disables the move button and reports
        // the slider as released.
        if (listener != null && selectedType.equalsIgnoreCase("s1") && selectedMode == 1) {
            if (progress == slider.getMaxValue()) {
                ((DeploymentStepHandler) listener).showMoveButton(getView());
            } else {
                View view = getView();
                DeploymentStepHandler stepHandler = (DeploymentStepHandler) listener;
                if (!stepHandler.dismissed) {
                    stepHandler.dismissArrows();
                    stepHandler.sliderDeployed = false;
                    stepHandler.arrowActive = false;
                    view.findViewById(R.id.deployment_move_btn).setEnabled(false);
                    stepHandler.onSliderReleased(view);
                }
            }
        }
    }

    @Override
    public final boolean handlesBack() {
        // Returns true so back presses are offered to this view.
        return true;
    }

    @Override
    public final void updateContent() {
        // Clears any unit selection left from the previous data before the widgets are refilled.
        hideFooter();
        // The item header is hidden when there are no items, when the app-wide currentType is 4,
        // 21 or 22, or during the tutorial.
        if (model.getImperialItems() == null || model.getImperialItems().length == 0 || PelriRelV6App.currentType == 4
                || PelriRelV6App.currentType == 22
                || PelriRelV6App.currentType == 21
                || isInTutorial) {
            hideHeader();
        } else {
            showHeader();
        }
        // Pedestal order lists placeholder types first, without duplicates, followed by the types
        // of items not already covered. For example, placeholders of types 3, 3, 5 and items of
        // types 5, 7, 7 give 3, 5, 7, 7, because leftovers are not deduplicated.
        int[] promoPedestalIds;
        DeploymentEntity.PlaceholderIoItem[] pedestalItems = model.getPlaceholdersIOItems();
        if (pedestalItems != null) {
            ArrayList<Integer> pedestalTypes = new ArrayList<>();
            for (DeploymentEntity.PlaceholderIoItem item : pedestalItems) {
                if (!pedestalTypes.contains(item.getType())) {
                    pedestalTypes.add(item.getType());
                }
            }
            ArrayList<ImperialItem> leftovers = new ArrayList<>();
            if (model.getImperialItems() != null) {
                for (ImperialItem item : model.getImperialItems()) {
                    if (!pedestalTypes.contains(item.getType())) {
                        leftovers.add(item);
                    }
                }
            }
            for (ImperialItem item : leftovers) {
                pedestalTypes.add(item.getType());
            }
            promoPedestalIds = IdUtils.toIntArray(pedestalTypes);
        } else {
            // Without placeholders, the item types are used in model order, duplicates included.
            ArrayList<Integer> pedestalTypes = new ArrayList<>();
            if (model.getImperialItems() != null) {
                for (ImperialItem item : model.getImperialItems()) {
                    pedestalTypes.add(item.getType());
                }
            }
            promoPedestalIds = IdUtils.toIntArray(pedestalTypes);
        }
        // Falls back to an empty array so setData never receives null placeholders.
        DeploymentEntity.PlaceholderIoItem[] promoItems = model.getPlaceholdersIOItems();
        if (promoItems == null) {
            promoItems = new DeploymentEntity.PlaceholderIoItem[0];
        }
        // When there are no items, the adapter keeps whatever data it had before; the header is
        // hidden in that case anyway.
        if (model.getImperialItems() != null && model.getImperialItems().length > 0) {
            itemsAdapter.setData(model.getImperialItems(), promoPedestalIds, promoItems);
        }
        needsReload = false;
        // A fortress level of 0 hides every content block and skips the rest, so
        // freeGarrisonCount, the formations and the units list are left unchanged.
        if (model.getFortressLevel() == 0) {
            headerContainer.setVisibility(View.GONE);
            headerDivider.setVisibility(View.GONE);
            totalArmyLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            inTradePostText.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        } else {
            headerContainer.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
            totalArmyLayout.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            inTradePostText.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

            // The total army row is shown only for currentType 5 or 7, which matches the branch
            // that fills totalArmyText below.
            if (PelriRelV6App.currentType == 5
                    || PelriRelV6App.currentType == 7) {
                totalArmyLayout.setVisibility(View.VISIBLE);
            } else {
                totalArmyLayout.setVisibility(View.GONE);
            }

            // Type 4 hides the formation, garrison header and moat, and uses the first hit points
            // field; other types show those and use the second field.
            if (PelriRelV6App.currentType == 4) {
                defensiveFormationLabel.setVisibility(View.GONE);
                defensiveFormationEdit.setVisibility(View.GONE);
                garrisonHeaderPart.setVisibility(View.GONE);
                moatLabel.setVisibility(View.GONE);
                moatText.setVisibility(View.GONE);
                hitPointsLabel1.setVisibility(View.VISIBLE);
                hitPoints1Text.setVisibility(View.VISIBLE);
            } else {
                defensiveFormationLabel.setVisibility(View.VISIBLE);
                defensiveFormationEdit.setVisibility(View.VISIBLE);
                garrisonHeaderPart.setVisibility(View.VISIBLE);
                moatLabel.setVisibility(View.VISIBLE);
                moatText.setVisibility(View.VISIBLE);
                hitPointsLabel1.setVisibility(View.GONE);
                hitPoints1Text.setVisibility(View.GONE);
            }

            inTradePostText.setVisibility(View.GONE);
            // Curtain wall is hidden for type 4 and for special types; its level is only written
            // in the non-special branch below, to match.
            if (PelriRelV6App.currentType == 4 || PelriRelV6App.isSpecialType(PelriRelV6App.currentType)) {
                curtainWallLabel.setVisibility(View.GONE);
                curtainWallText.setVisibility(View.GONE);
            } else {
                curtainWallLabel.setVisibility(View.VISIBLE);
                curtainWallText.setVisibility(View.VISIBLE);
            }
            int fortress = model.getFortressLevel();
            fortressText.setText(NumberUtils.groupingFormat.format(fortress));
            int towers = model.getTowerCount();
            AppHelper.setFormattedText(towers, NumberUtils.groupingFormat, towersText);
            // The hit points arrive as a string; a null or non-numeric value makes Long.parseLong
            // throw.
            long hitPoints = Long.parseLong(model.getFortressHitPoints());
            if (PelriRelV6App.currentType == 4) {
                hitPoints1Text.setText(NumberUtils.formatShort(hitPoints));
            } else {
                hitPoints2Text.setText(NumberUtils.formatShort(hitPoints));
                int moat = model.getMoatLevel();
                AppHelper.setFormattedText(moat, NumberUtils.groupingFormat, moatText);
                if (!PelriRelV6App.isSpecialType(PelriRelV6App.currentType)) {
                    int curtain = model.getCurtainWallLevel();
                    AppHelper.setFormattedText(curtain, NumberUtils.groupingFormat, curtainWallText);
                }
            }
            int garrisoned = model.getGarrisonUnitCount();
            AppHelper.setFormattedText(garrisoned, NumberUtils.groupingFormat, garrisonedText);
            int limit = model.getGarriosonLimit();
            limitText.setText(NumberUtils.groupingFormat.format(limit));
            // For example, a limit of 1000 with 940 garrisoned leaves 60 free. The result goes
            // negative if more units are garrisoned than the limit allows, and selectUnit treats
            // that as no space.
            this.freeGarrisonCount = limit - garrisoned;
            AppHelper.setFormattedText(freeGarrisonCount, NumberUtils.groupingFormat, freeGarrisonText);
            if (PelriRelV6App.currentType != 4) {
                formations = model.getFormations();
                // hasUnits holds the rights flag. The formation row shows only when formations
                // exist, rights are granted and the model has units.
                boolean hasUnits = model.getHasRights();
                if (formations != null && formations.length > 0 && hasUnits && model.getUnits() != null) {
                    defensiveFormationLabel.setVisibility(View.VISIBLE);
                    defensiveFormationEdit.setVisibility(View.VISIBLE);
                    int formation = model.getFormationId();
                    // Stores the name and index of the formation whose id matches the model's; if
                    // none matches, the previous text and tag stay, and if several match, the last
                    // one wins.
                    for (int i = 0; i < formations.length; i++) {
                        if (formations[i].getId() == formation) {
                            defensiveFormationEdit.setText(formations[i].getName());
                            defensiveFormationEdit.setTag(i);
                        }
                    }
                } else {
                    defensiveFormationLabel.setVisibility(View.GONE);
                    defensiveFormationEdit.setVisibility(View.GONE);
                }

                if (PelriRelV6App.currentType == 5
                        || PelriRelV6App.currentType == 7) {
                    int totalArmy = model.getTotalUnitCount();
                    int totalLimit = model.getTotalUnitLimit();
                    // Produces the count and limit, each with locale grouping, joined by a slash,
                    // for example 1200 and 1500 as "1,200/1,500" in an English locale.
                    String totalText = LocaleManager.format("%1$s/%2$s",
                            NumberUtils.groupingFormat.format(totalArmy),
                            NumberUtils.groupingFormat.format(totalLimit));
                    totalArmyText.setText(totalText);
                }
            }

            if (model.getUnits() == null) {
                allInGarrisonButton.setVisibility(View.GONE);
            } else {
                allInGarrisonButton.setVisibility(View.VISIBLE);
                int garrisonCount = model.getGarrisonUnitCount();
                int garrisonLimit = model.getGarriosonLimit();
                int onFieldCount = model.getFieldUnitCount();
                // Disabled when the garrison is full or no units are on the field; for example,
                // 1000 garrisoned against a limit of 1000 disables it.
                if (garrisonCount >= garrisonLimit || onFieldCount <= 0) {
                    allInGarrisonButton.setEnabled(false);
                } else {
                    allInGarrisonButton.setEnabled(true);
                }
            }
            if (model.getUnits() == null) {
                allOnFieldButton.setVisibility(View.GONE);
            } else {
                allOnFieldButton.setVisibility(View.VISIBLE);
                // Disabled only when the garrison holds no units.
                if (model.getGarrisonUnitCount() == 0) {
                    allOnFieldButton.setEnabled(false);
                } else {
                    allOnFieldButton.setEnabled(true);
                }
            }
            DeploymentEntity.UnitsItem[] deploymentUnits;
            // Clearing and refilling in place keeps the list the adapter already holds; a null
            // units array leaves the list empty and shows the empty text.
            units.clear();
            if ((deploymentUnits = model.getUnits()) != null) {
                Collections.addAll(units, deploymentUnits);
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
            // Row arrows follow the rights flag, and the notice dialog is shown only for a
            // non-empty message.
            unitsAdapter.arrowsEnabled = model.getHasRights();
            unitsAdapter.notifyDataSetChanged();
            if (!model.getHasRights() && model.getNoRightsErrorMessage() != null && model.getNoRightsErrorMessage().length() != 0) {
                showMessageDialog(model.getNoRightsErrorMessage());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsReload) {
            // Clears the flag before loading so that one request is made per reload.
            needsReload = false;
            AsyncServiceFactory.createAsyncService(
                    DeploymentAsyncService.class, new DeploymentResultCallbackFour(controller.listener)).load();
        }
    }

    @Override
    public final void refresh() {
        // When opened with the "from_command_center" parameter, the view shows its empty state
        // instead of running the base refresh.
        if (params != null && params.containsKey("from_command_center")) {
            showEmpty();
        } else {
            super.refresh();
        }
    }

    @Override
    public final void onStart() {
        // Item selections are reset on start and on stop, so they never carry over after the
        // screen is hidden and shown again.
        itemsAdapter.selectedItems = new ArrayList<>();
        super.onStart();
    }

    @Override
    public final void onStop() {
        itemsAdapter.selectedItems = new ArrayList<>();
        super.onStop();
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.command_center_deployment_title);
    }

    @Override
    public final void initHeader(LayoutInflater inflater, ViewGroup parent) {
        // Assigns baseHeader to the header frame, then inflates the layout chosen in onCreate into
        // it.
        FrameLayout header = (FrameLayout) (baseHeader = parent.findViewById(R.id.header));
        if (this.baseHeaderLayout != 0) {
            inflater.inflate(this.baseHeaderLayout, header);
        }
    }

    @Override
    public final void onItemSelected(ImperialItem item, int whichItem) {
        // Collects every model item of the tapped type for the dialog, which opens with the tapped
        // item marked as equipped. Its tag is the one onHoldingResult later looks up.
        ImperialItem[] itemsList = model.getImperialItems();
        ArrayList<ImperialItem> usableItems = new ArrayList<>();
        for (ImperialItem item1 : itemsList) {
            if (item1.getType() == whichItem) {
                usableItems.add(item1);
            }
        }
        UseItemsDialog itemDialog = UseItemsDialog.newInstance(usableItems.toArray(new ImperialItem[usableItems.size()]),
                null,
                R.string.equip);
        itemDialog.equippedItem = item;
        itemDialog.dismissOnUse = true;
        itemDialog.hasEquipAction = true;
        itemDialog.listener = new ImperialItemListener(this, itemDialog);
        itemDialog.addDismissListener(new DismissListener(this));
        itemDialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
    }

    @Override
    public final void onItemUnavailable(ImperialItem item) {
        // Opens a buy-enabled item dialog for an item that cannot be used, with callbacks that
        // return to this view.
        ItemDialog dialog = ItemDialog.newInstance(item, 1);
        dialog.canBuy = true;
        dialog.callback = new BuyItemDialogListener(this, item);
        dialog.addDismissListener(new DialogDismissListener(this));
        dialog.show(getFragmentManager(), "item_dialog_tag");
    }

    @Override
    public final void onHoldingResult(Bundle extras, Object model) {
        // Only item results are handled. Equipped items, items and placeholders are copied into
        // the model, and an item is marked equipped only when both type and quantity match an
        // equipped entry; for example, an equipped type 7 with quantity 2 marks a type 7 item of
        // quantity 2, but not one of quantity 3.
        if (model instanceof ImperialItemsBaseEntity) {
            ImperialItemsBaseEntity itemsModel = (ImperialItemsBaseEntity) model;
            this.model.setEquippedItemsTypeAndQuantity(itemsModel.getEquippedItems());
            this.model.setImperialItems(itemsModel.getImperialItems());
            this.model.setPlaceholdersIOItems(itemsModel.getPlaceholders());
            DeploymentEntity.EquippedIoItem[] equippedItems = this.model.getEquippedItemsTypeAndQuantity();
            if (equippedItems != null && equippedItems.length > 0) {
                ImperialItem[] promoItems = this.model.getImperialItems();
                for (ImperialItem item : promoItems) {
                    for (DeploymentEntity.EquippedIoItem equippedItem : equippedItems) {
                        if (equippedItem.getType() == item.getType() && equippedItem.getQuantity() == item.getItemQuantity()) {
                            item.markAsEquipped();
                        }
                    }
                }
            }
            // The "type" extra selects which items the open dialog lists; on an error result the
            // dialog is dismissed, with state loss allowed because the result may arrive after the
            // state was saved.
            int whichType = extras.getInt("type");
            UseItemsDialog dialog = (UseItemsDialog) getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            if (dialog != null) {
                if (!itemsModel.hasErrors()) {
                    ImperialItem[] itemsList = itemsModel.getImperialItems();
                    ArrayList<ImperialItem> usableItems = new ArrayList<>();
                    for (ImperialItem item : itemsList) {
                        if (item.getType() == whichType) {
                            usableItems.add(item);
                        }
                    }
                    dialog.setItems(usableItems.toArray(new ImperialItem[usableItems.size()]));
                } else {
                    dialog.dismissAllowingStateLoss();
                }
            }

            // A full content update runs only when the result's type is not among the placeholder
            // types. For example, with placeholders of types 3 and 5, a result of type 7 redraws
            // the screen and one of type 3 does not.
            ArrayList<Integer> pedestalTypes = new ArrayList<>();
            if (this.model.getPlaceholdersIOItems() != null) {
                DeploymentEntity.PlaceholderIoItem[] items = this.model.getPlaceholdersIOItems();
                for (DeploymentEntity.PlaceholderIoItem item : items) {
                    pedestalTypes.add(item.getType());
                }
            }
            dismissProgress();
            if (!pedestalTypes.contains(whichType)) {
                updateContent();
            }
        }
    }

    @Override
    public final void onItemsBound() {
        // Nothing to do
    }

    @Override
    public final void hideFooter() {
        // Both selections are reset to -1, meaning no row is selected, and the list is redrawn.
        super.hideFooter();
        this.unitsAdapter.onFieldSelection = -1;
        this.unitsAdapter.garrisonedSelection = -1;
        this.unitsAdapter.notifyDataSetChanged();
    }

    public final void selectUnit(UnitInfo unit, int maxCount, int mode) {
        // Applies the same rights check as onClick, so a unit can be selected when rights are
        // granted or no message is set.
        if (this.model.getHasRights() || this.model.getNoRightsErrorMessage() == null) {
            this.selectedType = unit.getType();
            this.selectedMaxCount = maxCount;
            this.selectedMode = mode;
            this.showFooter();
            // Modes other than 1 and 2 leave the button text empty.
            String moveLabel = "";
            if (this.selectedMode == 1) {
                moveLabel = this.getLabel(R.string.command_center_deployment_move_in);
            }

            if (this.selectedMode == 2) {
                moveLabel = this.getLabel(R.string.command_center_deployment_move_out);
            }

            this.moveButton.setText(moveLabel);

            int sliderMax;
            if (this.selectedMode == 1) {
                // With no free garrison space, or a negative amount, the slider maximum is 0. The
                // move button then falls into the error branch, because it only sends a request
                // for a count above 0.
                if (this.freeGarrisonCount <= 0) {
                    sliderMax = 0;
                } else if (this.selectedType.toLowerCase().startsWith("c")
                        && Character.isDigit(this.selectedType.charAt(1))) {
                    // Free garrison space is divided by the space one unit of this type takes
                    int unitLimit;
                    // For example, 200 free space with type c2 gives 200 / 50 = 4 units, which is
                    // then capped at selectedMaxCount, so a count of 3 gives a maximum of 3.
                    switch (Character.getNumericValue(this.selectedType.charAt(1))) {
                        case 1:
                            unitLimit = 35;
                            break;
                        case 2:
                            unitLimit = 50;
                            break;
                        case 3:
                            unitLimit = 75;
                            break;
                        case 4:
                            unitLimit = 25;
                            break;
                        default:
                            unitLimit = -1;
                    }
                    sliderMax = this.freeGarrisonCount / unitLimit;
                    if (sliderMax > this.selectedMaxCount) {
                        sliderMax = this.selectedMaxCount;
                    }
                } else {
                    // Other types take the smaller of the free space and the selectable count; for
                    // example, 60 free with 100 available gives 60.
                    sliderMax = this.freeGarrisonCount > this.selectedMaxCount ? this.selectedMaxCount : this.freeGarrisonCount;
                }
            } else {
                // Moving out of the garrison is limited only by the count passed in for the unit.
                sliderMax = this.selectedMaxCount;
            }

            // The visible and actual maximum are both set, then the current value is set again
            // after the maximum has changed.
            this.slider.setMaxValue(sliderMax);
            this.slider.setActualMaxValue(sliderMax);
            this.slider.setValue(this.slider.getValue());
            if (this.listener != null) {
                // Selecting "s1" in mode 1 tells the step handler the slider was released; any
                // other selection reports moving as toggled off.
                if (unit.getType().equalsIgnoreCase("s1") && mode == 1) {
                    ((DeploymentStepHandler) this.listener).onSliderReleased(this.getView());
                } else {
                    ((DeploymentStepHandler) this.listener).onMoveToggled(false);
                }
            }
        } else {
            this.showNoticeDialog();
        }
    }

    public final void showNoticeDialog() {
        // Shows the model's no-rights message as a notice; dismissing it clears the content.
        // onClick and selectUnit both use it as their rights gate.
        String errorMeesage = this.model.getNoRightsErrorMessage();
        MessageDialog dialog = DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE, errorMeesage, null);
        dialog.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public final void onDismissed(DialogInterface dialog) {
                DeploymentView.this.clearContent();
            }
        });
        dialog.show(getFragmentManager(), "DeploymentView");
    }
}
