/*
 * Holds a type string and a selected flag for one choosable entry; being Serializable, the pair
 * can be written out and restored with Java serialization.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models;

import java.io.Serializable;

public class ChooseArmyItem implements Serializable {

    private boolean isSelected;
    private String type;

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
