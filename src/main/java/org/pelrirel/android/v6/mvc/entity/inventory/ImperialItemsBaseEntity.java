package org.pelrirel.android.v6.mvc.entity.inventory;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * A list of items together with the player's diamond balance; both are stored as they were given.
 */
public class ImperialItemsBaseEntity extends BaseEntity {

    private int availableDiamonds;
    private ImperialItem[] imperialItems;

    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final ImperialItem[] getImperialItems() {
        return imperialItems;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setImperialItems(ImperialItem[] imperialItems) {
        this.imperialItems = imperialItems;
    }
}
