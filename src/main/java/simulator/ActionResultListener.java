/*
 * Item listener for one side's army list; it keeps the owning fragment and whether it serves the
 * left side.
 */
package simulator;

public final class ActionResultListener implements SimulatorArmyFragment.ArmyAdapter.ItemListener {
    public final SimulatorArmyFragment parent;
    public final boolean left;

    public ActionResultListener(SimulatorArmyFragment parent, boolean isLeft) {
        this.parent = parent;
        left = isLeft;
    }

}
