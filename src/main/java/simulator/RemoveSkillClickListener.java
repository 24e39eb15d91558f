/*
 * Removes one skill from a side's skill list and rebuilds the adapter's items as that side's
 * general followed by its remaining skills. Adapter row 0 holds the general, so the skill index is
 * the position minus one. The adapter is then told the row was removed and the rows after it
 * changed.
 */
package simulator;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class RemoveSkillClickListener implements View.OnClickListener {

    public final SimulatorArmyFragment.ArmyAdapter adapter;
    public final int position;

    public RemoveSkillClickListener(SimulatorArmyFragment.ArmyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SimulatorArmyFragment.ArmyAdapter.ItemListener listener = adapter.listener;
        if (listener != null) {
            boolean left = adapter.isLeftSide;
            ActionResultListener fragment = (ActionResultListener) listener;
            // For example, position 3 is skill index 2, while position 0 gives -1 and the click
            // does nothing.
            int pos = position - 1;
            if (pos >= 0) {
                List skillList = new ArrayList();
                SimulatorBaseFragment simulator = fragment.parent;
                List skills;
                if (left) {
                    skills = simulator.getInvertedSkillList(simulator.attackerSide,
                            simulator.swapped);
                    // An index past the end removes nothing, but the items are still rebuilt and
                    // the notifications still sent.
                    if (pos < skills.size()) {
                        skills.remove(pos);
                    }
                    // The left side pairs the inverted skill list with getGeneralInfo; the right
                    // side pairs the direct list with getOppositeGeneralInfo.
                    skillList.add(simulator.getGeneralInfo(simulator.attackerSide,
                            simulator.swapped));
                    skillList.addAll(skills);
                } else {
                    skills = simulator.getSkillList(simulator.attackerSide, simulator.swapped);
                    if (pos < skills.size()) {
                        skills.remove(pos);
                    }
                    skillList.add(simulator.getOppositeGeneralInfo(simulator.attackerSide,
                            simulator.swapped));
                    skillList.addAll(skills);
                }
                adapter.items = skillList;
                adapter.notifyItemRemoved(pos + 1);
                int itemCount = adapter.getItemCount();
                // This refreshes every row from the removed one to the end. For example, removing
                // row 2 leaves 4 rows, so rows 2 and 3 (count 2) are refreshed.
                adapter.notifyItemRangeChanged(pos + 1, itemCount - (pos + 1));
            }
        }
    }
}
