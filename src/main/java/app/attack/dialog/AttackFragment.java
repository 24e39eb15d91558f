/*
 * Drives the attack army selection screen: updateContent turns the loaded AttackEntity model and
 * the params Bundle into the visibility of the general, items, presets and garrison sections,
 * fills armyAdapter, and restores a selection carried back from later screens. Per-unit counts
 * live in armyAdapter.selectedCounts, keyed by adapter position. After each change,
 * refreshButtons, updateTotals and updateSelectedUnitsCount recompute the footer state, the cargo
 * and pillage totals and the depot unit count from that shared map. The next button writes the
 * chosen army, general and items into params, then opens AttackStep2View, calls an attack service
 * directly, or hands off to the controller's vassal attack, depending on origin keys in params.
 * Server replies return through onHoldingResult, which picks confirmations, depot dialogs or
 * mission loads.
 */
package app.attack.dialog;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.custom.view.AttackSlider;
import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caves.CavesService;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.aggressors.AggressorsAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackStep2AsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.attack.AttackerArmy;
import org.pelrirel.android.v6.mvc.view.map.search.BarbarianFastSearchView;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ToastClickListener;
import org.pelrirel.android.v6.util.Unit;
import org.pelrirel.android.v6.util.ViewUtils;

import app.adapters.InventoryItemAdapter;
import app.attack.AggressorsCallback;
import app.attack.AttackController;
import app.attack.AttackEntityCallback;
import app.attack.AttackBundleCallback;
import app.attack.AttackStep2Callback;
import app.attack.AttackTargetCallback;
import app.attack.BundleTabCallback;
import app.attack.CommandCenterCallback;
import app.attack.ReplyCallback;
import app.attack.ViewBundleCallback;
import app.caves.CavesFragment;
import crafting.MissingResourcesDialog;
import globalmap.GlobalMapAttackListener;
import app.dialog3.MapHoldingsController;
import kotlin.collections.CollectionsKt;
import inventory.UseItemsDialog;
import app.mvc.controller.NavigationRequest;
import app.dialog.PickerDialog;
import app.shop.ItemDialog;
import app.ui.pages.SwipeStatePager;

/**
 * Acts as click listener for its own buttons, as receiver of holding results from the controller,
 * as listener for the items strip and as listener for the garrison checkbox, so each of those
 * events lands in a method below.
 */
public class AttackFragment extends AbstractView<AttackEntity, AttackController>
        implements View.OnClickListener, MapHoldingsController.HoldingResultListener, InventoryItemAdapter.InventoryListener,
        CompoundButton.OnCheckedChangeListener {

    public ArmyAdapter armyAdapter;
    public TextView emptyView, maxCargoValue, pillageValue;
    public EditText formationEditText, templatesEdit;
    public View templatesGroup, firstFooter, selectUnitsLayout, garrisonView;
    public Button resetButton, allButton, nextButton;
    public AttackSlider customSlider;
    public LinearLayout formationFooter, cargoPillageLayout;
    /**
     * formationIndex indexes model.getFormations(), and refreshButtons copies the id at that index
     * into formationId, which saveSelectedArmy stores as selected_formation_id; depotStatus comes
     * from the resource_depot_status param, and status 1 switches the title and the next button to
     * the gather label.
     */
    public int formationId, formationIndex, depotStatus;
    /**
     * When isFromGlobalMapNpc holds, setFooterEnabled and setFirstFooterVisibility cast this to
     * GlobalMapAttackListener, so a callback set in that mode must be of that type.
     */
    public AttackCallback callback;

    public TextView selectedUnitsText, maxUnitsText;
    /**
     * Upper bound on the total units for a resource depot attack, read from max_army_count with a
     * default of 0; the select button and the next button both check the summed counts against it.
     */
    public long maxArmyCount;
    /**
     * needsLoad makes clearContent refetch the model, and updateContent clears it.
     * restrictedHolding is set by app types or holding types 21 and 22; it hides the general,
     * items, presets and cargo/pillage row and drops the general pillage bonus. vassalAnnex and
     * fromDungeon choose the next button's route.
     */
    public boolean needsLoad, restrictedHolding, vassalAnnex, isResourceDepot, fromDungeon;

    // items and general
    public MeldeNorView greatPeopleView;
    /**
     * True means no general is counted: updateTotals skips the general pillage bonus and the next
     * button sends general id 0.
     */
    public boolean isGeneralDefault;
    public InventoryItemAdapter itemsAdapter;
    public View generalGroup, itemsGroup, unitCapacityGroup;
    public TextView boostText;
    public CheckBox armyGarrisonCheckBox;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.view_attack;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void updateContent() {
        // restrictedHolding is recomputed only when params exist; otherwise it keeps its previous
        // value.
        if (params != null) {
            int appType = PelriRelV6App.currentType;
            restrictedHolding = appType == 22 || appType == 21 || params.getInt("attack_holding_type") == 22
                    || params.getInt("attack_holding_type") == 21;
        }
        cargoPillageLayout.setVisibility(restrictedHolding ? View.GONE : View.VISIBLE);

        // vassalAnnex is overwritten only when its key is present, so without the key it keeps
        // whatever an earlier pass set.
        if (params != null && params.containsKey("turn_into_dormelix_attack_annex")) {
            vassalAnnex = params.getBoolean("turn_into_dormelix_attack_annex");
        }

        // fromDungeon is read only when both the annex flag and a dungeon target id are present;
        // otherwise it keeps its previous value.
        if (params != null && params.containsKey("turn_into_dormelix_attack_annex") && params.containsKey("attack_target_id_dungeon")) {
            vassalAnnex = params.getBoolean("turn_into_dormelix_attack_annex");
            fromDungeon = params.getBoolean("attack_from_dungeon");
        }

        // First guess at the default-general state; the branch below overwrites it whenever the
        // general section is shown.
        int topGeneralId = model.getTopGeneral() != null ? model.getTopGeneral().getId() : 0;
        isGeneralDefault = (topGeneralId == 0 || restrictedHolding);

        if (isResourceDepot) {
            generalGroup.setVisibility(View.GONE);
        } else {
            AttackEntity.TopGeneral general = null;
            // The general row appears only with a non-empty army on the field and an unrestricted
            // holding; without a top general, an empty TopGeneral placeholder is shown and marked
            // as default so no bonus or id is used.
            if (model.getArmyOnField() != null && model.getArmyOnField().length > 0 && !restrictedHolding) {
                if (model.getTopGeneral() != null) {
                    general = model.getTopGeneral();
                    isGeneralDefault = false;
                } else {
                    general = new AttackEntity.TopGeneral();
                    isGeneralDefault = true;
                }
            }
            if (general != null) {
                greatPeopleView.setOnGreatPersonClickController(controller);
                greatPeopleView.setIsGeneral(true);
                greatPeopleView.reloadButton.setImageResource(R.drawable.simulator_change);
                greatPeopleView.reloadButton.setVisibility(View.VISIBLE);
                // The stop and reload handlers are wired only outside global-map NPC attacks. The
                // stop marker also needs a palace and no tutorial.
                if (!isFromGlobalMapNpc()) {
                    if (model.hasPalace() && !isInTutorial) {
                        greatPeopleView.setPersonStop(true);
                    }
                    greatPeopleView.findViewById(R.id.person_stop).setOnClickListener(new AttackGeneralClickListener2(this));
                    greatPeopleView.findViewById(R.id.person_reload).setOnClickListener(new AttackGeneralClickListener(this));
                }
                boolean isEmperor = general.isEmperor();
                greatPeopleView.setPerson(general, isEmperor);
                // A default general is set first and then cleared, so the view shows an empty slot
                // marked inactive by setIsPersonActive.
                if (isGeneralDefault) {
                    greatPeopleView.clearPerson();
                    isGeneralDefault = true;
                }
                greatPeopleView.setIsPersonActive(!isGeneralDefault);
                generalGroup.setVisibility(View.VISIBLE);
            } else {
                generalGroup.setVisibility(View.GONE);
            }
        }

        if (isResourceDepot) {
            itemsGroup.setVisibility(View.GONE);
            boostText.setVisibility(View.GONE);
        } else if (model.getImperialItems() != null && model.getImperialItems().length > 0 && !restrictedHolding) {
            int[] itemTypes;
            DeploymentEntity.PlaceholderIoItem[] placeholderIoItems = model.getPlaceholdersIOItems();
            // Item slot order: placeholder types come first, without repeats and in their order,
            // and then the type of each owned item whose type has no placeholder. Example:
            // placeholders of types 3, 5, 3 and owned items of types 5 and 7 give 3, 5, 7.
            if (placeholderIoItems != null) {
                ArrayList<Integer> typesList = new ArrayList<>();
                for (DeploymentEntity.PlaceholderIoItem io : placeholderIoItems) {
                    if (!typesList.contains(io.getType())) {
                        typesList.add(io.getType());
                    }
                }

                ArrayList<ImperialItem> missingItems = new ArrayList<>();
                for (ImperialItem item : model.getImperialItems()) {
                    if (!typesList.contains(item.getType())) {
                        missingItems.add(item);
                    }
                }
                for (ImperialItem immutable : missingItems) {
                    typesList.add(immutable.getType());
                }
                itemTypes = CollectionsKt.toIntArray(typesList);
            } else {
                ArrayList<Integer> typesList = new ArrayList<>();
                for (final ImperialItem item : model.getImperialItems()) {
                    typesList.add(item.getType());
                }
                itemTypes = CollectionsKt.toIntArray(typesList);
            }
            // An empty array stands in for null so setData always receives a placeholder array.
            if (placeholderIoItems == null) {
                placeholderIoItems = new DeploymentEntity.PlaceholderIoItem[0];
            }
            ImperialItem[] items = model.getImperialItems();
            // When coming back from step 2, the previously chosen items are restored;
            // onPauseCleanup and resetStep2Items remove this key again.
            if (params.containsKey("attack_step_2_imperial_items")) {
                itemsAdapter.selectedItems = (ArrayList<ImperialItem>) params.getSerializable("attack_step_2_imperial_items");
            }
            itemsAdapter.setData(items, itemTypes, placeholderIoItems);
        } else {
            // INVISIBLE keeps the items and boost space in the layout, unlike the GONE used for
            // depots.
            itemsGroup.setVisibility(View.INVISIBLE);
            boostText.setVisibility(View.INVISIBLE);
        }
        // The model just applied counts as loaded, so a following clearContent does not fetch it
        // again.
        needsLoad = false;

        // attack presets
        ArmyPresets armyPresets;
        // Presets are offered only outside depot and restricted holdings, with at least one
        // preset, and when either the field army or the total army has entries.
        if (!isResourceDepot && !restrictedHolding && model != null && (armyPresets = model.getArmyPresets()) != null &&
                armyPresets.getArmyPresets() != null && armyPresets.getArmyPresets().length > 0 &&
                ((model.getArmyOnField() != null && model.getArmyOnField().length > 0) ||
                        (model.getTotalArmy() != null && model.getTotalArmy().length > 0))) {
            templatesGroup.setVisibility(View.VISIBLE);
        } else {
            templatesGroup.setVisibility(View.GONE);
        }

        // This replaces armyAdapter.items, and the restore below matches saved units to positions
        // in the new list, so it must run first.
        updateGarrisonList();

        // Returning from step 2, the general view or the item shop: the origin keys are removed so
        // this restore runs once per return.
        if (params != null &&
                (params.containsKey("from_attack_step_2") ||
                        params.containsKey("from_attack_general_view") ||
                        params.containsKey("from_items_shop"))) {
            isGeneralDefault = (params.getInt("attack_general_id") == 0);
            params.remove("from_attack_step_2");
            params.remove("from_attack_general_view");
            params.remove("from_items_shop");

            // The formation is restored by id; an id missing from the current formations falls
            // back to index 0 through findFormationIndex.
            if (model.getFormations() != null) {
                formationId = params.getInt("selected_formation_id");
                formationIndex = findFormationIndex(formationId);
            }

            // Saved counts are re-keyed by matching unit type case-insensitively against the
            // current list positions; saved types absent from the list are dropped. Example: saved
            // type "ab" with 40 and items "cd", "AB" give selectedCounts {1: 40}.
            if (params.containsKey("selected_attacking_army")) {
                ArrayList<AttackerArmy> army = (ArrayList<AttackerArmy>) params.getSerializable("selected_attacking_army");
                if (army != null) {
                    ArrayList<ArmyItem> items = armyAdapter.items;
                    SparseIntArray array = armyAdapter.selectedCounts;
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            ArmyItem item = items.get(i);
                            for (AttackerArmy armyItem : army) {
                                if (item.getType().equalsIgnoreCase(armyItem.getType())) {
                                    array.put(i, armyItem.getCount());
                                }
                            }
                        }
                    }
                }
            }
        }

        refreshButtons();

        // With no units at all, the footer, capacity row, items and boost text are hidden and the
        // empty view is shown instead.
        if (armyAdapter.getItemCount() > 0) {
            if (unitCapacityGroup != null) {
                unitCapacityGroup.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.GONE);
            showFooter();
        } else {
            hideFooter();
            if (unitCapacityGroup != null) {
                unitCapacityGroup.setVisibility(View.GONE);
            }
            boostText.setVisibility(View.GONE);
            itemsGroup.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // Holding type 4 removes the screen content and shows an error whose dismissal is handled
        // by UnitsDismissListener; the check runs only while the fragment is resumed.
        if (isResumed() && model.getHoldingType() == 4) {
            viewContainer.removeAllViews();
            MessageDialog alertDialog = DialogFactory.createError(getLabel(R.string.forbidden_attack_from_trade_post));
            alertDialog.addDismissListener(new UnitsDismissListener(this));
            alertDialog.show(getFragmentManager(), "AttackView");
        }

        // reset_attack is a one-shot request: the selection is cleared and the key removed.
        if (params != null && params.containsKey("reset_attack")) {
            resetSelection();
            params.remove("reset_attack");
        }
    }

    /**
     * Linear search for the position of a formation id; returns 0 when the id is not found or
     * there is no model or formation list, so the result is always a usable index when formations
     * exist.
     */
    public final int findFormationIndex(int attackFormationId) {
        int formationIndex = 0;
        AttackEntity.FormationsItem[] formations;
        if (model != null && (formations = model.getFormations()) != null) {
            for (int i = 0; i < formations.length; i++) {
                if (attackFormationId == formations[i].getId()) {
                    formationIndex = i;
                    break;
                }
            }
        }
        return formationIndex;
    }

    /**
     * The footer layout id must be set before the base class inflates the footer; the top
     * divider's margins are then zeroed.
     */
    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup parent) {
        this.baseFooterLayout = R.layout.footer_attack;
        super.initFooter(inflater, parent);
        ViewUtils.setMargins(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
    }

    /**
     * After the base clear, a pending load is started once: a world boss attack when
     * attack_boss_type is present, otherwise the regular attack model; needsLoad is cleared first
     * so a repeat call does not start a second request.
     */
    @Override
    public final void clearContent() {
        super.clearContent();
        if (needsLoad) {
            needsLoad = false;
            if (params.containsKey("attack_boss_type")) {
                int type = params.getInt("attack_boss_type");
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackTargetCallback(params, controller.listener))
                        .loadWorldBossAttack(type, params.getInt("attack_holding_type"));
            } else {
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackEntityCallback(params, controller.listener)).load();
            }
        }
    }

    /**
     * Returning true tells the base view that this screen handles the back press itself.
     */
    @Override
    public final boolean handlesBack() {
        return true;
    }

    /**
     * Dropping the step-2 items here means a later return starts with no items selected unless
     * step 2 supplies them again.
     */
    @Override
    public final void onPauseCleanup() {
        params.remove("attack_step_2_imperial_items");
        itemsAdapter.selectedItems = new ArrayList<>();
        super.onPauseCleanup();
    }

    /**
     * When the activity is about to show the start activity class, params are replaced with an
     * empty Bundle so no attack keys reach it.
     */
    @Override
    public final void returnToPreviousView() {
        final FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof DispatcherActivity)) {
            final String pendingViewClass = ((DispatcherActivity) activity).pendingViewClass;
            if (params != null && pendingViewClass != null
                    && pendingViewClass.equals(ActivityRouter.getStartActivityClass().getCanonicalName())) {
                params = new Bundle();
            }
        }
        super.returnToPreviousView();
    }

    /** Reloads through the base screen refresh, skipping this screen's origin-specific reloads. */
    public final void superRefresh() {
        super.refresh();
    }

    /** Loads the resource depots list and opens its screen (from the depot dialogs' buttons). */
    public final void openResourceDepots() {
        AsyncServiceFactory.createAsyncService(org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService.class,
                new AsyncServiceCallbackForView(controller.listener,
                        org.pelrirel.android.v6.mvc.view.map.search.ResourceDepotsFragment.class)).loadResourceDepots(0, 0);
    }

    /**
     * Reload target follows the origin key: command center, aggressors (go_to_zennolor), caves, or
     * else the base refresh; if a BarbarianFastSearchView is on the screen stack,
     * refresh_all_barbarians is set first.
     */
    @Override
    public final void refresh() {
        if (params != null && params.containsKey("from_command_center")) {
            AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class,
                    new CommandCenterCallback(controller.listener)).load();
        } else if (params.containsKey("go_to_zennolor")) {
            AsyncServiceFactory.createAsyncService(AggressorsAsyncService.class,
                    new AggressorsCallback(controller.listener)).loadAggressors();
        } else if (params.containsKey("from_caves_of_conquest")) {
            AsyncServiceFactory.createAsyncService(CavesService.class,
                    new AsyncServiceCallbackForView(controller.listener, CavesFragment.class)).loadAttackTab();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MainGameActivity) {
                MainGameActivity mainGameActivity = (MainGameActivity) activity;
                if (mainGameActivity.hasScreen(BarbarianFastSearchView.class)) {
                    getParamsOrEmpty().putBoolean("refresh_all_barbarians", true);
                }
            }
            super.refresh();
        }
    }

    /**
     * Puts the footer back in its first state: formation row shown whenever the formation array
     * exists, slider panel hidden, no unit position selected, keyboard hidden.
     */
    public final void refreshFormationFooter() {
        if (model.getFormations() != null) {
            formationFooter.setVisibility(View.VISIBLE);
        } else {
            formationFooter.setVisibility(View.GONE);
        }
        setFirstFooterVisibility(View.VISIBLE);
        selectUnitsLayout.setVisibility(View.GONE);
        armyAdapter.selectedPosition = -1;
        armyAdapter.notifyDataSetChanged();
        hideKeyboard();
    }

    /**
     * formationIndex must be within the formation array here; it comes from findFormationIndex,
     * the formation picker or its initial 0.
     */
    public final void refreshButtons() {
        if (model.getFormations() != null && model.getFormations().length > 0 && !isResourceDepot) {
            formationFooter.setVisibility(View.VISIBLE);

            AttackEntity.FormationsItem[] formations = model.getFormations();
            formationId = formations[formationIndex].getId();
            String text = formations[formationIndex].getName();
            formationEditText.setText(text);
        }

        refreshFormationFooter();

        // For an annex, the next button reads gather only for a depot with status 1 and attack
        // otherwise, and the pillage value is hidden.
        if (vassalAnnex) {
            String text = isResourceDepot && depotStatus == 1 ? getLabel(R.string.action_gather) : getLabel(R.string.attack);
            nextButton.setText(text);
            pillageValue.setVisibility(View.GONE);
        }

        // Any positive count enables reset and returns early; in both paths the all button stays
        // enabled only while the selection is incomplete, and the totals are refreshed.
        if (armyAdapter != null) {
            SparseIntArray selectedCounts = armyAdapter.selectedCounts;
            if (selectedCounts != null) {
                for (int i = 0; i < selectedCounts.size(); i++) {
                    if (selectedCounts.valueAt(i) > 0) {
                        resetButton.setEnabled(true);
                        setFooterEnabled(!armyAdapter.isSelectionComplete());
                        updateTotals();
                        return;
                    }
                }
            }
        }

        resetButton.setEnabled(false);
        setFooterEnabled(!armyAdapter.isSelectionComplete());
        updateTotals();
    }

    /**
     * In global-map NPC mode the same enabled state is mirrored to the map listener's own all
     * button.
     */
    public final void setFooterEnabled(boolean enableAllBtn) {
        allButton.setEnabled(enableAllBtn);
        if (isFromGlobalMapNpc() && callback != null) {
            ((GlobalMapAttackListener) callback).setAllButtonEnabled(enableAllBtn);
        }
    }

    /**
     * The all button's state is read before refreshFooter runs and is written back afterwards, but
     * only when showing the footer and the listener's attackView is itself in global-map NPC mode.
     */
    public final void setFirstFooterVisibility(int visibility) {
        firstFooter.setVisibility(visibility);
        if (isFromGlobalMapNpc() && callback != null) {
            boolean isAllBtnEnabled = allButton.isEnabled();
            GlobalMapAttackListener listener = (GlobalMapAttackListener) callback;
            listener.refreshFooter();
            AttackFragment attackView = listener.attackView;
            if (attackView != null && attackView.isFromGlobalMapNpc() && visibility == View.VISIBLE) {
                listener.setAllButtonEnabled(isAllBtnEnabled);
            }
        }
    }

    /**
     * The garrison toggle shows only outside the tutorial and when the total army has entries. The
     * list is the field army when there is no total army or the box is checked, else the total
     * army; example: unchecked with a total army shows the total army.
     */
    public final void updateGarrisonList() {
        if (isInTutorial || model.getTotalArmy() == null || model.getTotalArmy().length <= 0) {
            garrisonView.setVisibility(View.GONE);
        } else {
            garrisonView.setVisibility(View.VISIBLE);
        }
        ArrayList<ArmyItem> items = new ArrayList<>();
        if (model.getTotalArmy() == null || model.getTotalArmy().length <= 0 || armyGarrisonCheckBox.isChecked()) {
            if (model.getArmyOnField() != null && model.getArmyOnField().length > 0) {
                Collections.addAll(items, model.getArmyOnField());
            }
        } else {
            Collections.addAll(items, model.getTotalArmy());
        }
        // selectedCounts are not touched here, so callers that swap lists must clear or re-key the
        // counts, as onCheckedChanged and updateContent do.
        armyAdapter.items = items;
        armyAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 1 for the five listed unit types, matched case-insensitively against describe(), and
     * 5 for any other type, null included.
     */
    public static int unitCapacityOf(String type) {
        if (Unit.LIGHT_CART.describe().equalsIgnoreCase(type) ||
                Unit.LIGHT_BATTERING_RAM.describe().equalsIgnoreCase(type) ||
                Unit.HEAVY_CATAPULT.describe().equalsIgnoreCase(type) ||
                Unit.ELITE_TREBUCHET.describe().equalsIgnoreCase(type) ||
                Unit.HEAVY_BALISTA.describe().equalsIgnoreCase(type)) {
            return 1;
        } else {
            return 5;
        }
    }

    /**
     * Base pillage and cargo are sums of count times the unit's per-unit value over positions with
     * a positive count; positions without an entry count as 0.
     */
    public final void updateTotals() {
        ArrayList<ArmyItem> items = armyAdapter.items;
        float pillageValue = 0f;
        float cargoValue = 0f;
        SparseIntArray selectedCount = armyAdapter.selectedCounts;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                int count = selectedCount.get(i, 0);
                if (count > 0) {
                    ArmyItem item = items.get(i);
                    pillageValue += 1.0f * count * item.getPillage();
                    cargoValue += (float) (item.getCargo() * count);
                }
            }
        }

        float generalPillageBonus = 0f;
        if (model != null &&
                model.getTopGeneral() != null &&
                !isGeneralDefault && !restrictedHolding &&
                !isResourceDepot) {
            // The general bonus is a percentage of base pillage, used only with a real general
            // outside restricted holdings and depots.
            generalPillageBonus = model.getTopGeneral().getPillageBonus() * 0.01f * pillageValue;
        }
        float playerPillageBonus = 0f;
        if(model != null && model.getBonuses() != null){
            AttackEntity.Bonuses bonuses = model.getBonuses();
            // The player bonus is also a percentage of base pillage, so it does not compound with
            // the general bonus.
            playerPillageBonus = bonuses.getPillageBonus() / 100f * pillageValue;
            // the three cargo bonuses are applied one after another
            cargoValue += bonuses.getCargoBonusGeneral() * cargoValue / 100f;
            cargoValue += bonuses.getCargoBonusGovernments() * cargoValue / 100f;
            cargoValue += bonuses.getCargoBonusLevel() * cargoValue / 100f;
        }

        // Example: 100 units of pillage 2 and cargo 10 give 200 and 1000; a general bonus of 10
        // and player bonus of 5 add 20 and 10 for 230; cargo bonuses 10, 10, 0 give 1000, 1100,
        // 1210. Values are truncated to int before formatting.
        String cargoValueString = NumberUtils.formatParsedNumber(LocaleManager.format("%s", (int) cargoValue));
        this.maxCargoValue.setText(cargoValueString);
        String pillageValueString = NumberUtils.formatParsedNumber(LocaleManager.format("%s", (int) (pillageValue + generalPillageBonus + playerPillageBonus)));
        this.pillageValue.setText(pillageValueString);
    }

    @Override
    public final void initViews(final View view) {
        // Registered first so the controller can reach this view for results and general clicks.
        controller.attackView = this;
        RecyclerView gridView = view.findViewById(R.id.attack_grid_view);
        // Change animations are disabled so count updates redraw in place without a cross-fade.
        gridView.getItemAnimator().setChangeDuration(0);
        gridView.setNestedScrollingEnabled(false);

        gridView.setLayoutManager(new RTLGridLayoutManager(getContext()));
        armyAdapter = new ArmyAdapter(new ArmyCountChangeListener(this));
        gridView.setAdapter(armyAdapter);
        emptyView = view.findViewById(R.id.empty_view);
        firstFooter = view.findViewById(R.id.attack_first_footer);
        formationFooter = view.findViewById(R.id.attack_first_footer_formation);
        cargoPillageLayout = view.findViewById(R.id.attack_footer_cargo_pillage_layout);
        maxCargoValue = view.findViewById(R.id.attack_max_cargo_value);
        maxCargoValue.setOnClickListener(new ToastClickListener(R.string.mission_details_cargo_lbl));
        pillageValue = view.findViewById(R.id.attack_pillage_value);
        pillageValue.setOnClickListener(new ToastClickListener(R.string.attack_pillage));
        formationEditText = view.findViewById(R.id.attack_formation_edit_text);
        formationEditText.setOnClickListener(this);
        resetButton = view.findViewById(R.id.attack_footer_reset_button);
        resetButton.setOnClickListener(this);
        allButton = view.findViewById(R.id.attack_footer_all_button);
        allButton.setOnClickListener(this);
        nextButton = view.findViewById(R.id.attack_footer_next_button);
        nextButton.setOnClickListener(this);
        selectUnitsLayout = view.findViewById(R.id.attack_footer_select_units_layout);
        customSlider = view.findViewById(R.id.attack_footer_select_custom_slider);
        Button select_button = view.findViewById(R.id.attack_footer_select_button);
        select_button.setOnClickListener(this);
        Button cancel_button = view.findViewById(R.id.attack_footer_cancel_button);
        cancel_button.setOnClickListener(this);

        greatPeopleView = view.findViewById(R.id.great_person_id);
        generalGroup = view.findViewById(R.id.general_group);
        boostText = view.findViewById(R.id.boost_text);
        itemsGroup = view.findViewById(R.id.items_group);
        RecyclerView itemsRecycler = view.findViewById(R.id.items_recycler);
        itemsRecycler.getItemAnimator().setChangeDuration(0);
        // The items adapter starts without data; updateContent fills it through setData.
        itemsRecycler.setAdapter(itemsAdapter = new InventoryItemAdapter(getContext(), null, this,
                getResources().getDimensionPixelSize(R.dimen.dp70)));
        garrisonView = view.findViewById(R.id.garrison);
        armyGarrisonCheckBox = view.findViewById(R.id.cb_army_garrison);
        // Unchecked is set before the listener is attached, so setup never triggers
        // onCheckedChanged.
        armyGarrisonCheckBox.setChecked(false);
        armyGarrisonCheckBox.setOnCheckedChangeListener(this);

        // Inside a swipe pager, swipes that start on the general view are not used for paging.
        if (state instanceof SwipeStatePager) {
            ((SwipeStatePager) state).pager.setDisabledView(greatPeopleView);
        }

        if (params != null) {
            // attack_type 12 sets depot mode, which reads the unit cap and depot status, forces
            // the default general and binds the capacity texts.
            isResourceDepot = (params.getInt("attack_type", 0) == 12);
            if (isResourceDepot) {
                maxArmyCount = params.getLong("max_army_count", 0L);
                depotStatus = params.getInt("resource_depot_status", 0);
                if (depotStatus == 1) {
                    setTitle(getString(R.string.action_gather));
                } else {
                    setTitle(getString(R.string.attack));
                }
                isGeneralDefault = true;
                unitCapacityGroup = view.findViewById(R.id.unit_capacity_group);
                maxUnitsText = view.findViewById(R.id.max_units_tv);
                // In right-to-left layouts the separator follows the number instead of preceding
                // it.
                maxUnitsText.setText(LocaleManager.format(LocaleManager.rtl ? "%s / " : " / %s", NumberUtils.groupingFormat.format(maxArmyCount)));
                selectedUnitsText = view.findViewById(R.id.selected_units_tv);
            }
        }
        templatesGroup = view.findViewById(R.id.templates);
        templatesEdit = view.findViewById(R.id.et_templates);
        templatesEdit.setOnClickListener(this);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.attack);
    }

    @Override
    public final void setTitle(String title) {
        // viewTitle is cast to AutoResizeTextView, so the layout must provide that view type.
        viewTitle.setText(title);
        ((AutoResizeTextView) viewTitle).setMinTextSize(16.0f);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Counts are keyed by position, so switching between field and total army clears all
        // counts and the selected position before the list is swapped.
        if (compoundButton.getId() == R.id.cb_army_garrison) {
            armyAdapter.selectedPosition = -1;
            armyAdapter.selectedCounts.clear();
            armyAdapter.notifyDataSetChanged();
            setFooterEnabled(true);
            resetButton.setEnabled(false);
            refreshFormationFooter();
            updateGarrisonList();
            updateTotals();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View v) {
        playSoundFx();
        // The formation picker lists every formation by name with the current index preselected;
        // AttackFormationPickerListener applies the choice.
        if (v.getId() == R.id.attack_formation_edit_text) {
            AttackEntity.FormationsItem[] items = model.getFormations();
            final PickerDialogValue[] formationValues = new PickerDialogValue[items.length];
            for (int i = 0; i < formationValues.length; i++) {
                String text = items[i].getName();
                formationValues[i] = new PickerDialogValue(text, i);
            }
            final PickerDialog formationPicker = DialogFactory.createPickerWithTitleId(R.string.attack_select_formation_dialog, R.string.set,
                    formationValues, formationIndex, new AttackFormationPickerListener(this, items));
            formationPicker.addDismissListener(new AttackScreenCancelListener(this));
            formationPicker.show(getFragmentManager(), "AttackView");
        } else if (v.getId() == R.id.attack_footer_select_button) {
            // Select button: the slider value becomes the count for the unit position being
            // edited.
            int selectedNum = customSlider.getValue();
            SparseIntArray selectedCount = armyAdapter.selectedCounts;
            int selectedPosition = armyAdapter.selectedPosition;

            // Depot cap: counts at the other positions are summed and, if adding the slider would
            // exceed maxArmyCount, the slider is clamped and nothing is stored. Example: cap 500,
            // others 300, slider 250 gives 550, so the slider becomes 200 and the notice shows.
            if (isResourceDepot && selectedNum > 0) {
                // units already chosen for the other positions
                int finalCount = 0;
                for (int i = 0; i < selectedCount.size(); i++) {
                    int key = selectedCount.keyAt(i);
                    if (key != selectedPosition) {
                        finalCount += selectedCount.get(key, 0);
                    }
                }

                if ((finalCount + selectedNum) > maxArmyCount) {
                    selectedNum = (int) Math.max(0, maxArmyCount - finalCount);
                    customSlider.setValue(selectedNum);
                    showDepotMaxUnitsDialog();
                    return;
                }
            }

            if (armyAdapter.selectedPosition != -1) {
                armyAdapter.selectedCounts.put(armyAdapter.selectedPosition, selectedNum);
                armyAdapter.selectedPosition = -1;
                armyAdapter.notifyDataSetChanged();
            }
            refreshFormationFooter();
            setFooterEnabled(!armyAdapter.isSelectionComplete());
            // Reset stays enabled only while at least one stored count is positive.
            if (armyAdapter != null && armyAdapter.selectedCounts != null) {
                boolean hasSelected = false;
                for (int i = 0, count = armyAdapter.selectedCounts.size(); i < count; i++) {
                    if (armyAdapter.selectedCounts.valueAt(i) > 0) {
                        hasSelected = true;
                        break;
                    }
                }

                resetButton.setEnabled(hasSelected);
            } else {
                resetButton.setEnabled(false);
            }
            updateTotals();
            updateSelectedUnitsCount();
        } else if (v.getId() == R.id.attack_footer_cancel_button) {
            refreshFormationFooter();
        } else if (v.getId() == R.id.attack_footer_reset_button) {
            resetSelection();
        } else if (v.getId() == R.id.attack_footer_all_button) {
            // All button fills default counts and clears the template name, since the army no
            // longer matches a chosen preset.
            armyAdapter.applyDefaultCounts();
            setFooterEnabled(false);
            resetButton.setEnabled(true);
            templatesEdit.setText("");
            updateTotals();
            updateSelectedUnitsCount();
        } else if (v.getId() == R.id.attack_footer_next_button) {
            // A negative gold value leads to the missing resources dialog instead of an attack.
            long playerGold = model.getGold();
            if (playerGold >= 0) {
                disableLayout();
                // Outside depots the sum stops once it reaches 100, since only that threshold
                // matters; depots sum everything for the cap check. Example: counts 60, 50, 900
                // stop at 110 normally but total 1010 for a depot.
                int unitCount = 0;
                SparseIntArray selectedCount = armyAdapter.selectedCounts;
                for (int i = 0; i < selectedCount.size(); i++) {
                    int count = selectedCount.valueAt(i);
                    unitCount += count;
                    if (unitCount >= 100 && !isResourceDepot) {
                        break;
                    }
                }
                if (params == null) {
                    setParams(new Bundle());
                }

                // The depot cap is checked before the 100-unit minimum.
                if (isResourceDepot && unitCount > maxArmyCount) {
                    showDepotMaxUnitsDialog();
                    return;
                }

                if (unitCount >= 100) {
                    saveSelectedArmy();
                    // General id is 0 unless a real general applies outside restricted holdings
                    // and depots.
                    int topGeneralId = !isGeneralDefault && !restrictedHolding && !isResourceDepot &&
                            model.getTopGeneral() != null ? model.getTopGeneral().getId() : 0;
                    params.putInt("attack_general_id", topGeneralId);
                    ArrayList<ImperialItem> selectedItems = itemsAdapter.getSelectedItems();
                    // Items map type to quantity; a later item of the same type overwrites an
                    // earlier one.
                    HashMap<Integer, Object> inventoryItems = new HashMap<>();
                    for (ImperialItem item : selectedItems) {
                        inventoryItems.put(item.getType(), item.getItemQuantity());
                    }
                    params.putSerializable("bundle_key_imperial_items", inventoryItems);
                    params.putSerializable("attack_step_2_imperial_items", selectedItems);
                    // A plain attack (not from global map, espionage or zennolor) opens step 2; an
                    // annex goes to a depot camp call or a vassal/direct attack; global map,
                    // espionage or zennolor without annex loads step-2 data in the else branch.
                    if ((!params.getBoolean("attack_from_global_map") && !params.containsKey("from_espionage") && !params.containsKey("from_zennolor")) || vassalAnnex) {
                        if (!vassalAnnex) {
                            NavigationRequest request = new NavigationRequest<>(AttackStep2View.class, new AttackStep2Entity(), params);
                            controller.listener.onNavigate(request);
                        } else if (isResourceDepot) {
                            params.putInt("resource_depot_status", depotStatus);
                            if (!AttackController.hasMissingArgs(params)) {
                                String targetId = params.getString("attack_target_id");
                                int status = params.getInt("resource_depot_status");
                                if (status != 0) {
                                    ArrayList army = (ArrayList) params.getSerializable("selected_attacking_army");
                                    if (army != null) {
                                        AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                                                new ReplyCallback(controller, controller.listener, params))
                                                .attackResourceCamp(targetId, status, army);
                                        return;
                                    }
                                }
                            }
                            enableLayout();
                        } else {
                            // A dungeon attack takes the vassal route only with dungeon target
                            // "5001"; any other dungeon id falls through to the direct attack
                            // below.
                            if (fromDungeon && params.containsKey("attack_target_id_dungeon")) {
                                String dungeonId = params.getString("attack_target_id_dungeon");
                                if (dungeonId.equals("5001")) {
                                    params.putString("attack_target_id", dungeonId);
                                    if (!controller.startVassalAttack(params)) {
                                        enableLayout();
                                    }
                                    return;
                                }
                            } else if (params.containsKey("attack_type")) {
                                int attackType = params.getInt("attack_type");
                                if (attackType == 3 || attackType == 4
                                        || (attackType == 1 && params.containsKey("with_ATTACK_TYPE_ANNEX_NPC"))) {
                                    if (!controller.startVassalAttack(params)) {
                                        enableLayout();
                                    }
                                    return;
                                }
                            }
                            // This flag makes onHoldingResult treat the reply as an NPC attack and
                            // drives isFromGlobalMapNpc.
                            params.putBoolean("attack_from_global_map_on_npc", true);
                            if (!AttackController.hasMissingArgs(params)) {
                                String targetId = params.getString("attack_target_id");
                                int holdingType = params.getInt("attack_holding_type");
                                int attackType = params.getInt("attack_type");
                                int generalId = params.getInt("attack_general_id");
                                int selectedFormationId = params.getInt("selected_formation_id");
                                HashMap imperialItems = (HashMap) params.getSerializable("bundle_key_imperial_items");
                                ArrayList army = (ArrayList) params.getSerializable("selected_attacking_army");
                                if (army != null) {
                                    AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                                            new ReplyCallback(controller, controller.listener, params))
                                            .attack(targetId, holdingType, attackType, generalId, selectedFormationId, army, imperialItems);
                                    return;
                                }
                            }
                            enableLayout();
                        }
                    } else {
                        // The step-2 load needs target, general, origin and army keys plus some
                        // type key; the holding type falls back to attack_type when
                        // attack_holding_type is absent.
                        if (params.containsKey("attack_target_id") && params.containsKey("attack_general_id")
                                && params.containsKey("attack_from_global_map")
                                && params.containsKey("selected_attacking_army") && (params.containsKey("attack_type")
                                || params.containsKey("attack_holding_type") || params.containsKey("from_zennolor"))) {
                            String targetId = params.getString("attack_target_id");
                            int generalId = params.getInt("attack_general_id");
                            int holdingType = params.containsKey("attack_holding_type") ? params.getInt("attack_holding_type")
                                    : params.getInt("attack_type");
                            boolean fromGlobalMap = params.getBoolean("attack_from_global_map");
                            ArrayList army = (ArrayList) params.getSerializable("selected_attacking_army");
                            HashMap savedItems = (HashMap) params.getSerializable("bundle_key_imperial_items");
                            HashMap imperialItems = savedItems == null ? new HashMap<>() : savedItems;
                            AttackStep2AsyncService service = AsyncServiceFactory.createAsyncService(AttackStep2AsyncService.class,
                                    new AttackStep2Callback(params, controller.listener));
                            // The zennolor route needs a numeric target id; an unparsable id
                            // re-enables the layout and stops.
                            if (params.containsKey("from_zennolor")) {
                                int parsedTargetId;
                                try {
                                    parsedTargetId = Integer.parseInt(targetId);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    enableLayout();
                                    return;
                                }
                                service.loadAttackStep2(parsedTargetId, generalId, holdingType, fromGlobalMap, army, imperialItems);
                                return;
                            }
                            service.loadAttackStep2WithTarget(targetId, generalId, holdingType, fromGlobalMap, army, imperialItems);
                            return;
                        }
                        enableLayout();
                    }
                } else {
                    // Fewer than 100 units shows an error; AttackScreenDismissListener handles its
                    // dismissal.
                    MessageDialog dialog = DialogFactory.createError(getString(R.string.attack_cant_attack_with_less_than_100));
                    dialog.addDismissListener(new AttackScreenDismissListener(this));
                    dialog.show(getFragmentManager(), "AttackView");
                }
            } else {
                MissingResourcesDialog dlg = MissingResourcesDialog.newInstance(0, 0, 0, playerGold, controller);
                dlg.callback = new ShopButtonDismissListener(this);
                dlg.show(getDialogFragmentManager(), "MissingResourcesDialog");
                dismissProgress();
                enableLayout();
            }
        } else if (v.getId() == R.id.et_templates) {
            // Template picker starts on the first preset; the layout and progress are reset
            // whether or not presets exist.
            ArmyPresets armyPresets = model.getArmyPresets();
            if (armyPresets != null) {
                ArmyPresets.Preset[] presets = armyPresets.getArmyPresets();
                if (presets != null && presets.length > 0) {
                    PickerDialogValue[] values = new PickerDialogValue[presets.length];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = new PickerDialogValue(presets[i].getPresetName(), i);
                    }
                    PickerDialog dialog = DialogFactory.createPickerWithTitleId(R.string.select_template_dialog, R.string.set,
                            values, 0, new PresetPickerListener(AttackFragment.this, presets));
                    dialog.show(getFragmentManager(), "TemplatesList");
                }
            }
            enableLayout();
            dismissProgress();
        }
    }

    /**
     * Also re-enables the layout and hides progress, which the next button may have disabled
     * before reaching this dialog.
     */
    public final void showDepotMaxUnitsDialog() {
        Bundle args = new Bundle();
        args.putString("title_txt", getString(R.string.dialog_title_notice));
        args.putString("msg_txt", getString(R.string.max_depot_army_msg, NumberUtils.groupingFormat.format(maxArmyCount)));
        args.putString("neutral_btn_txt", getString(R.string.ok));
        args.putInt("icon_r_id", R.drawable.img_system_messages_neutral);
        DialogFactory.applyTypeDefaults(DialogScreen.DialogType.ONE_BUTTON, args);
        DialogFactory.create(args, new DismissListener()).show(getDialogFragmentManager(), "DepotMaxUnitsDialog");
        dismissProgress();
        enableLayout();
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object data) {
        onLanguageChanged();
        if (data instanceof AttackEntity) {
            final AttackEntity entity = (AttackEntity) data;

            // generalWillLooseExperience holds isGeneralGainExperience and
            // playerWillLooseExperience holds willLooseFromNPC; the branches below decide on these
            // two flags.
            boolean generalWillLooseExperience = entity.isGeneralGainExperience();
            boolean playerWillLooseExperience = entity.willLooseFromNPC();
            boolean isInBeginnerPeriod = model.isInBeginnerProtection();
            boolean isExclusiveAttack = params.containsKey("is_exclusive");
            boolean isExclusiveAttackState = params.getBoolean("is_exclusive");
            // Depot error: status 1 with busyness 2, or status 2 with busyness 1, asks a yes/no
            // question; any other error shows a one-button notice.
            if (isResourceDepot && entity.getErrorType() > 0) {
                int busynessType = entity.getBusynessType();
                if (depotStatus == 1 && busynessType == 2) {
                    showDepotStatusDialog(busynessType, getString(R.string.error_occupied_depot));
                } else if (depotStatus == 2 && busynessType == 1) {
                    showDepotStatusDialog(busynessType, getString(R.string.error_not_occupied_depot));
                } else {
                    MessageDialog dialog = DialogFactory.createOneButtonWithIds(R.string.dialog_title_notice, R.string.error_occupied_by_alliance_depot, R.string.ok, R.drawable.img_system_messages_neutral, new DismissOnClickHandler());
                    dialog.addDismissListener(new RemoveAndNotifyDismissListener(this, dialog));
                    dialog.show(getDialogFragmentManager(), "DepotStatusAllianceMember");
                }
                return;
            } else if ((params.containsKey("attack_from_global_map_on_npc") || params.containsKey("attack_npc_from_espionage")) &&
                    (!generalWillLooseExperience || playerWillLooseExperience)) {
                if (isInBeginnerPeriod && isExclusiveAttack && !isExclusiveAttackState) {
                    showConfirmation(R.string.attack_confirmation_msg_begginer_protection);
                } else if (!generalWillLooseExperience && !playerWillLooseExperience) {
                    showConfirmation(R.string.attack_general_has_taken_points);
                } else if (generalWillLooseExperience && playerWillLooseExperience) {
                    showConfirmation(R.string.attack_npc_loose_battle);
                } else if (!generalWillLooseExperience && playerWillLooseExperience) {
                    showConfirmation(R.string.attack_npc_loose_battle_gained_experience);
                } else {
                    enableLayout();
                }
                return;
            } else if ((params.containsKey("attack_from_global_map_on_npc") || params.containsKey("attack_npc_from_espionage")) &&
                    generalWillLooseExperience) {
                if (isInBeginnerPeriod && isExclusiveAttack && !isExclusiveAttackState) {
                    showConfirmation(R.string.attack_confirmation_msg_begginer_protection);
                } else {
                    params.remove("attack_from_global_map_on_npc");
                    params.remove("attack_npc_from_espionage");
                    params.putBoolean("removed_params_for_npc", true);
                    if (!controller.startVassalAttack(params)) {
                        enableLayout();
                    }
                }
                return;
            } else {
                // Without a blocking message the missions screen is loaded, alliance missions for
                // app types 21 and 22 and personal missions otherwise.
                if (!AbstractView.hasBlockingMessage(entity)) {
                    params.putBoolean("hasAlliance", PelriRelV6App.isDebugMode);
                    int appType = PelriRelV6App.currentType;
                    boolean openAlliance = appType == 22 || appType == 21;
                    if (openAlliance) {
                        AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new BundleTabCallback(params, controller.listener)).loadAllianceMissions();
                    } else {
                        AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new ViewBundleCallback(params, controller.listener)).loadPersonalMissions();
                    }
                } else if (params.containsKey("removed_params_for_npc")) {
                    params.putBoolean("attack_from_global_map_on_npc", true);
                    params.putBoolean("attack_npc_from_espionage", true);
                    params.remove("removed_params_for_npc");
                    enableLayout();
                }
            }
        } else {
            // Item update: the model takes the new resources, items and diamonds; an open
            // use-items dialog shows the items of the bundle's type, or closes when the last
            // purchase is used.
            if (data instanceof ImperialItemsBaseEntity) {
                ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) data;
                model.setUserResources(imperialItemsBaseEntity.getUserResources());
                model.setImperialItems(imperialItemsBaseEntity.getImperialItems());
                model.setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());
                int type = bundle.getInt("type");
                Fragment fragment = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
                if (fragment != null) {
                    UseItemsDialog imperialDialog = (UseItemsDialog) fragment;
                    if (!model.isLastPurchaseUsed()) {
                        final ImperialItem[] items = imperialItemsBaseEntity.getImperialItems();
                        ArrayList<ImperialItem> filteredItems = new ArrayList<>();
                        for (ImperialItem item : items) {
                            if (item.getType() == type) {
                                filteredItems.add(item);
                            }
                        }
                        imperialDialog.setItems(filteredItems.toArray(new ImperialItem[filteredItems.size()]));
                    } else {
                        imperialDialog.dismissAllowingStateLoss();
                    }
                }
                ArrayList<Integer> placeholders = new ArrayList<>();
                if (model.getPlaceholdersIOItems() != null) {
                    DeploymentEntity.PlaceholderIoItem[] items = model.getPlaceholdersIOItems();
                    for (DeploymentEntity.PlaceholderIoItem item : items) {
                        placeholders.add(item.getType());
                    }
                }
                // The screen is rebuilt only when the bundle's type has no placeholder slot.
                if (!placeholders.contains(type)) {
                    updateContent();
                }
            } else {
                enableLayout();
            }
        }
        // Runs for every data type, so data must always be a BaseEntity.
        handleEntityMessages((BaseEntity) data);
    }

    /**
     * Builds the attacking army in list order from positions with a positive count and stores it
     * with the formation id; nothing is stored when the list is null.
     */
    public final void saveSelectedArmy() {
        ArrayList<ArmyItem> items = armyAdapter.items;
        if (items != null) {
            SparseIntArray selectedCount = armyAdapter.selectedCounts;

            boolean moreThanCavalryArchers = false;
            ArrayList<AttackerArmy> attackerArmy = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                int selectedArmy = selectedCount.get(i, 0);
                if (selectedArmy > 0) {
                    ArmyItem item = items.get(i);
                    AttackerArmy army = new AttackerArmy();
                    army.setCount(selectedArmy);
                    army.setType(item.getType());
                    attackerArmy.add(army);
                    String armyType = army.getType().toLowerCase();
                    // The flag turns true for any chosen type whose lowercase name starts with
                    // neither "s" nor "k" and is not "ct". Example: "sa" and "ct" leave it false;
                    // adding "ab" sets it.
                    if (!(armyType.startsWith("s") || armyType.startsWith("k") || armyType.equals("ct"))) {
                        moreThanCavalryArchers = true;
                    }
                }
            }
            if (params == null) {
                params = new Bundle();
            }

            params.putBoolean("army_more_than_cavalry_archers", moreThanCavalryArchers);
            params.putSerializable("selected_attacking_army", attackerArmy);
            params.putInt("selected_formation_id", formationId);
        }
    }

    @Override
    public final void resetStep2Items() {
        // Same reset as onPauseCleanup, for the base class's step-2 reset path.
        params.remove("attack_step_2_imperial_items");
        itemsAdapter.selectedItems = new ArrayList<>();
        super.resetStep2Items();
    }

    @Override
    public final void onItemSelected(ImperialItem item, int type) {
        // The dialog lists every owned item of the slot's type, with the clicked item marked as
        // equipped.
        ArrayList<ImperialItem> filteredItems = new ArrayList<>();
        final ImperialItem[] items = model.getImperialItems();
        for (ImperialItem imperialItem : items) {
            if (imperialItem.getType() == type) {
                filteredItems.add(imperialItem);
            }
        }
        UseItemsDialog imperialDialog = UseItemsDialog.newInstance(filteredItems.toArray(new ImperialItem[filteredItems.size()]), null, R.string.equip);
        imperialDialog.equippedItem = item;
        imperialDialog.noItemsAvailable = true;
        imperialDialog.hasEquipAction = true;
        imperialDialog.listener = new ImperialItemActionListener(AttackFragment.this, imperialDialog);
        imperialDialog.addDismissListener(new DismissAndRefreshListener(AttackFragment.this));
        imperialDialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
    }

    @Override
    public final void onItemsBound() {

    }

    @Override
    public final void onItemUnavailable(ImperialItem item) {
        // Army and the from_items_shop flag are saved first so updateContent restores the
        // selection after the shop returns.
        saveSelectedArmy();
        params.putBoolean("from_items_shop", true);
        ItemDialog dialog = ItemDialog.newInstance(item, -1);
        dialog.canBuy = true;
        dialog.callback = new ImperialItemBuyHandler(AttackFragment.this, item);
        dialog.addDismissListener(new ReloadOnDismissListener(AttackFragment.this));
        dialog.show(getFragmentManager(), "item_dialog_tag");
    }

    /**
     * Confirm removes the NPC keys and starts the vassal attack; cancel only re-enables the layout
     * and hides progress.
     */
    public final void showConfirmation(int string) {
        AttackConfirmationDialog dialog = AttackConfirmationDialog.createDialog(
                getString(R.string.dialog_title_confirmation),
                getLabel(string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enableLayout();
                        dismissProgress();
                        params.remove("attack_from_global_map_on_npc");
                        params.remove("attack_npc_from_espionage");
                        controller.startVassalAttack(params);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enableLayout();
                        dismissProgress();
                    }
                });
        dialog.show(getDialogFragmentManager(), "attack_confirmation_dialog");
    }

    /**
     * GatherAttackResultHandler receives the busyness type to act on the yes or no answer.
     */
    public final void showDepotStatusDialog(int callbackType, String msg) {
        DialogFactory.createTwoButtonsWithIcon(
                getString(R.string.dialog_title_notice),
                msg,
                R.string.yes,
                R.string.no,
                new GatherAttackResultHandler(AttackFragment.this, callbackType))
                .show(getDialogFragmentManager(), "DepotStatusConfirmationDialog");
        enableLayout();
        dismissProgress();
    }

    public final boolean isFromGlobalMapNpc() {
        GlobalData mapModel = model.getGlobalData();
        // True only with a global map target and the attack_from_global_map_on_npc key in params.
        return mapModel != null && mapModel.getTarget() != null && params != null && params.containsKey("attack_from_global_map_on_npc");
    }

    public final void resetSelection() {
        // formationId is set to 1 while formationIndex is kept; refreshButtons then reassigns
        // formationId from formationIndex when formations exist.
        formationId = 1;

        armyAdapter.selectedPosition = -1;
        armyAdapter.selectedCounts.clear();
        armyAdapter.notifyDataSetChanged();
        templatesEdit.setText("");

        refreshButtons();
        updateSelectedUnitsCount();
    }

    /**
     * Depot mode only: the total of all counts turns both texts red above the cap. Example: cap
     * 500 and counts 300 and 250 show 550 in red.
     */
    public final void updateSelectedUnitsCount() {
        if (isResourceDepot) {
            int total = 0;
            SparseIntArray counts = armyAdapter.selectedCounts;
            for (int i = 0; i < counts.size(); i++) {
                total += counts.valueAt(i);
            }
            selectedUnitsText.setText(NumberUtils.groupingFormat.format(total));
            int tvColor = total > maxArmyCount ? ContextCompat.getColor(getContext(), R.color.TextColorRed) :
                    ContextCompat.getColor(getContext(), R.color.TextColorWhite);
            selectedUnitsText.setTextColor(tvColor);
            maxUnitsText.setTextColor(tvColor);
        }
    }

    @Override
    public final void onChildResult(Bundle bundle) {
        // With a global map target, the selection is reset and the attack model reloaded through
        // AttackBundleCallback, skipping the base handling.
        GlobalData mapModel = model.getGlobalData();
        if (mapModel != null && mapModel.getTarget() != null) {
            nextButton.setEnabled(true);
            resetSelection();
            AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                    new AttackBundleCallback(params, controller.listener)).load();
            return;
        }
        super.onChildResult(bundle);
        // A result from the general view is merged into params and the general reloaded through
        // the controller.
        if (bundle.containsKey("from_attack_general_view") && bundle.getBoolean("from_attack_general_view")) {
            params.putAll(bundle);
            controller.reloadAttackGeneral(params);
        }
    }

    /**
     * Marker type for the callback field; it has no methods.
     */
    public interface AttackCallback extends EventListener {
    }
}
