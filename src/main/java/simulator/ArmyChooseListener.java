/*
 * Applies the ChooseArmyDialog result to the simulator's unit list for one side. For button 111 it
 * reads the item list from "choose_army_result", adds a UnitModel for each selected type not yet
 * present, using full info from the fragment's map, and removes each unselected type that is
 * present. The adapter for the side picked by flag is then rebuilt. The dialog is dismissed for
 * every button.
 */
package simulator;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseArmyItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;

public final class ArmyChooseListener implements MessageDialog.ButtonListener {
    public final SimulatorFragment presenter;
    public final boolean flag;

    public ArmyChooseListener(SimulatorFragment presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }


    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        if (buttonId == 111) {
            List<ChooseArmyItem> unitList = (List<ChooseArmyItem>) extras.getSerializable("choose_army_result");
            boolean flagA = this.flag;
            SimulatorFragment simulatorFragment = this.presenter;
            if (unitList != null) {
                List<UnitModel> units;
                if (flagA) {
                    // true edits the inverted list and false the plain list, both derived from
                    // attackerSide and swapped.
                    units = simulatorFragment.getInvertedUnitList(simulatorFragment.attackerSide, simulatorFragment.swapped);
                } else {
                    units = simulatorFragment.getUnitList(simulatorFragment.attackerSide, simulatorFragment.swapped);
                }
                // zero is fixed before the loop: if the list starts empty, every selected type is
                // added without a contains check and no removal is tried, even after items have
                // been added.
                boolean zero = units.size() == 0;
                for (ChooseArmyItem chooseArmyItem : unitList) {
                    String type = chooseArmyItem.getType();
                    if (chooseArmyItem.isSelected()) {
                        // contains and remove look up a UnitModel built from the type alone, so
                        // they find an entry only if UnitModel equality matches on that type.
                        if (zero || !units.contains(new UnitModel(type))) {
                            // An unknown type gives a null fullInfo, which is passed on to the new
                            // UnitModel.
                            SimulatorEntity.UnitsFullInfo fullInfo = (SimulatorEntity.UnitsFullInfo) ((HashMap) simulatorFragment.getUnitsFullInfoMap()).get(type);
                            units.add(new UnitModel(null, fullInfo));
                        }
                    } else {
                        UnitModel unitModel = new UnitModel(type);
                        if (!zero && units.contains(unitModel)) {
                            units.remove(unitModel);
                        }
                    }
                }
            } else {
                simulatorFragment.getClass();
            }
            if (flagA) {
                simulatorFragment.setupAttackerAdapter();
            } else {
                simulatorFragment.setupDefenderAdapter();
            }
        }
        // Runs for any button, including cancel, after the list has been updated or left alone.
        dialog.dismiss();
    }
}
