/*
 * Applies the action picked in ActionSelectDialog to one side of the simulator, chosen by flag.
 * Only button id 111 acts; the action id is read from the "choosen_action" extra. Actions 1 to 3
 * ask a simulator service from one of three controllers to load a whole army, all provinces or an
 * army for the side's index. Actions 4 to 6 change the side's unit list in place (fill it from the
 * model's parameters, clear it, or zero its counts) and then rebuild that side's adapter and
 * totals. Any other id, including the -1 the dialog reports when nothing was picked, does nothing.
 */
package simulator;

import android.os.Bundle;

import java.util.List;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;

import app.servicecallbacks.SimulatorController;

public final class ActionDialogListener implements MessageDialog.ButtonListener {

    public final SimulatorFragment presenter;
    /**
     * true picks the attacker adapter, false the defender adapter; the same value is passed to
     * getSideIndex, getUnitsForSide and updateTotals.
     */
    public final boolean flag;

    public ActionDialogListener(SimulatorFragment presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        // Any other button id leaves the simulator untouched.
        if (buttonId == 111) {
            boolean a = this.flag;
            SimulatorFragment simulatorFragment = this.presenter;

            int option = extras.getInt("choosen_action");
            switch (option) {
                case 1:
                    SimulatorController controller = (SimulatorController) SimulatorFragment.getAttackerController(simulatorFragment);
                    int sideIndex = simulatorFragment.getSideIndex(a);
                    controller.createSimulatorService(null).loadWholeArmy(sideIndex, true);
                    return;
                case 2:
                    SimulatorController controller2 = (SimulatorController) SimulatorFragment.getDefenderController(simulatorFragment);
                    int sideIndex2 = simulatorFragment.getSideIndex(a);
                    controller2.createSimulatorService(null).loadAllProvinces(sideIndex2, true);
                    return;
                case 3:
                    SimulatorController controller3 = (SimulatorController) SimulatorFragment.getSimulatorController(simulatorFragment);
                    int sideIndex3 = simulatorFragment.getSideIndex(a);
                    controller3.createSimulatorService(null).loadArmy(sideIndex3);
                    return;
                case 4:
                    List<UnitModel> unitList = simulatorFragment.getUnitsForSide(a);
                    // The list returned for the side is cleared in place, so the fragment's own
                    // list is emptied before the model's units are added.
                    unitList.clear();
                    SimulatorEntity.UnitsFullInfo[] units = ((SimulatorEntity) SimulatorFragment.getModel(simulatorFragment)).getParameters().getUnitsInfo();
                    // If the parameters have no units, the side is left empty and the adapter and
                    // totals are rebuilt for the empty side.
                    if (units != null) {
                        // The adapter and totals are rebuilt after each unit, so three units mean
                        // three rebuilds, the last one showing the full list.
                        for (SimulatorEntity.UnitsFullInfo fullInfo : units) {
                            UnitModel unit = new UnitModel(null, fullInfo);
                            unitList.add(unit);
                            if (a) {
                                simulatorFragment.setupAttackerAdapter();
                            } else {
                                simulatorFragment.setupDefenderAdapter();
                            }
                            simulatorFragment.updateTotals(a);
                        }
                        return;
                    }
                    if (a) {
                        simulatorFragment.setupAttackerAdapter();
                    } else {
                        simulatorFragment.setupDefenderAdapter();
                    }
                    simulatorFragment.updateTotals(a);
                    return;
                case 5:
                    // Cases 4 and 5 call clear() without a null check, so they need
                    // getUnitsForSide to return a list; case 6 checks for null first.
                    simulatorFragment.getUnitsForSide(a).clear();
                    if (a) {
                        simulatorFragment.setupAttackerAdapter();
                    } else {
                        simulatorFragment.setupDefenderAdapter();
                    }
                    simulatorFragment.updateTotals(a);
                    return;
                case 6:
                    List<UnitModel> unitList2 = simulatorFragment.getUnitsForSide(a);
                    if (unitList2 != null) {
                        for (UnitModel model : unitList2) {
                            // Only the field and garrison counts are reset; the units stay in the
                            // list.
                            model.setFieldCount(0);
                            model.setGarrisonCount(0);
                        }
                    }
                    if (a) {
                        simulatorFragment.setupAttackerAdapter();
                    } else {
                        simulatorFragment.setupDefenderAdapter();
                    }
                    simulatorFragment.updateTotals(a);
                    return;
                default:
                    return;
            }
        }

    }
}
