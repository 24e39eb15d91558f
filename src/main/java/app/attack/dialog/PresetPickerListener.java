/*
 * Applies an army preset picked in a picker dialog to the attack screen. The preset's label goes
 * into the templates field, and each unit row's selected count is set from the preset's
 * configuration, capped by what is available. The formation is then switched to the preset's, and
 * after that the buttons are refreshed.
 */
package app.attack.dialog;

import android.os.Bundle;

import java.util.HashMap;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;

public final class PresetPickerListener implements MessageDialog.ButtonListener {
    public final ArmyPresets.Preset[] presets;
    public final AttackFragment screen;

    public PresetPickerListener(AttackFragment attackFragment, ArmyPresets.Preset[] presetArr) {
        this.screen = attackFragment;
        this.presets = presetArr;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i4) {
        PickerDialogValue pickerDialogValue = (PickerDialogValue) bundle.getParcelable("result");
        // A missing result leaves the screen unchanged.
        if (pickerDialogValue != null) {
            AttackFragment attackFragment = this.screen;
            attackFragment.templatesEdit.setText(pickerDialogValue.label);
            // The picker position indexes presets, so the picker entries and this array must be in
            // the same order.
            ArmyPresets.Preset preset = this.presets[pickerDialogValue.position];
            ArmyAdapter armyAdapter = attackFragment.armyAdapter;
            if (preset != null && armyAdapter.items != null) {
                // Select the preset's count per unit type, capped at the available count
                HashMap<String, Integer> armyConfiguration = preset.getArmyConfiguration();
                for (int i5 = 0; i5 < armyAdapter.items.size(); i5++) {
                    ArmyItem armyItem = armyAdapter.items.get(i5);
                    int count = armyItem.getCount();
                    String type = armyItem.getType();
                    if (armyConfiguration.containsKey(type)) {
                        int intValue = armyConfiguration.get(type).intValue();
                        // Worked example: with 50 units available, a preset of 80 selects 50, a
                        // preset of 30 selects 30, and a type absent from the preset selects 0.
                        if (intValue <= count) {
                            count = intValue;
                        }
                    } else {
                        count = 0;
                    }
                    armyAdapter.selectedCounts.put(i5, count);
                }
            }
            armyAdapter.notifyDataSetChanged();
            int id = preset.getFormation();
            attackFragment.formationId = id;
            // The id and the index are kept in step; the index is found by searching the
            // formations for the preset's id.
            attackFragment.formationIndex = attackFragment.findFormationIndex(id);
            attackFragment.refreshButtons();
        }
    }
}
