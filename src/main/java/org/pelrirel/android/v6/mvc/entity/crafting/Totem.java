/*
 * Describes a totem: its name, two description texts, a count, its craft chance, and the packs
 * offered for purchase as CraftingEntity.TotemPack entries. CraftingEntity keeps a common and a
 * rare Totem and returns one of them depending on level.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import java.io.Serializable;

public class Totem implements Serializable {

    private static final long serialVersionUID = 5966649312550100119L;
    private int count;
    private String description;
    private String description2;
    private String name;
    private CraftingEntity.TotemPack[] purchasePacks;
    /**
     * A single int, separate from CraftingEntity's per-level craft chance table. These classes do
     * nothing to keep the two in step.
     */
    private int craftChance;

    public final int getCraftChance() {
	return craftChance;
    }

    public final String getDescription() {
	return description;
    }

    public final String getDescription2() {
	return description2;
    }

    public final CraftingEntity.TotemPack[] getPurchasePacks() {
	return purchasePacks;
    }

    public final void setCount(int count) {
	this.count = count;
    }

    public final void setCraftChance(int craftChance) {
	this.craftChance = craftChance;
    }

    public final void setDescription(String description) {
	this.description = description;
    }

    public final int getCount() {
	return count;
    }

    public final String getName() {
	return name;
    }

    public final void setDescription2(String description2) {
	this.description2 = description2;
    }

    public final void setName(String name) {
	this.name = name;
    }

    public final void setPurchasePacks(CraftingEntity.TotemPack[] purchasePacks) {
	this.purchasePacks = purchasePacks;
    }

}
