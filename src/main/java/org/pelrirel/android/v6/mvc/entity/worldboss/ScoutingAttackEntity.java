package org.pelrirel.android.v6.mvc.entity.worldboss;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * The entity of World Boss's scouting attack
 * 
 */
public class ScoutingAttackEntity extends BaseEntity {
	/**
	 * Bump this value whenever the serialized fields change, or instances saved under the old
	 * layout will fail to deserialize.
	 */
	private static final long serialVersionUID = -2486063908999973292L;

	/** The available diamonds of the user */
	private int availableDiamonds;

	/** Flag to check if the attack can end sooner */
	private boolean canFastEnd;

	/** The diamond cost to end the attack sooner */
	private int fastEndDiamondCost;

	/** The available gold of the user */
	private long gold;

	/** The imperial items the user can use in the attack */
	private ImperialItem[] ioItems;

	/** The minimum amount of spies in the attack */
	private int minSpiesCount;

	/** The spies that take part in the attack */
	private ArmyItem spies;

	/**
	 * @return the available diamonds of the user
	 */
	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	/**
	 * @return the diamond cost to end the attack faster
	 */
	public final int getFastEndDiamondCost() {
		return fastEndDiamondCost;
	}

	/**
	 * @return the available gold of the user
	 */
	public final long getGold() {
		return gold;
	}

	/**
	 * @return the spies in the attack (if any)
	 */
	public final ArmyItem getSpies() {
		return spies;
	}

	/**
	 * @return the imperial items that can be used if any
	 */
	public final ImperialItem[] getIoItems() {
		// Returns the stored array itself, which may be null, and changes to its elements show up
		// in this entity.
		return ioItems;
	}

	/**
	 * @return the value of the canFastEnd flag
	 */
	public final boolean canFastEnd() {
		// Named canFastEnd instead of isCanFastEnd, so tools that look for bean-style names will
		// not find this property.
		return canFastEnd;
	}

	/**
	 * Sets the available diamonds of the user
	 * 
	 * @param availableDiamonds
	 *            The available diamonds to set
	 */
	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	/**
	 * Sets the value of canFastEnd
	 * 
	 * @param canFastEnd
	 *            The value to set
	 */
	public final void setCanFastEnd(boolean canFastEnd) {
		this.canFastEnd = canFastEnd;
	}

	/**
	 * Sets the diamond cost for ending the attack faster
	 * 
	 * @param fastEndDiamondCost
	 *            The diamond cost to set
	 */
	public final void setFastEndDiamondCost(int fastEndDiamondCost) {
		this.fastEndDiamondCost = fastEndDiamondCost;
	}

	/**
	 * Sets the available gold of the user
	 * 
	 * @param gold
	 *            The gold to set
	 */
	public final void setGold(long gold) {
		this.gold = gold;
	}

	/**
	 * Sets the ImperialItem that can be used in the attack
	 * 
	 * @param ioItems
	 *            The ImperialItems items to set
	 */
	public final void setIoItems(ImperialItem[] ioItems) {
		this.ioItems = ioItems;
	}

	/**
	 * Sets the minimum spies count
	 * 
	 * @param minSpiesCount
	 *            The minimum spies count to set
	 */
	public final void setMinSpiesCount(int minSpiesCount) {
		// The minimum spy count has a setter but no getter here, so it cannot be read back through
		// this class.
		this.minSpiesCount = minSpiesCount;
	}

	/**
	 * Sets the spies in the attack
	 * 
	 * @param spies
	 *            The spies to set
	 */
	public final void setSpies(ArmyItem spies) {
		this.spies = spies;
	}

}
