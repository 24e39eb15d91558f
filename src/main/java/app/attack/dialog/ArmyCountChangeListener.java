/*
 * Reacts to an army being picked in the attack dialog. It sets up the fragment's unit slider for
 * that army's count and type, then swaps the first footer for the unit-selection layout.
 */
package app.attack.dialog;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

public final class ArmyCountChangeListener implements ArmyAdapter.ArmySelectionListener {

    public final AttackFragment fragment;

    public ArmyCountChangeListener(AttackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onArmySelected(ArmyItem item, int initialValue) {
        AttackFragment f = fragment;
        int armyCount = item.getCount();
        f.customSlider.setMaxValue(armyCount);

        int capacity = AttackFragment.unitCapacityOf(item.getType());
        f.customSlider.setAttackMinValue(capacity);
        // The slider is reset to 0 before initialValue is applied, so it never keeps the previous
        // army's value.
        f.customSlider.setValue(0);
        f.customSlider.setValue(initialValue);

        f.setFirstFooterVisibility(View.GONE);
        f.selectUnitsLayout.setVisibility(View.VISIBLE);
    }
}
