/*
 * Clears the general and the whole skill list of the side whose clear button was pressed, then
 * rebuilds that side's list in the simulator fragment. Which general slot (A or B) belongs to a
 * side depends on attackerSide and swapped together.
 */
package simulator;

import android.view.View;

public final class ClearSkillsClickListener implements View.OnClickListener {

    public final SimulatorArmyFragment.ArmyAdapter adapter;

    public ClearSkillsClickListener(SimulatorArmyFragment.ArmyAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        SimulatorArmyFragment.ArmyAdapter.ItemListener listener = adapter.listener;
        if (listener != null) {
            boolean left = adapter.isLeftSide;
            SimulatorArmyFragment fragment = ((ActionResultListener) listener).parent;
            // The left side maps to generalInfoA when attackerSide and swapped differ. For
            // example, attacker true and swapped false clears A, while attacker true and swapped
            // true clears B.
            if (left) {
                if (fragment.attackerSide && !fragment.swapped
                        || !fragment.attackerSide && fragment.swapped) {
                    fragment.generalInfoA = null;
                } else {
                    fragment.generalInfoB = null;
                }
                fragment.getInvertedSkillList(fragment.attackerSide, fragment
                        .swapped).clear();
                fragment.rebuildLeftList();
            } else {
                // The right side is the mirror: slot A is cleared when attackerSide equals
                // swapped, so the two sides never clear the same slot.
                if (!fragment.attackerSide && !fragment.swapped
                        || fragment.attackerSide && fragment.swapped) {
                    fragment.generalInfoA = null;
                } else {
                    fragment.generalInfoB = null;
                }
                fragment.getSkillList(fragment.attackerSide, fragment.swapped).clear();
                fragment.rebuildRightList();
            }
        }
    }
}
