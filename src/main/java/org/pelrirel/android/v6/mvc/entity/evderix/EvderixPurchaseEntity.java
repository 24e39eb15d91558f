package org.pelrirel.android.v6.mvc.entity.evderix;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Purchase result. It adds the discount, the undiscounted price and the token just won.
 */
public class EvderixPurchaseEntity extends EvderixEntity implements Serializable {
    private static final long serialVersionUID = 5611798743746725684L;

    private BuildScreenEntity.DiamondDiscount diamondDiscount;
    /**
     * Price before the discount; the discounted price is the inherited evderixPrice field.
     */
    private int evderixPriceOrg;
    private ImperialItem newToken;

    public final BuildScreenEntity.DiamondDiscount getDiamondDiscount() {
        return diamondDiscount;
    }

    public final int getEvderixPriceOrg() {
        return evderixPriceOrg;
    }

    public final ImperialItem getNewToken() {
        return newToken;
    }

    public final void setDiamondDiscount(BuildScreenEntity.DiamondDiscount diamondDiscount) {
        this.diamondDiscount = diamondDiscount;
    }

    public final void setEvderixPriceOrg(int evderixPriceOrg) {
        this.evderixPriceOrg = evderixPriceOrg;
    }

    public final void setNewToken(ImperialItem newToken) {
        this.newToken = newToken;
    }
}
