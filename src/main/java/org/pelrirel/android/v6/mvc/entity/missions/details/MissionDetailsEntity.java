/*
 * Carries the full details of one mission as a flat serializable bean: endpoints, timing, the army
 * sent, morale, diamond prices, permission flags, looted resources, and attached people and items.
 * Values go in through setters and come back unchanged through getters; no method computes or
 * checks anything. The class does not implement IMissionItem, and its remaining time is a String,
 * so it cannot be passed where a list entry is expected without conversion. The nested ArmyItem
 * and LootedResources types are part of the serialized form too.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MissionDetailsEntity extends BaseEntity {

	/**
	 * Fixed serial version id; changing it makes previously serialized instances unreadable by
	 * Java serialization.
	 */
	private static final long serialVersionUID = -7975257329240113556L;

	/**
	 * Null until setArmy is called; getArmy returns the array itself, so callers share and can
	 * modify it.
	 */
	private ArmyItem[] army;

	private int armyMorale;

	/**
	 * Kept next to the prices, but nothing in this class compares them; for example, 50 available
	 * against a price of 80 is stored without complaint.
	 */
	private int availableDiamonds;

	private String boosterWarning;

	/**
	 * Action permission flags; each is false until its setter runs, so a partly filled entity
	 * reports every unset action as unavailable.
	 */
	private boolean canFastEnd;

	private boolean canFastReturn;

	private boolean canReturn;

	private boolean canSimulate;

	private boolean canSpy;

	private int cargoCapacity;

	/**
	 * diamondPrice and diamondPriceReturn are independent values, and both read 0 until set.
	 */
	private int diamondPrice;

	private int diamondPriceReturn;

	private int direction;

	/**
	 * Ids and types of the two holdings involved read 0 when unset, so a real 0 cannot be told
	 * apart from missing data.
	 */
	private int enemyHoldingId;

	private int enemyHoldingType;

	private String from;

	/**
	 * Null when unset; greatPeopleCount is stored separately and is not derived from this array's
	 * length.
	 */
	private SelectGeneralInDefenseEntity.GreatPeopleItem[] greatPeople;

	private int greatPeopleCount;

	private int holdingId;

	private int holdingType;

	/**
	 * Null until setIoItems is called; getIoItems returns the stored array itself.
	 */
	private ImperialItem[] ioItems;

	private boolean isHoldingDestroyed;

	/**
	 * The field names keep the is prefix, while their setters drop it, as in setOwnMission and
	 * setHoldingDestroyed.
	 */
	private boolean isOwnMission;

	/**
	 * Null until setLootedResources is called, so callers must check before reading its amounts.
	 */
	private LootedResources lootedResources;

	private int spyMissionId;

	private int subType;

	/**
	 * Stored as text, unlike the int remaining time in IMissionItem; no parsing happens here.
	 */
	private String timeLeft;

	private String to;

	private int type;

	/**
	 * Stored apart from the army array and not computed from the ArmyItem counts; for example,
	 * items with counts 5 and 7 do not make this 12.
	 */
	private int unitCount;

	/**
	 * userId and userName are independent fields; nothing keeps them consistent with each other.
	 */
	private int userId;

	private String userName;

	public final String getTimeLeft() {
		return timeLeft;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final boolean isHoldingDestroyed() {
		return isHoldingDestroyed;
	}

	public final void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public final void setArmyMorale(int armyMorale) {
		this.armyMorale = armyMorale;
	}

	public final String getFrom() {
		return from;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setBoosterWarning(String boosterWarning) {
		this.boosterWarning = boosterWarning;
	}

	public final void setCanFastEnd(boolean canFastEnd) {
		this.canFastEnd = canFastEnd;
	}

	public final boolean isCanFastEnd() {
		return canFastEnd;
	}

	public final void setCanFastReturn(boolean canFastReturn) {
		this.canFastReturn = canFastReturn;
	}

	public final void setCanReturn(boolean canReturn) {
		this.canReturn = canReturn;
	}

	public final void setCanSimulate(boolean canSimulate) {
		this.canSimulate = canSimulate;
	}

	public final void setCanSpy(boolean canSpy) {
		this.canSpy = canSpy;
	}

	public final void setCargoCapacity(int cargoCapacity) {
		this.cargoCapacity = cargoCapacity;
	}

	public final void setDiamondPrice(int diamondPrice) {
		this.diamondPrice = diamondPrice;
	}

	public final ArmyItem[] getArmy() {
		return army;
	}

	public final void setDiamondPriceReturn(int diamondPriceReturn) {
		this.diamondPriceReturn = diamondPriceReturn;
	}

	public final void setDirection(int direction) {
		this.direction = direction;
	}

	public final void setEnemyHoldingId(int enemyHoldingId) {
		this.enemyHoldingId = enemyHoldingId;
	}

	public final String getBoosterWarning() {
		return boosterWarning;
	}

	public final int getArmyMorale() {
		return armyMorale;
	}

	public final void setEnemyHoldingType(int enemyHoldingType) {
		this.enemyHoldingType = enemyHoldingType;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final int getHoldingId() {
		return holdingId;
	}

	public final String getTo() {
		return to;
	}

	public final boolean isCanReturn() {
		return canReturn;
	}

	public final void setFrom(String from) {
		this.from = from;
	}

	public final int getUnitCount() {
		return unitCount;
	}

	public final ImperialItem[] getIoItems() {
		return ioItems;
	}

	public final void setGreatPeople(SelectGeneralInDefenseEntity.GreatPeopleItem[] greatPeople) {
		this.greatPeople = greatPeople;
	}

	public final boolean isCanSimulate() {
		return canSimulate;
	}

	public final void setGreatPeopleCount(int greatPeopleCount) {
		this.greatPeopleCount = greatPeopleCount;
	}

	public final int getDirection() {
		return direction;
	}

	public final int getSubType() {
		return subType;
	}

	public final int getType() {
		return type;
	}

	public final boolean isCanSpy() {
		return canSpy;
	}

	public final void setHoldingDestroyed(boolean isHoldingDestroyed) {
		this.isHoldingDestroyed = isHoldingDestroyed;
	}

	public final void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public final int getCargoCapacity() {
		return cargoCapacity;
	}

	public final void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public final int getDiamondPriceReturn() {
		return diamondPriceReturn;
	}

	public final void setIoItems(ImperialItem[] ioItems) {
		this.ioItems = ioItems;
	}

	public final void setOwnMission(boolean isOwnMission) {
		this.isOwnMission = isOwnMission;
	}

	public final int getDiamondPrice() {
		return diamondPrice;
	}

	public final void setLootedResources(LootedResources lootedResources) {
		this.lootedResources = lootedResources;
	}

	public final void setSpyMissionId(int spyMissionId) {
		this.spyMissionId = spyMissionId;
	}

	public final int getEnemyHoldingId() {
		return enemyHoldingId;
	}

	public final void setSubType(int subType) {
		this.subType = subType;
	}

	public final void setTimeLeft(String timeLeft) {
		this.timeLeft = timeLeft;
	}

	public final void setTo(String to) {
		this.to = to;
	}

	public final int getEnemyHoldingType() {
		return enemyHoldingType;
	}

	public final SelectGeneralInDefenseEntity.GreatPeopleItem[] getGreatPeople() {
		return greatPeople;
	}

	public final boolean isCanFastReturn() {
		return canFastReturn;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getGreatPeopleCount() {
		return greatPeopleCount;
	}

	public final int getHoldingType() {
		return holdingType;
	}

	public final void setUnitCount(int unitCount) {
		this.unitCount = unitCount;
	}

	public final LootedResources getLootedResources() {
		return lootedResources;
	}

	public final boolean isOwnMission() {
		return isOwnMission;
	}

	public final int getSpyMissionId() {
		return spyMissionId;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * One army line with a count, name, type and description; type is a String here, unlike the
	 * int mission types.
	 */
	public static class ArmyItem implements Serializable {

		private static final long serialVersionUID = -2667595863166212648L;

		private int count;

		private String description;

		private String name;

		private String type;

		public final void setCount(int count) {
			this.count = count;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final int getCount() {
			return count;
		}

		public final String getName() {
			return name;
		}

		public final String getType() {
			return type;
		}
	}

	/**
	 * Amounts of gold, iron, stone and wood; each is an int that reads 0 until its setter runs.
	 */
	public static class LootedResources implements Serializable {

		private static final long serialVersionUID = 7158989542119577993L;

		private int gold;

		private int iron;

		private int stone;

		private int wood;

		public final int getGold() {
			return gold;
		}

		public final int getIron() {
			return iron;
		}

		public final int getStone() {
			return stone;
		}

		public final int getWood() {
			return wood;
		}

		public final void setGold(int gold) {
			this.gold = gold;
		}

		public final void setIron(int iron) {
			this.iron = iron;
		}

		public final void setStone(int stone) {
			this.stone = stone;
		}

		public final void setWood(int wood) {
			this.wood = wood;
		}
	}
}
