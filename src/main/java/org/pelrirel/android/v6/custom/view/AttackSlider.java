package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Slider for the units sent in an attack: a unit type goes only in groups of at least its
 * capacity, so a value between 0 and that minimum is raised to the minimum.
 */
public class AttackSlider extends CustomSlider {
    public int attackMinValue;

    public AttackSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttackMinValue(int attackMinValue) {
        this.attackMinValue = attackMinValue;
    }

    @Override
    public void setValue(int currentValue) {
        super.setValue(currentValue > 0 && currentValue < attackMinValue ? attackMinValue : currentValue);
    }
}
