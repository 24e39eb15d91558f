/*
 * Describes one unit group: its type and name, how many there are, its cargo, a campaign count, a
 * fractional pillage value and a selection flag. It implements IUnits through getCount, getType,
 * isSelected and setSelected. Code that works against that interface can read the count and type
 * and toggle selection without touching the other fields.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.attack;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class ArmyItem implements Serializable, IUnits {
    private static final long serialVersionUID = -6593591916230242360L;
    private int count;
    private String type;
    private String name;
    private int cargo;
    private int campaignCount;
    /**
     * pillage is a double while cargo is an int, so pillage can hold a fraction such as 0.5 but
     * cargo only whole numbers.
     */
    private double pillage;
    /**
     * Starts false, so a freshly built item is unselected until setSelected(true) is called
     * through IUnits or directly.
     */
    private boolean selected;

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    public final int getCampaignCount() {
        return this.campaignCount;
    }

    public final int getCargo() {
        return this.cargo;
    }

    public final double getPillage() {
        return this.pillage;
    }

    public final void setCampaignCount(int campaignCount) {
        this.campaignCount = campaignCount;
    }

    public final void setCargo(int cargo) {
        this.cargo = cargo;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    public final void setPillage(double pillage) {
        this.pillage = pillage;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
