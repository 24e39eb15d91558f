/*
 * Adds purchase data to the shared noble tokens fields: a diamond discount object, the
 * undiscounted price and a newly granted token. Java serialization writes the parent's data,
 * including its custom map section, before these subclass fields.
 */
package org.pelrirel.android.v6.mvc.entity.nobletokens;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class NobleTokensPurchaseEntity extends NobleTokensEntity implements Serializable {
    /**
     * Versions only this subclass's fields; the parent keeps its own serialVersionUID.
     */
    private static final long serialVersionUID = 5611798743746725684L;

    private BuildScreenEntity.DiamondDiscount diamondDiscount;
    /**
     * Price before the discount; the discounted price is the inherited nobleTokensPrice field.
     */
    private int nobleTokensPriceOrg;
    /**
     * Null until set; the getter returns the stored object, not a copy.
     */
    private ImperialItem newToken;

    public final BuildScreenEntity.DiamondDiscount getDiamondDiscount() {
        return diamondDiscount;
    }

    public final int getNobleTokensPriceOrg() {
        return nobleTokensPriceOrg;
    }

    public final ImperialItem getNewToken() {
        return newToken;
    }

    public final void setDiamondDiscount(BuildScreenEntity.DiamondDiscount diamondDiscount) {
        this.diamondDiscount = diamondDiscount;
    }

    public final void setNobleTokensPriceOrg(int nobleTokensPriceOrg) {
        this.nobleTokensPriceOrg = nobleTokensPriceOrg;
    }

    public final void setNewToken(ImperialItem newToken) {
        this.newToken = newToken;
    }
}
