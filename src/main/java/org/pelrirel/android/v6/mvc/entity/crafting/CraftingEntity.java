/*
 * Bundles the data a crafting view uses: relics, per-level craft chances, relic descriptions,
 * scrap, diamonds, resources and two totems. Plain fields go through default serialization. The
 * two sparse arrays are transient: writeObject writes them by hand, and readObject reads them back
 * in the same order. getTotemForLevel picks between the common and the rare totem by level. The
 * nested AvailableResource holds resource amounts, and TotemPack holds a count and a price.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CraftingEntity extends BaseEntity {

    private static final long serialVersionUID = -5470478904738139112L;
    private int availableDiamonds;
    private AvailableResource availableResources;
    private transient SparseIntArray craftChanceByLevel;
    private Relic[] relics;
    private transient SparseArray<RelicInfo> relicsInfo;
    private int scrap;
    private Totem totem;
    private Totem rareTotem;
    private boolean success;

    /**
     * Android's sparse arrays are not Serializable: the entity, which an intent carries to the
     * forge's screen, writes their keys and values itself.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
	out.defaultWriteObject();
	// -1 marks a null array, so readObject can restore null rather than an empty array. An empty
	// array writes 0 and comes back empty.
	int chances = craftChanceByLevel == null ? -1 : craftChanceByLevel.size();
	out.writeInt(chances);
	// Pairs go out in index order, which for a SparseIntArray is ascending key order. For example,
	// {1:50, 2:30} writes 2, 1, 50, 2, 30.
	for (int i = 0; i < chances; i++) {
	    out.writeInt(craftChanceByLevel.keyAt(i));
	    out.writeInt(craftChanceByLevel.valueAt(i));
	}
	int infos = relicsInfo == null ? -1 : relicsInfo.size();
	out.writeInt(infos);
	for (int i = 0; i < infos; i++) {
	    out.writeInt(relicsInfo.keyAt(i));
	    // Each value is written as an object after its int key. RelicInfo implements Serializable,
	    // and a null entry round-trips as null.
	    out.writeObject(relicsInfo.valueAt(i));
	}
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	// Read order must mirror writeObject exactly: default fields, then the chance count and its
	// pairs, then the info count and its key/object pairs. Changing the order on one side only
	// corrupts the stream.
	in.defaultReadObject();
	int chances = in.readInt();
	craftChanceByLevel = chances < 0 ? null : new SparseIntArray();
	for (int i = 0; i < chances; i++) {
	    // Java evaluates arguments left to right, so the key is read before its value, matching
	    // the write order.
	    craftChanceByLevel.put(in.readInt(), in.readInt());
	}
	int infos = in.readInt();
	relicsInfo = infos < 0 ? null : new SparseArray<RelicInfo>();
	for (int i = 0; i < infos; i++) {
	    relicsInfo.put(in.readInt(), (RelicInfo) in.readObject());
	}
    }

    public final void setSuccess(boolean success) {
	this.success = success;
    }

    public final void setTotem(Totem totem) {
	this.totem = totem;
    }

    /**
     * @return the availableDiamonds
     */
    public final int getAvailableDiamonds() {
	return availableDiamonds;
    }

    /**
     * @return the availableResources
     */
    public final AvailableResource getAvailableResources() {
	return availableResources;
    }

    /**
     * @return the craftChanceByLevel
     */
    public final SparseIntArray getCraftChanceByLevel() {
	return craftChanceByLevel;
    }

    /**
     * @return the relics
     */
    public final Relic[] getRelics() {
	return relics;
    }

    public final SparseArray<RelicInfo> getRelicsInfo() {
	return relicsInfo;
    }

    /**
     * @return the scrap
     */
    public final int getScrap() {
	return scrap;
    }

    public final Totem getTotemForLevel(int level) {
	// Levels below 10 get the common totem, and all others, including 10, get rareTotem. For
	// example, level 9 returns totem and level 10 returns rareTotem. Either may be null if its
	// setter was never called.
	return level < 10 ? totem : rareTotem;
    }

    public final boolean getSuccess() {
	return success;
    }

    /**
     * @param availableDiamonds the availableDiamonds to set
     */
    public final void setAvailableDiamonds(int availableDiamonds) {
	this.availableDiamonds = availableDiamonds;
    }

    /**
     * @param availableResources the availableResources to set
     */
    public final void setAvailableResources(AvailableResource availableResources) {
	this.availableResources = availableResources;
    }

    /**
     * @param craftChanceByLevel the craftChanceByLevel to set
     */
    public final void setCraftChanceByLevel(SparseIntArray craftChanceByLevel) {
	this.craftChanceByLevel = craftChanceByLevel;
    }

    public final void setRareTotem(Totem rareTotem) {
	this.rareTotem = rareTotem;
    }

    /**
     * @param relics the relics to set
     */
    public final void setRelics(Relic[] relics) {
	this.relics = relics;
    }

    public final void setRelicsInfo(SparseArray<RelicInfo> relicsInfo) {
	this.relicsInfo = relicsInfo;
    }

    /**
     * @param scrap the scrap to set
     */
    public final void setScrap(int scrap) {
	this.scrap = scrap;
    }

    public static final class AvailableResource implements Serializable {
	private static final long serialVersionUID = 2825025279602291105L;
	private long gold;
	private long iron;
	private long stone;
	private long wood;

	public final long getWood() {
	    return wood;
	}

	public final long getIron() {
	    return iron;
	}

	public final long getGold() {
	    return gold;
	}

	public final long getStone() {
	    return stone;
	}

	public final void setGold(long gold) {
	    this.gold = gold;
	}

	public final void setIron(long iron) {
	    this.iron = iron;
	}

	public final void setStone(long stone) {
	    this.stone = stone;
	}

	public final void setWood(long wood) {
	    this.wood = wood;
	}

    }

    /**
     * One purchase offer: how many totems the pack holds and its price. Totem keeps an array of
     * these as its purchase packs.
     */
    public static final class TotemPack implements Serializable {
	private static final long serialVersionUID = 3648365939155092832L;
	private int count;
	private long price;

	public final long getPrice() {
	    return price;
	}

	public final void setCount(int count) {
	    this.count = count;
	}

	public final void setPrice(long price) {
	    this.price = price;
	}

	public final int getCount() {
	    return count;
	}
    }
}
