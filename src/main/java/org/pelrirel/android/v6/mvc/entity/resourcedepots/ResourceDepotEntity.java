/*
 * Holds the state of one resource depot as a mutable bean: identifiers, amounts, flags for recall,
 * boost and fortify, the stationed army and two price lists. Every accessor reads or writes one
 * field, with no validation or derived values. Reference fields such as the name, army list and
 * price arrays stay null until their setters run. Getters return the stored list and arrays
 * themselves, so edits made through them change this entity.
 */
package org.pelrirel.android.v6.mvc.entity.resourcedepots;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ResourceDepotEntity extends BaseEntity {

	private static final long serialVersionUID = -1464443804986748246L;

	private int busynessType;
	private int campId;
	private int resType;
	/**
	 * Both totals are set independently, and nothing here keeps totalLeftAmount at or below
	 * totalAmount.
	 */
	private int totalAmount;
	private int totalLeftAmount;
	private int armyAmount;
	private int availableDiamonds;
	private int campLevel;
	private int allianceUserId;

	/**
	 * These three counters are long while the amounts above are int, so their setters accept
	 * values beyond the int range.
	 */
	private long armyCargoCapacity;
	private long collected;
	private long collectedPerSecond;

	private String name;
	private String allianceUserName;

	private boolean canRecall;
	private boolean canUseBoost;
	private boolean canUseFortify;

	/**
	 * Null until setArmy is called, and getArmy returns this same list.
	 */
	private ArrayList<ArmyItem> army;

	/**
	 * Boost and fortify prices are separate arrays of the same pack type. Either may be null or
	 * empty, and nothing ties their contents to canUseBoost or canUseFortify.
	 */
	private PricePack[] boostPrice;
	private PricePack[] fortifyPrice;

	public long getMaxArmyAmount() {
		return maxArmyAmount;
	}

	/**
	 * Declared after its getter, which has no effect on behaviour. It defaults to zero like the
	 * other numeric fields until setMaxArmyAmount runs.
	 */
	private long maxArmyAmount;
	
	public int getResType() {
		return resType;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public int getTotalLeftAmount() {
		return totalLeftAmount;
	}

	public void setAllianceUserId(int allianceUserId) {
		this.allianceUserId = allianceUserId;
	}

	public void setAllianceUserName(String allianceUserName) {
		this.allianceUserName = allianceUserName;
	}

	public void setArmy(ArrayList<ArmyItem> army) {
		this.army = army;
	}

	public void setArmyAmount(int armyAmount) {
		this.armyAmount = armyAmount;
	}

	public void setArmyCargoCapacity(long armyCargoCapacity) {
		this.armyCargoCapacity = armyCargoCapacity;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setBoostPrice(PricePack[] boostPrice) {
		this.boostPrice = boostPrice;
	}

	public void setBusynessType(int busynessType) {
		this.busynessType = busynessType;
	}

	public void setCampId(int campId) {
		this.campId = campId;
	}

	public void setCampLevel(int campLevel) {
		this.campLevel = campLevel;
	}

	public void setCanRecall(boolean canRecall) {
		this.canRecall = canRecall;
	}

	public boolean isCanRecall() {
		return canRecall;
	}

	public void setCanUseBoost(boolean canUseBoost) {
		this.canUseBoost = canUseBoost;
	}

	public void setCanUseFortify(boolean canUseFortify) {
		this.canUseFortify = canUseFortify;
	}

	public void setCollected(long collected) {
		this.collected = collected;
	}

	public boolean isCanUseBoost() {
		return canUseBoost;
	}

	public void setCollectedPerSecond(long collectedPerSecond) {
		this.collectedPerSecond = collectedPerSecond;
	}

	public boolean isCanUseFortify() {
		return canUseFortify;
	}

	public int getAllianceUserId() {
		return allianceUserId;
	}

	public void setFortifyPrice(PricePack[] fortifyPrice) {
		this.fortifyPrice = fortifyPrice;
	}

	public void setMaxArmyAmount(long maxArmyAmount) {
		this.maxArmyAmount = maxArmyAmount;
	}

	public String getAllianceUserName() {
		return allianceUserName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ArrayList<ArmyItem> getArmy() {
		return army;
	}

	public void setResType(int resType) {
		this.resType = resType;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getArmyAmount() {
		return armyAmount;
	}

	public void setTotalLeftAmount(int totalLeftAmount) {
		this.totalLeftAmount = totalLeftAmount;
	}

	public long getArmyCargoCapacity() {
		return armyCargoCapacity;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public PricePack[] getBoostPrice() {
		return boostPrice;
	}

	public int getBusynessType() {
		return busynessType;
	}

	public int getCampId() {
		return campId;
	}

	public long getCollected() {
		return collected;
	}

	public long getCollectedPerSecond() {
		return collectedPerSecond;
	}

	public PricePack[] getFortifyPrice() {
		return fortifyPrice;
	}

	/**
	 * One entry of the army list, a type string paired with a count, both unchecked. Its
	 * serialVersionUID must stay fixed for entries serialized earlier to read back.
	 */
	public static class ArmyItem implements Serializable {
		private static final long serialVersionUID = 6168769384443635489L;
		private int count;
		private String type;

		public void setCount(int count) {
			this.count = count;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getCount() {
			return count;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * One purchasable option: an id, an integer price and a bonus kept as a string. All three are
	 * stored without parsing or checks.
	 */
	public static class PricePack implements Serializable {
		private static final long serialVersionUID = -3165726783512817982L;
		private String bonus;
		private int id;
		private int price;

		public String getBonus() {
			return bonus;
		}

		public void setBonus(String bonus) {
			this.bonus = bonus;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public int getId() {
			return id;
		}

		public int getPrice() {
			return price;
		}
	}

}
