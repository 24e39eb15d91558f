/*
 * Carries a scrap result: a success flag, the relic list with its int-keyed info, the diamond
 * count and the scrap balance. Scrap here is a long, while CraftingEntity stores scrap as an int.
 * Copying a value from this entity into that one needs a narrowing cast, which wraps values above
 * 2,147,483,647.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import android.util.SparseArray;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ScrapEntity extends BaseEntity {

    private static final long serialVersionUID = 4581228513156174104L;
    private int availableDiamonds;
    private Relic[] relics;
    private SparseArray<RelicInfo> relicsInfo;
    private long scrap;
    private boolean success;

    public final Relic[] getRelics() {
        return relics;
    }

    public final SparseArray<RelicInfo> getRelicsInfo() {
	return relicsInfo;
    }

    public final long getScrap() {
        return scrap;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setRelics(Relic[] relics) {
        this.relics = relics;
    }

    public final void setRelicsInfo(SparseArray<RelicInfo> relicsInfo) {
	this.relicsInfo = relicsInfo;
    }

    public final void setScrap(long scrap) {
        this.scrap = scrap;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

}
