/*
 * Applies the result of a talent-choice dialog to one side's skill list in the simulator fragment,
 * then rebuilds that side's list. Only request code 111 changes anything: each returned item adds
 * its skill when selected and not yet present, and removes it when deselected. The dialog is
 * dismissed for every request code.
 */
package simulator;

import android.os.Bundle;

import java.util.List;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseTalentItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

public final class ChooseTalentResultListener implements MessageDialog.ButtonListener {

    public final SimulatorArmyFragment simulator;
    public final boolean leftSide;// true-left, false-right

    public ChooseTalentResultListener(SimulatorArmyFragment simulator, boolean b) {
        this.simulator = simulator;
        this.leftSide = b;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int requestCode) {
        if (requestCode == 111) {
            //noinspection unchecked
            List<ChooseTalentItem> talents = (List<ChooseTalentItem>)
                    args.getSerializable("choose_talent_result");
            if (talents != null) {
                // The left side edits the inverted list and the right side the direct one, both
                // chosen by attacker side and swap state. Adds and removes go to whatever list
                // object is returned here.
                List<SkillsModel> skillList = leftSide ?
                        simulator.getInvertedSkillList(simulator.attackerSide, simulator.swapped) :
                        simulator.getSkillList(simulator.attackerSide, simulator.swapped);
                // An empty list skips the contains checks, so every selected item is added and
                // deselected items have nothing to remove.
                boolean beauty = skillList.size() == 0;

                for (ChooseTalentItem item : talents) {
                    String id = item.getType();
                    if (item.isSelected()) {
                        // The probe model carries only the id, so whether it matches depends on
                        // how SkillsModel equality compares that id. The full model added below is
                        // built from the GeneralSkill looked up by the same id.
                        if (beauty || !skillList.contains(new SkillsModel(id))) {
                            SimulatorEntity.GeneralSkill skill =
                                    simulator.getGeneralSkills().get(id);
                            skillList.add(new SkillsModel(skill, null, null));
                        }
                    }
                    else {
                        SkillsModel skillsModel = new SkillsModel(id);
                        if (!beauty && skillList.contains(skillsModel)) {
                            skillList.remove(skillsModel);
                        }
                    }
                }
            }
            // The side is rebuilt even when the dialog returned no talents, refreshing it with an
            // unchanged list.
            if (leftSide) {
                simulator.rebuildLeftList();
            } else {
                simulator.rebuildRightList();
            }
        }
        dialog.dismiss();
    }
}
