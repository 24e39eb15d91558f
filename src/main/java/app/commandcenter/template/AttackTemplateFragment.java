/*
 * Lets the player compose an army from units shown in a grid, pick a formation and save the result
 * as a named template. The model (TemplateEntity) supplies the unit lists, formations and existing
 * presets. The ArmyAdapter holds the list on screen and a count for each list position; the footer
 * buttons edit these counts and updateTotals sums them. Saving goes from Next to the name dialog,
 * SaveTemplateCallback and submitTemplate, and then either straight to saveTemplate2 or, when no
 * slot is free, to a replace picker whose ReplacePresetCallback calls saveTemplate2. Counts are
 * keyed by list position, so switching lists clears them.
 */
package app.commandcenter.template;

import android.os.Bundle;
import android.util.SparseBooleanArray;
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.AttackSlider;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.attack.dialog.ArmyAdapter;
import app.attack.dialog.AttackFragment;
import app.commandcenter.template2.TemplatesCallback;
import app.commandcenter.template2.TemplatesController;
import app.fragments.BaseFragment;
import toast.MessageToaster;

public class AttackTemplateFragment extends
        BaseFragment<TemplateEntity, TemplatesController> implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public View garrisonView;
    public CheckBox garrisonCheckBox;
    public RecyclerView recyclerView;
    public ArmyAdapter adapter;
    public View emptyView;
    public View firstFooter;
    public LinearLayout firstFooterFormation;
    public TextView maxCargoValue;
    public TextView pillageValue;
    public Button resetButton;
    public Button allButton;
    public Button nextButton;
    public View selectUnitsLayout;
    public AttackSlider customSlider;
    public EditText formationEditText;
    /**
     * Index into model.getFormations(), not a formation id. resetSelection pulls it back to 0 when
     * the list has shrunk below it, and both Reset and saveTemplate2 set it to 0.
     */
    public int selectedFormation;

    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup container) {
        // The footer layout id is assigned before super.initFooter, and baseViewFooter is read
        // only after that call. The footer starts hidden; refreshArmyList shows it once the list
        // has units.
        baseFooterLayout = R.layout.footer_attack;
        super.initFooter(inflater, container);
        View border = baseViewFooter.findViewById(R.id.footer_top_divider);
        ViewUtils.setMargins(border, 0, 0, 0, 0);
        hideFooter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.template_tab_view;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        garrisonView = view.findViewById(R.id.garrison);
        garrisonCheckBox = (CheckBox) view.findViewById(R.id.cb_army_garrison);
        garrisonCheckBox.setChecked(false);
        garrisonCheckBox.setOnCheckedChangeListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // A zero change duration makes the frequent notifyDataSetChanged calls redraw rows at once
        // instead of cross-fading them.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new RTLGridLayoutManager(getContext()));
        // Tapping a unit swaps the first footer for the slider footer. The slider's maximum is the
        // number of units available and its attack minimum comes from unitCapacityOf for the unit
        // type. The chosen value is stored only when Select is pressed.
        adapter = new ArmyAdapter(new ArmyAdapter.ArmySelectionListener() {
            @Override
            public final void onArmySelected(ArmyItem item, int position) {
                int itemCount = item.getCount();
                customSlider.setMaxValue(itemCount); // set its max value
                int minValue = AttackFragment.unitCapacityOf(item.getType());
                customSlider.setAttackMinValue(minValue);
                customSlider.setValue(0);
                customSlider.setValue(position);
                firstFooter.setVisibility(View.GONE);
                selectUnitsLayout.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_view);

        firstFooter = view.findViewById(R.id.attack_first_footer);
        firstFooterFormation = (LinearLayout) view.findViewById(R.id.attack_first_footer_formation);
        maxCargoValue = (TextView) view.findViewById(R.id.attack_max_cargo_value);
        pillageValue = (TextView) view.findViewById(R.id.attack_pillage_value);
        formationEditText = (EditText) view.findViewById(R.id.attack_formation_edit_text);
        formationEditText.setOnClickListener(this);
        resetButton = (Button) view.findViewById(R.id.attack_footer_reset_button);
        resetButton.setOnClickListener(this);
        allButton = (Button) view.findViewById(R.id.attack_footer_all_button);
        allButton.setOnClickListener(this);
        nextButton = (Button) view.findViewById(R.id.attack_footer_next_button);
        nextButton.setText(R.string.save);
        nextButton.setOnClickListener(this);

        selectUnitsLayout = view.findViewById(R.id.attack_footer_select_units_layout);
        customSlider = (AttackSlider) view.findViewById(R.id.attack_footer_select_custom_slider);
        Button selectButton = (Button) view.findViewById(R.id.attack_footer_select_button);
        selectButton.setOnClickListener(this);
        Button cancelButton = (Button) view.findViewById(R.id.attack_footer_cancel_button);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Every chosen count is cleared because counts are keyed by position in adapter.items, and
        // the same position names a different unit once the other list is shown. Reset is turned
        // off and All on, since nothing is chosen any more.
        if (id == R.id.cb_army_garrison) {
            adapter.selectedPosition = -1;
            adapter.selectedCounts.clear();
            adapter.notifyDataSetChanged();
            resetButton.setEnabled(false);
            allButton.setEnabled(true);
            refreshArmyList();
        }
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        if (v.getId() == R.id.attack_formation_edit_text) {
            ArrayList<TemplateEntity.Formation> formations = model.getFormations();
            int size = formations.size();
            PickerDialogValue[] values = new PickerDialogValue[size];
            for (int i = 0; i < size; i++) {
                String optionName = formations.get(i).getName();
                values[i] = new PickerDialogValue(optionName, i);
            }
            // formation picker dialog
            FormationSelectCallback callback = new FormationSelectCallback(this);
            DialogFactory.createPickerWithTitleId(R.string.attack_select_formation_dialog, R.string.set, values, selectedFormation, callback)
                    .show(this.getFragmentManager(), "AttackView");

            enableLayout();
            hideContent();
        } else if (v.getId() == R.id.attack_footer_select_button) {
            int value = customSlider.getValue();
            int selectedIndex = adapter.selectedPosition;
            if (selectedIndex != -1) {
                adapter.selectedCounts.put(selectedIndex, value);
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
            }
            resetSelection();
            boolean isEnabled = !adapter.isSelectionComplete();
            allButton.setEnabled(isEnabled);
            boolean isButtonEnabled = false;
            if (adapter != null && adapter.selectedCounts != null) {
                for (int i = 0; i < adapter.selectedCounts.size(); i++) {
                    int count = adapter.selectedCounts.valueAt(i);
                    if (count > 0) {
                        isButtonEnabled = true;
                        break;
                    }
                }
            }
            resetButton.setEnabled(isButtonEnabled);
            updateTotals();
        } else if (v.getId() == R.id.attack_footer_cancel_button) {
            resetSelection();
        } else if (v.getId() == R.id.attack_footer_reset_button) {
            selectedFormation = 0;
            adapter.selectedPosition = -1;
            adapter.selectedCounts.clear();
            adapter.notifyDataSetChanged();
            resetSelection();
        } else if (v.getId() == R.id.attack_footer_all_button) {
            adapter.applyDefaultCounts();
            allButton.setEnabled(false);
            resetButton.setEnabled(true);
            updateTotals();
        } else if (v.getId() == R.id.attack_footer_next_button) {
            // Input stays locked during the save flow. The error path below unlocks it directly;
            // otherwise the name dialog's DismissRefreshListener unlocks it when that dialog is
            // dismissed.
            disableLayout();
            disableRootView();
            SparseIntArray selectedCounts = adapter.selectedCounts;
            // Summing stops as soon as 100 is reached, since only that threshold matters: with
            // counts 60 and 50 it stops at 110. Fewer than 100 chosen, or an empty or missing
            // list, shows an error toast and aborts.
            int totalCount = 0;
            for (int i = 0; i < selectedCounts.size(); i++) {
                int count = selectedCounts.valueAt(i);
                totalCount += count;
                if (totalCount >= 100) { // is there at least 100 soldiers selected?
                    break;
                }
            }
            ArrayList<ArmyItem> items = adapter.items;
            if (totalCount < 100 || items == null || items.size() <= 0) {
                String toastText = getString(R.string.template_error_less_than_100);
                MessageToaster.show(getContext(), R.drawable.img_system_messages_negative, toastText, 0);
                hideContent();
                enableLayout();
                return;
            }
            TemplatesService.Data data = new TemplatesService.Data();
            
            int savePosition = 0;

            // Picks the lowest slot index from 0 to getMaxPresets()-1 that no existing preset
            // holds. With presets at 0, 1 and 3 and a maximum of 5, the template goes to slot 2.
            // With no free slots or no preset data, the position stays 0. In the no-free-slot case
            // ReplacePresetCallback later overwrites it with the slot the player chooses.
            if (model != null && model.getFreeSlots() > 0 && model.getArmyPresets() != null && model.getArmyPresets().getArmyPresets() != null ) {
                // find a spot to save template
                SparseBooleanArray takenPositions = new SparseBooleanArray();
                ArmyPresets.Preset[] presets = model.getArmyPresets().getArmyPresets();
                for (ArmyPresets.Preset preset : presets) {
                    takenPositions.put(preset.getPosition(), true);
                }
                for (int i = 0; i < model.getMaxPresets(); i++) {
                    if (!takenPositions.get(i, false)) {
                        savePosition = i;
                        break;
                    }
                }
            }
            data.setPosition(savePosition);

            // The request carries the formation's id, not its list index. An index outside the
            // list, or a missing formation list, sends 0.
            int formationIndex = 0;
            if (model != null) {
                ArrayList<TemplateEntity.Formation> formations = model.getFormations();
                if (formations != null && selectedFormation >= 0 && selectedFormation < formations.size()) {
                    formationIndex = formations.get(selectedFormation).getId();
                }
            }
            data.setSelectedFormation(formationIndex);

            // Maps unit type to chosen count for rows with a count above zero. Counts are read by
            // position; if two rows share a type, the later row's count replaces the earlier one's
            // in the map.
            HashMap<String, Integer> currentConfiguration = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                int amount = selectedCounts.get(i, 0);
                if (amount > 0) {
                    String type = items.get(i).getType();
                    currentConfiguration.put(type, amount);
                }
            }
            data.setCurrentConfiguration(currentConfiguration);

            // show dialog to prompt user to enter template name
            SaveTemplateCallback callback = new SaveTemplateCallback(this, data);
            Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.dialog_title_default, R.string.create_template,
                            "title_txt_id", "positive_bnt_txt_id");
            args.putBoolean("positive_bnt", true);
            args.putInt("layout_r_id", R.layout.create_template_dialog);
            // The name dialog reports through SaveTemplateCallback to submitTemplate. The dismiss
            // listener attached next unlocks input, hides content and closes the keyboard when the
            // dialog is dismissed.
            TemplateNameDialog dialog = DialogFactory.instantiate(TemplateNameDialog.class, args, callback);
            DismissRefreshListener dismissListener = new DismissRefreshListener(this);
            dialog.addDismissListener(dismissListener);
            dialog.show(this.getFragmentManager(), "TemplateNameDialog");
        }
    }

    @Override
    public final void updateContent() {
        // The list is refreshed before resetSelection so that totals and button states are
        // computed against the current adapter.items.
        refreshArmyList();
        resetSelection();
    }

    /**
     * Static entry point called from SaveTemplateCallback. With a free slot, the data, already
     * given a position in onClick, is saved at once. Otherwise the player picks an existing preset
     * to overwrite. Each picker value carries the preset's array index, which
     * ReplacePresetCallback maps back to that preset's slot. If preset data is missing or empty,
     * nothing is saved.
     */
    public static void submitTemplate(AttackTemplateFragment instance, TemplatesService.Data data) {
        instance.disableLayout();
        instance.disableRootView();
        if (instance.model.getFreeSlots() > 0) {
            instance.saveTemplate2(data);
        } else {
            ArmyPresets presets = instance.model.getArmyPresets();
            if (presets == null) {
                return;
            }
            ArmyPresets.Preset[] presetsArr = presets.getArmyPresets();

            if (presetsArr != null && presetsArr.length > 0) {
                int length = presetsArr.length;
                PickerDialogValue[] pickerValues = new PickerDialogValue[length];
                // put all preset in an array to show in dialog
                for (int i = 0; i < length; i++) {
                    String name = presetsArr[i].getPresetName();
                    pickerValues[i] = new PickerDialogValue(name, i);
                }
                // prompt player to replace existing preset with new attack preset
                ReplacePresetCallback callback = new ReplacePresetCallback(instance, presetsArr, data);
                Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(R.string.dialog_title_confirmation, "title_txt_id");
                args.putParcelableArray("values", pickerValues);
                args.putInt("positive_bnt_txt_id", R.string.replace);
                args.putBoolean("positive_bnt", true);
                args.putInt("negative_btn_txt_id", R.string.cancel);
                args.putBoolean("negative_bnt", true);
                args.putInt("layout_r_id", R.layout.replace_template_dialog);
                args.putInt("selectedPosition", 0);
                MessageDialog dialog = DialogFactory.instantiate(TemplateTabWeight.class, args, callback);
                dialog.show(instance.getFragmentManager(), "replace_dialog");

                // Input comes back while the replace picker is open; saveTemplate2 locks it again
                // if a preset is chosen.
                instance.hideContent();
                instance.enableLayout();
            }
        }
    }

    /**
     * Sends the save request asynchronously with the current auth version; TemplatesCallback
     * forwards the response to the controller's listener. The formation, counts and footer are
     * reset right after the request is sent, without waiting for that response.
     */
    public final void saveTemplate2(TemplatesService.Data data2) {
        disableLayout();
        disableRootView();
        int auth = UserSingleton.getInstance().authVersion;
        TemplatesCallback callback = new TemplatesCallback(controller.listener);
        TemplatesService service = AsyncServiceFactory.createAsyncService(TemplatesService.class, callback);
        service.saveTemplate(auth, data2);
        selectedFormation = 0;
        adapter.selectedPosition = -1;
        adapter.selectedCounts.clear();
        adapter.notifyDataSetChanged();
        resetSelection();
    }

    /**
     * Returns the footer to its first state. The formation row is shown only when formations
     * exist, and selectedFormation is pulled back to 0 if it is past the end, so index 4 with
     * three formations becomes 0. The slider is hidden and any half-made row selection is dropped.
     * Stored counts are kept; Reset, All and the totals are recomputed from them.
     */
    public final void resetSelection() {
        ArrayList<TemplateEntity.Formation> formations = model.getFormations();
        int size = formations == null ? 0 : formations.size();
        if (size > 0) {
            firstFooterFormation.setVisibility(View.VISIBLE);
            if (selectedFormation >= formations.size()) {
                selectedFormation = 0;
            }
            String formationName = formations.get(selectedFormation).getName();
            formationEditText.setText(formationName);
        } else {
            firstFooterFormation.setVisibility(View.GONE);
        }
        firstFooter.setVisibility(View.VISIBLE);
        selectUnitsLayout.setVisibility(View.GONE);
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
        boolean isButtonEnabled = false;
        if (adapter != null && adapter.selectedCounts != null) {
            for (int i = 0; i < adapter.selectedCounts.size(); i++) {
                int count = adapter.selectedCounts.valueAt(i);
                if (count > 0) {
                    isButtonEnabled = true;
                    break;
                }
            }
        }
        resetButton.setEnabled(isButtonEnabled);
        boolean isEnabled = !adapter.isSelectionComplete();
        allButton.setEnabled(isEnabled);
        updateTotals();
        hideKeyboard();
    }

    /**
     * The garrison toggle is offered only when the total army list has entries. Without it, or
     * with the box checked, the grid shows the army on field; with the box unchecked it shows the
     * total army. An empty grid hides the footer and shows the empty view.
     */
    public final void refreshArmyList() {
        boolean hasGarrison = model.getTotalArmy() != null
                && model.getTotalArmy().size() > 0;
        if (hasGarrison) {
            garrisonView.setVisibility(View.VISIBLE);
        } else {
            garrisonView.setVisibility(View.GONE);
        }

        if (!hasGarrison || garrisonCheckBox.isChecked()) {
            adapter.items = model.getArmyOnField();
            adapter.notifyDataSetChanged();
        } else {
            adapter.items = model.getTotalArmy();
            adapter.notifyDataSetChanged();
        }
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
            showFooter();
        } else {
            hideFooter();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums pillage and cargo over rows with a positive count: a row with cargo 20 and count 5 adds
     * 100. The compound += converts each pillage product back to int as it is added. Counts for
     * positions past the end of items are ignored.
     */
    public final void updateTotals() {
        int totalMaxCargo = 0;
        int resultPillage = 0;
        ArrayList<ArmyItem> items = adapter.items;
        SparseIntArray counts = adapter.selectedCounts;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                int count = counts.get(i, 0);
                if (count > 0) {
                    ArmyItem item = items.get(i);
                    double total = item.getPillage() * count;
                    resultPillage += total;
                    int cargo = item.getCargo() * count;
                    totalMaxCargo += cargo;
                }
            }
        }

        String formattedCargo = LocaleManager.format("%s", totalMaxCargo);
        maxCargoValue.setText(NumberUtils.formatParsedNumber(formattedCargo));
        String formattedPillage = LocaleManager.format("%s", resultPillage);
        pillageValue.setText(NumberUtils.formatParsedNumber(formattedPillage));
    }
}
