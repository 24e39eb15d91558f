/*
 * Holds one snapshot of a player's missions, split into separate arrays by mission kind, together
 * with the player's alliance and under-attack flags and diamond count. Each nested item class
 * adapts one mission kind to a shared interface: IMissionPersonalItem for most kinds and
 * ITransportMissionItem for gold and resource transports. Code can therefore walk every list
 * through one interface. Where a kind lacks a capability, its item class answers with a fixed
 * value (false, 0, -1 or null) instead of a stored field. State moves only through plain setters
 * and getters, with no validation and no cross-field rules, so the snapshot is exactly as
 * consistent as whatever filled it.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Fields start at Java defaults: false, 0 and null for every array, until their setters run. Each
 * getter returns the stored array itself, so changes made through a returned array are visible to
 * every later reader of this entity.
 */
public class MissionsPersonalEntity extends BaseEntity {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable across builds. Changing it makes
	 * Java reject previously serialized instances when they are read back.
	 */
	private static final long serialVersionUID = -2060681996531080061L;
	private boolean isInAlliance;
	private boolean isUnderAttack;
	/**
	 * Stored as given, with no range check, so a negative or zero count passes through unchanged.
	 */
	private int availableDiamonds;
	private ConquestMissionsItem[] conquestMissions;
	private GoldTransferMissionsItem[] goldTransferMissions;
	private RelocationMissionsItem[] relocationMissions;
	private TransportMissionsItem[] transportMissions;
	private WorldBossMissionsItem[] worldBossMissions;
	/**
	 * Reuses the world boss item type, so alliance boss entries carry the same fields, including
	 * the boss name and great-people count.
	 */
	private WorldBossMissionsItem[] allianceBossMissions;
	private ArmyMissionsItem[] armyMissions;
	/**
	 * Entries here are missions aimed at the player, which is why their item class reports
	 * isOwnMission as false.
	 */
	private AttacksUponMeItem[] attacksUponMe;

	/**
	 * Stores the caller's array reference rather than a copy, so later edits to that array show up
	 * here; the same holds for every array setter in this class.
	 */
	public void setConquestMissions(ConquestMissionsItem[] conquestMissions) {
		this.conquestMissions = conquestMissions;
	}

	public void setGoldTransferMissions(
			GoldTransferMissionsItem[] goldTransferMissions) {
		this.goldTransferMissions = goldTransferMissions;
	}

	public void setInAlliance(boolean isInAlliance) {
		this.isInAlliance = isInAlliance;
	}

	public void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public void setRelocationMissions(
			RelocationMissionsItem[] relocationMissions) {
		this.relocationMissions = relocationMissions;
	}

	public void setTransportMissions(TransportMissionsItem[] transportMissions) {
		this.transportMissions = transportMissions;
	}

	public void setWorldBossMissions(WorldBossMissionsItem[] worldBossMissions) {
		this.worldBossMissions = worldBossMissions;
	}

	public WorldBossMissionsItem[] getAllianceBossMissions() {
		return allianceBossMissions;
	}

	public ArmyMissionsItem[] getArmyMissions() {
		return armyMissions;
	}

	public AttacksUponMeItem[] getAttacksUponMe() {
		return attacksUponMe;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public ConquestMissionsItem[] getConquestMissions() {
		return conquestMissions;
	}

	public GoldTransferMissionsItem[] getGoldTransferMissions() {
		return goldTransferMissions;
	}

	public boolean isInAlliance() {
		return isInAlliance;
	}

	public boolean isUnderAttack() {
		return isUnderAttack;
	}

	public RelocationMissionsItem[] getRelocationMissions() {
		return relocationMissions;
	}

	public TransportMissionsItem[] getTransportMissions() {
		return transportMissions;
	}

	public WorldBossMissionsItem[] getWorldBossMissions() {
		return worldBossMissions;
	}

	/**
	 * The parameter is named allianceMissions but fills allianceBossMissions, the list read by
	 * getAllianceBossMissions.
	 */
	public void setAllianceBossMissions(WorldBossMissionsItem[] allianceMissions) {
		this.allianceBossMissions = allianceMissions;
	}

	public void setArmyMissions(ArmyMissionsItem[] armyMissions) {
		this.armyMissions = armyMissions;
	}

	public void setAttacksUponMe(AttacksUponMeItem[] attacksUponMe) {
		this.attacksUponMe = attacksUponMe;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	/**
	 * Item for an incoming mission. Every action-related query returns a constant: not own, no
	 * fast end or return, diamond price 0, enemy holding type 0, holding not destroyed, and null
	 * items. Only the descriptive fields and the remaining time vary per instance.
	 */
	public static class AttacksUponMeItem implements Serializable,
			IMissionPersonalItem {
		private static final long serialVersionUID = 2055627248836755005L;
		private boolean detailsAvailable;
		private int direction;
		private int fromId;
		private int id;
		private int subType;
		private String tab;
		private int timeLeft;
		private int toId;
		private int type;
		private int unitCount;
		private String from;
		private String to;
		/**
		 * This class has no setter for this field, so the methods shown here never change it from
		 * null.
		 */
		private String boosterWarning;

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getId() {
			return id;
		}

		public void setSubType(int subType) {
			this.subType = subType;
		}

		@Override
		public int getSubType() {
			return subType;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public String getFrom() {
			return from;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public String getTo() {
			return to;
		}

		@Override
		public boolean isOwnMission() {
			return false;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public int getDiamondPrice() {
			return 0;
		}

		/**
		 * Renders the numeric id in decimal via String.valueOf, e.g. id 42 gives "42" and id -7
		 * gives "-7"; every item class in this file uses the same conversion.
		 */
		@Override
		public String getIdString() {
			return String.valueOf(id);
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		@Override
		public boolean isCanFastReturn() {
			return false;
		}

		@Override
		public boolean isCanFastEnd() {
			return false;
		}

		/**
		 * Returns null rather than an empty array, so callers iterating items must check for null
		 * first.
		 */
		@Override
		public ImperialItem[] getIoItems() {
			return null;
		}

		@Override
		public int getEnemyHoldingType() {
			return 0;
		}
	}

	/**
	 * Item for one of the player's own army missions. Unlike conquest and relocation items, it
	 * stores its own fast-return flag, a return flag and a separate return diamond price next to
	 * the normal diamond price.
	 */
	public static class ArmyMissionsItem implements Serializable,
			IMissionPersonalItem {
		private static final long serialVersionUID = 5084494217128101358L;
		private boolean detailsAvailable;
		private int direction;
		private int fromId;
		private int id;
		private int subType;
		private String tab;
		private int timeLeft;
		private boolean canFastEnd;
		private int toId;
		private int type;
		private String from;
		private String to;
		private String boosterWarning;
		/**
		 * Read through isCanFastReturn. Conquest, relocation and incoming-attack items hard-code
		 * that query to false.
		 */
		private boolean canFastReturn;
		private int diamondPrice;
		private int diamondPriceReturn;
		private boolean canReturn;
		/**
		 * Zero until set; unitCount is a plain count with no bounds check, as in the other item
		 * classes.
		 */
		private int unitCount;
		private ImperialItem[] ioItems;

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getId() {
			return id;
		}

		public void setSubType(int subType) {
			this.subType = subType;
		}

		@Override
		public int getSubType() {
			return subType;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		@Override
		public boolean isCanFastEnd() {
			return canFastEnd;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public String getFrom() {
			return from;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		@Override
		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		/**
		 * Constant true: every entry in the army list counts as the player's own, regardless of
		 * the data that filled it.
		 */
		@Override
		public boolean isOwnMission() {
			return true;
		}

		public void setBoosterWarning(String boosterWarning) {
			this.boosterWarning = boosterWarning;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		public void setCanFastReturn(boolean canFastReturn) {
			this.canFastReturn = canFastReturn;
		}

		@Override
		public boolean isCanFastReturn() {
			return canFastReturn;
		}

		public void setCanReturn(boolean canReturn) {
			this.canReturn = canReturn;
		}

		public boolean isCanReturn() {
			return canReturn;
		}

		public void setDiamondPriceReturn(int diamondPriceReturn) {
			this.diamondPriceReturn = diamondPriceReturn;
		}

		@Override
		public int getEnemyHoldingType() {
			return diamondPriceReturn;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		public void setDiamondPrice(int diamondPrice) {
			this.diamondPrice = diamondPrice;
		}

		@Override
		public int getDiamondPrice() {
			return diamondPrice;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
		}
	}

	/**
	 * Item for one of the player's own conquest missions. It stores fast-end, diamond price and
	 * items from data, while fast return is fixed to false and the mission always counts as own.
	 */
	public static class ConquestMissionsItem implements Serializable,
			IMissionPersonalItem {
		private static final long serialVersionUID = -3734704932980590653L;
		private boolean detailsAvailable;
		private int direction;
		private int fromId;
		private int id;
		private int subType;
		private String tab;
		private int timeLeft;
		private boolean canFastEnd;
		private int toId;
		private int type;
		private int unitCount;
		private String from;
		private String to;
		private String boosterWarning;
		/**
		 * Filled by setEnemyHoldingType; the interface getter below does not read this field.
		 */
		private int enemyHoldingType;
		private int diamondPrice;
		private ImperialItem[] ioItems;

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getId() {
			return id;
		}

		public void setSubType(int subType) {
			this.subType = subType;
		}

		@Override
		public int getSubType() {
			return subType;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		@Override
		public boolean isCanFastEnd() {
			return canFastEnd;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public String getFrom() {
			return from;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		@Override
		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		@Override
		public boolean isOwnMission() {
			return true;
		}

		public void setBoosterWarning(String boosterWarning) {
			this.boosterWarning = boosterWarning;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		public void setEnemyHoldingType(int enemyHoldingType) {
			this.enemyHoldingType = enemyHoldingType;
		}

		@Override
		public int getEnemyHoldingType() {
			return 0;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		/**
		 * Constant false, so a conquest item never offers a fast return, whatever flags the data
		 * carried.
		 */
		@Override
		public boolean isCanFastReturn() {
			return false;
		}

		public void setDiamondPrice(int diamondPrice) {
			this.diamondPrice = diamondPrice;
		}

		@Override
		public int getDiamondPrice() {
			return diamondPrice;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
		}
	}

	/**
	 * Gold transfer item adapted to ITransportMissionItem. Its gold amount is exposed as the cargo
	 * capacity, type and subtype are fixed at 0, and resources are null. Unlike most kinds, its
	 * ownership comes from data, because a transfer can involve the player from either side.
	 */
	public static class GoldTransferMissionsItem implements Serializable,
			ITransportMissionItem {
		private static final long serialVersionUID = 4767805800918318877L;
		private int direction;
		private int fromId;
		private int id;
		private String tab;
		private int timeLeft;
		private int toId;
		/**
		 * Written by setUnitCount; this class declares no getter for it.
		 */
		private int unitCount;
		private String from;
		private String to;
		/**
		 * Set from data, unlike the army, conquest, relocation and transport items, which
		 * hard-code true.
		 */
		private boolean isOwnMission;
		private int gold;

		public void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getId() {
			return id;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public String getFrom() {
			return from;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setOwnMission(boolean isOwnMission) {
			this.isOwnMission = isOwnMission;
		}

		@Override
		public boolean isOwnMission() {
			return isOwnMission;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		/**
		 * Reports the gold amount as the interface's cargo capacity, e.g. setGold(500) makes this
		 * return 500.
		 */
		@Override
		public int getCargoCapacity() {
			return gold;
		}

		@Override
		public int getSubType() {
			return 0;
		}

		/**
		 * Always null for gold transfers, so code reading resources through the interface must
		 * handle null.
		 */
		@Override
		public TransportMissionsItem.Resources getResources() {
			return null;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public int getType() {
			return 0;
		}

		/**
		 * Always true for gold transfers. Resource transport items return false here, so the same
		 * interface call splits the two kinds.
		 */
		@Override
		public boolean isCanReturn() {
			return true;
		}
	}

	/**
	 * Item for one of the player's own relocations. It is the only item kind in this file whose
	 * holding-destroyed flag comes from data; every other kind returns false.
	 */
	public static class RelocationMissionsItem implements Serializable,
			IMissionPersonalItem {
		private static final long serialVersionUID = 79835065302006131L;
		private boolean detailsAvailable;
		private int direction;
		private int fromId;
		private int id;
		private String tab;
		private int timeLeft;
		private boolean canFastEnd;
		private int toId;
		private int type;
		private int unitCount;
		private String from;
		private String to;
		private String boosterWarning;
		private int diamondPrice;
		private ImperialItem[] ioItems;
		/**
		 * Read by isHoldingDestroyed. The boolean prefix follows the setHoldingDestroyed and
		 * isHoldingDestroyed accessor pair.
		 */
		private boolean isHoldingDestroyed;

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getSubType() { // relocation missions carry no sub type
			return -1;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		@Override
		public boolean isCanFastEnd() {
			return canFastEnd;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public String getFrom() {
			return from;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		@Override
		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		@Override
		public boolean isOwnMission() {
			return true;
		}

		public void setBoosterWarning(String boosterWarning) {
			this.boosterWarning = boosterWarning;
		}

		@Override
		public String getBoosterWarning() {
			return boosterWarning;
		}

		/**
		 * Constant false, so relocations never offer a fast return, even when fast end is allowed.
		 */
		@Override
		public boolean isCanFastReturn() {
			return false;
		}

		@Override
		public int getEnemyHoldingType() {
			return 0;
		}

		public void setHoldingDestroyed(boolean isHoldingDestroyed) {
			this.isHoldingDestroyed = isHoldingDestroyed;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return isHoldingDestroyed;
		}

		public void setDiamondPrice(int diamondPrice) {
			this.diamondPrice = diamondPrice;
		}

		@Override
		public int getDiamondPrice() {
			return diamondPrice;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
		}
	}

	/**
	 * Resource transport item implementing ITransportMissionItem. It carries a Resources bundle
	 * instead of a gold amount, fixes type and subtype at 0, always counts as own and cannot
	 * return.
	 */
	public static class TransportMissionsItem implements
			ITransportMissionItem {
		private static final long serialVersionUID = 8252009834031598035L;
		private int direction;
		private int fromId;
		private int id;
		private String tab;
		private int timeLeft;
		/**
		 * Written by setCanFastEnd; this class declares no getter that reads it.
		 */
		private boolean canFastEnd;
		private int toId;
		private String from;
		private String to;
		private Resources resources;

		public void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getSubType() {
			return 0;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		@Override
		public int getType() {
			return 0;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public String getFrom() {
			return from;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public String getTo() {
			return to;
		}

		@Override
		public boolean isOwnMission() {
			return true;
		}

		/**
		 * Fixed at -1 for resource transports, while gold transfers report their gold here. The
		 * actual cargo is in the Resources object returned by getResources.
		 */
		@Override
		public int getCargoCapacity() {
			return -1;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		/**
		 * Constant false, the opposite of gold transfers.
		 */
		@Override
		public boolean isCanReturn() {
			return false;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		public void setResources(Resources resources) {
			this.resources = resources;
		}

		/**
		 * Null until setResources is called, because nothing in this class creates a default
		 * Resources object.
		 */
		@Override
		public Resources getResources() {
			return resources;
		}

		/**
		 * Amounts of the three resource kinds carried by one transport. Each starts at 0 and is
		 * stored without any bounds check.
		 */
		public static class Resources implements Serializable {
			private static final long serialVersionUID = -8974756454874980376L;
			private int iron;
			private int stone;
			private int wood;

			public void setIron(int iron) {
				this.iron = iron;
			}

			public int getIron() {
				return iron;
			}

			public void setStone(int stone) {
				this.stone = stone;
			}

			public int getStone() {
				return stone;
			}

			public void setWood(int wood) {
				this.wood = wood;
			}

			public int getWood() {
				return wood;
			}
		}
	}

	/**
	 * Item used for both the world boss and the alliance boss lists. It adds a boss name and a
	 * great-people count that the shared interface does not expose. Like gold transfers, it takes
	 * its ownership flag from data.
	 */
	public static class WorldBossMissionsItem implements Serializable, IMissionPersonalItem {
		private boolean detailsAvailable;
		private int direction;
		private int fromId;
		private int id;
		private int subType;
		private String tab;
		private int timeLeft;
		private boolean canFastEnd;
		private boolean canFastReturn;
		private boolean canReturn;
		private int diamondPrice;
		private int diamondPriceReturn;
		private int toId;
		private int type;
		private int unitCount;
		private String from;
		private String to;
		private ImperialItem[] ioItems;
		private String worldBossName;
		private int greatPeopleCount;
		/**
		 * Set from data, so boss entries started by someone else can sit in the same list as the
		 * player's own.
		 */
		private boolean isOwnMission;

		public void setOwnMission(boolean isOwnMission) {
			this.isOwnMission = isOwnMission;
		}

		@Override
		public boolean isOwnMission() {
			return isOwnMission;
		}

		public void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		@Override
		public boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public int getDirection() {
			return direction;
		}

		public void setFromId(int fromId) {
			this.fromId = fromId;
		}

		@Override
		public int getFromId() {
			return fromId;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public int getId() {
			return id;
		}

		public void setSubType(int subType) {
			this.subType = subType;
		}

		@Override
		public int getSubType() {
			return subType;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public String getTab() {
			return tab;
		}

		@Override
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public int getTimeLeft() {
			return timeLeft;
		}

		public void setCanFastEnd(boolean canFastEnd) {
			this.canFastEnd = canFastEnd;
		}

		@Override
		public boolean isCanFastEnd() {
			return canFastEnd;
		}

		public void setToId(int toId) {
			this.toId = toId;
		}

		@Override
		public int getToId() {
			return toId;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int getType() {
			return type;
		}

		public void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public int getUnitCount() {
			return unitCount;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		@Override
		public String getFrom() {
			return from;
		}

		public void setTo(String to) {
			this.to = to;
		}

		@Override
		public String getTo() {
			return to;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		@Override
		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		/**
		 * Always null: this class has no booster-warning field, so callers must handle a null
		 * warning.
		 */
		@Override
		public String getBoosterWarning() {
			return null;
		}

		public void setCanFastReturn(boolean canFastReturn) {
			this.canFastReturn = canFastReturn;
		}

		@Override
		public boolean isCanFastReturn() {
			return canFastReturn;
		}

		public void setCanReturn(boolean canReturn) {
			this.canReturn = canReturn;
		}

		public void setDiamondPriceReturn(int diamondPriceReturn) {
			this.diamondPriceReturn = diamondPriceReturn;
		}

		@Override
		public int getEnemyHoldingType() {
			return diamondPriceReturn;
		}

		@Override
		public boolean isHoldingDestroyed() {
			return false;
		}

		public void setGreatPeopleCount(int greatPeopleCount) {
			this.greatPeopleCount = greatPeopleCount;
		}

		public int getGreatPeopleCount() {
			return greatPeopleCount;
		}

		public void setWorldBossName(String worldBossName) {
			this.worldBossName = worldBossName;
		}

		/**
		 * Also outside the interface; it returns whatever setWorldBossName stored, possibly null.
		 */
		public String getWorldBossName() {
			return worldBossName;
		}

		public void setDiamondPrice(int diamondPrice) {
			this.diamondPrice  = diamondPrice;
		}

		@Override
		public int getDiamondPrice() {
			return diamondPrice;
		}

		@Override
		public String getIdString() {
			return String.valueOf(id);
		}
	}
}
