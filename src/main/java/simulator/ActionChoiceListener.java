/*
 * Reacts to the confirm button of a side action dialog by reading the chosen action code and
 * applying it to one side of the owning army fragment. The left flag picks which list is touched:
 * the inverted skill list for the left side and the plain one for the right. Both lists are looked
 * up with the owner's current attackerSide and swapped state. After a list changes, the matching
 * side is rebuilt so its view shows the new data.
 */
package simulator;

import android.os.Bundle;

import java.util.List;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

import app.servicecallbacks.SimulatorController;

public final class ActionChoiceListener implements MessageDialog.ButtonListener {
        public final SimulatorArmyFragment owner;
        public final boolean left;

    public ActionChoiceListener(SimulatorArmyFragment parent, boolean isLeft) {
            owner = parent;
            left = isLeft;
        }

        @Override
        public final void onButtonClicked(MessageDialog dialog, Bundle extraBundle, int buttonId) {
            // Only button 111 acts. Any other button leaves everything unchanged, and action codes
            // other than 4 to 7 do nothing.
            if (buttonId == 111) {
                int type = extraBundle.getInt("choosen_action");

                if (type == 4) {
                    owner.syncSkillList(left);
                } else if (type == 5) {
                    List<SkillsModel> skillsModels = left ? owner.getInvertedSkillList(owner.attackerSide, owner.swapped) :
                            owner.getSkillList(owner.attackerSide, owner.swapped);
                    // Code 5 empties the side's list itself, so that side shows no skills until it
                    // is filled again.
                    skillsModels.clear();
                    if (left){
                        owner.rebuildLeftList();
                    } else {
                        owner.rebuildRightList();
                    }
                } else if (type == 6) {
                    List<SkillsModel> skillsModels = left ? owner.getInvertedSkillList(owner.attackerSide, owner.swapped) :
                            owner.getSkillList(owner.attackerSide, owner.swapped);
                    // Code 6 keeps every skill but drops each chosen level and talent.
                    for (SkillsModel i : skillsModels){
                        i.setSelectedLevel(null);
                        i.setSelectedTalentInfo(null);
                    }
                    if (left){
                        owner.rebuildLeftList();
                    } else {
                        owner.rebuildRightList();
                    }
                } else if (type == 7) {
                    Bundle params = new Bundle();
                    params.putBoolean("choosen_general_for_left_side", left);
                    // Code 7 asks the controller for the general chooser, with a flag in the
                    // params telling which side the pick is for.
                    SimulatorController simulatorController = (SimulatorController) owner.getControllerOther();
                    int side = owner.getSideIndex(left);
                    simulatorController.createSimulatorService(
                            params).putGeneral(side);
                }
            }
        }
    }
