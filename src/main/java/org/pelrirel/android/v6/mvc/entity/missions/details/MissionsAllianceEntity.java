/*
 * Groups alliance-related missions into three arrays: army missions, relocation missions and
 * attacks on the alliance, each with its own entry class. All three entry classes implement
 * IMissionPersonalItem, so callers can handle them through one type. They store only ids,
 * endpoints, timing, units and a booster warning; every other detail method returns a fixed value.
 * The classes differ mainly in isOwnMission, which is false only for attacks on the alliance, and
 * in the relocation entry having no subtype field. They are near copies, so a change to one
 * usually has to be repeated in the other two.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MissionsAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = -127555200257387392L;

	/**
	 * Each array is null until its setter runs; the getters return the stored arrays themselves,
	 * not copies.
	 */
	private AllianceArmyMissionsItem[] allianceArmyMissions;

	private AllianceRelocationMissionsItem[] allianceRelocationMissions;

	private AttacksUponMyAllianceItem[] attacksUponMyAlliance;

	public final AllianceArmyMissionsItem[] getAllianceArmyMissions() {
		return allianceArmyMissions;
	}

	public final AllianceRelocationMissionsItem[] getAllianceRelocationMissions() {
		return allianceRelocationMissions;
	}

	public final AttacksUponMyAllianceItem[] getAttacksUponMyAlliance() {
		return attacksUponMyAlliance;
	}

	public final void setAllianceArmyMissions(AllianceArmyMissionsItem[] allianceArmyMissions) {
		this.allianceArmyMissions = allianceArmyMissions;
	}

	public final void setAllianceRelocationMissions(
			AllianceRelocationMissionsItem[] allianceRelocationMissions) {
		this.allianceRelocationMissions = allianceRelocationMissions;
	}

	public final void setAttacksUponMyAlliance(AttacksUponMyAllianceItem[] attacksUponMyAlliance) {
		this.attacksUponMyAlliance = attacksUponMyAlliance;
	}

	/**
	 * Entry for an attack on the alliance; it is the only one of the three classes whose
	 * isOwnMission is false.
	 */
	public static class AttacksUponMyAllianceItem implements Serializable, IMissionPersonalItem {

		private static final long serialVersionUID = 1760667096141030019L;

		/**
		 * Only these fields back the interface; the other IMissionPersonalItem methods return
		 * constants below.
		 */
		private String boosterWarning;
		private boolean detailsAvailable;
		private int direction;
		private String from;
		private int fromId;
		private int id;
		private int subType;
		private String tab;
		private int timeLeft;
		private String to;
		private int toId;
		private int type;
		private int unitCount;

		@Override
		public final boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		@Override
		public final String getTab() {
			return tab;
		}

		@Override
		public final int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public final String getFrom() {
			return from;
		}

		/**
		 * Fast end is never offered, and enemy holding type reads 0, whatever data was set.
		 */
		@Override
		public final boolean isCanFastEnd() {
			return false;
		}

		@Override
		public final int getEnemyHoldingType() {
			return 0;
		}

		@Override
		public final String getBoosterWarning() {
			return boosterWarning;
		}

		public final void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		public final void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public final String getTo() {
			return to;
		}

		public final void setFrom(String from) {
			this.from = from;
		}

		@Override
		public final int getUnitCount() {
			return unitCount;
		}

		public final void setFromId(int fromId) {
			this.fromId = fromId;
		}

		/**
		 * Always null, so callers going through IMissionPersonalItem must check getIoItems before
		 * iterating.
		 */
		@Override
		public final ImperialItem[] getIoItems() {
			return null;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setSubType(int subType) {
			this.subType = subType;
		}

		public final void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public final int getFromId() {
			return fromId;
		}

		@Override
		public final int getDirection() {
			return direction;
		}

		@Override
		public final int getId() {
			return id;
		}

		@Override
		public final int getSubType() {
			return subType;
		}

		@Override
		public final int getType() {
			return type;
		}

		public final void setTo(String to) {
			this.to = to;
		}

		/**
		 * Builds the text id from the int on each call; for example, id 42 gives "42" and an unset
		 * id gives "0".
		 */
		@Override
		public final String getIdString() {
			return String.valueOf(id);
		}

		public final void setToId(int toId) {
			this.toId = toId;
		}

		public final void setType(int type) {
			this.type = type;
		}

		/**
		 * Fixed false; no destroyed state is kept for alliance entries.
		 */
		@Override
		public final boolean isHoldingDestroyed() {
			return false;
		}

		public final void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public final int getToId() {
			return toId;
		}

		/**
		 * Diamond price is 0 and there is no fast return, whatever data was set.
		 */
		@Override
		public final int getDiamondPrice() {
			return 0;
		}

		@Override
		public final boolean isCanFastReturn() {
			return false;
		}

		/**
		 * The only setter IMissionItem declares; it overwrites the stored remaining time directly
		 * with no range check, so a negative value is kept as is.
		 */
		@Override
		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * Fixed false regardless of data, so these entries never count as own missions.
		 */
		@Override
		public final boolean isOwnMission() {
			return false;
		}

	}

	/**
	 * Entry for an alliance army mission; it has the same fields and fixed values as the attack
	 * entry except isOwnMission.
	 */
	public static class AllianceArmyMissionsItem implements Serializable, IMissionPersonalItem {

		private static final long serialVersionUID = 7182145994900929799L;

		/**
		 * Field set identical to AttacksUponMyAllianceItem; keep the two in step when adding data.
		 */
		private String boosterWarning;
		private boolean detailsAvailable;
		private int direction;
		private String from;
		private int fromId;
		private int id;
		private int subType;
		private String tab;
		private int timeLeft;
		private String to;
		private int toId;
		private int type;
		private int unitCount;

		@Override
		public final boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		@Override
		public final String getTab() {
			return tab;
		}

		@Override
		public final int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public final String getFrom() {
			return from;
		}

		/**
		 * Fast end is never offered and enemy holding type is 0, as in the attack entry.
		 */
		@Override
		public final boolean isCanFastEnd() {
			return false;
		}

		@Override
		public final int getEnemyHoldingType() {
			return 0;
		}

		@Override
		public final String getBoosterWarning() {
			return boosterWarning;
		}

		public final void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		public final void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public final String getTo() {
			return to;
		}

		public final void setFrom(String from) {
			this.from = from;
		}

		@Override
		public final int getUnitCount() {
			return unitCount;
		}

		public final void setFromId(int fromId) {
			this.fromId = fromId;
		}

		/**
		 * Always null, as in the other two alliance entry classes.
		 */
		@Override
		public final ImperialItem[] getIoItems() {
			return null;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setSubType(int subType) {
			this.subType = subType;
		}

		public final void setTab(String tab) {
			this.tab = tab;
		}

		@Override
		public final int getFromId() {
			return fromId;
		}

		@Override
		public final int getDirection() {
			return direction;
		}

		@Override
		public final int getId() {
			return id;
		}

		@Override
		public final int getSubType() {
			return subType;
		}

		@Override
		public final int getType() {
			return type;
		}

		public final void setTo(String to) {
			this.to = to;
		}

		/**
		 * Same conversion as the attack entry: the int id becomes its decimal text.
		 */
		@Override
		public final String getIdString() {
			return String.valueOf(id);
		}

		public final void setToId(int toId) {
			this.toId = toId;
		}

		public final void setType(int type) {
			this.type = type;
		}

		@Override
		public final boolean isHoldingDestroyed() {
			return false;
		}

		public final void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		@Override
		public final int getToId() {
			return toId;
		}

		/**
		 * Price 0 and no fast return, matching the other alliance entries.
		 */
		@Override
		public final int getDiamondPrice() {
			return 0;
		}

		@Override
		public final boolean isCanFastReturn() {
			return false;
		}

		@Override
		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * Fixed true, the one difference in behaviour from AttacksUponMyAllianceItem.
		 */
		@Override
		public final boolean isOwnMission() {
			return true;
		}

	}

	/**
	 * Entry for an alliance relocation mission; it has no subType field, so getSubType cannot
	 * report a stored value.
	 */
	public static class AllianceRelocationMissionsItem implements Serializable, IMissionPersonalItem {

		private static final long serialVersionUID = 4350060541986381950L;

		/**
		 * Same fields as the other two entries, minus subType.
		 */
		private String boosterWarning;
		private boolean detailsAvailable;
		private int direction;
		private String from;
		private int fromId;
		private int id;
		private String tab;
		private int timeLeft;
		private String to;
		private int toId;
		private int type;
		private int unitCount;

		@Override
		public final boolean isDetailsAvailable() {
			return detailsAvailable;
		}

		@Override
		public final String getTab() {
			return tab;
		}

		@Override
		public final int getTimeLeft() {
			return timeLeft;
		}

		@Override
		public final String getFrom() {
			return from;
		}

		@Override
		public final boolean isCanFastEnd() {
			// Same fixed values: no fast end, and enemy holding type 0.
			return false;
		}

		@Override
		public final int getEnemyHoldingType() {
			return 0;
		}

		@Override
		public final String getBoosterWarning() {
			return boosterWarning;
		}

		public final void setDetailsAvailable(boolean detailsAvailable) {
			this.detailsAvailable = detailsAvailable;
		}

		public final void setDirection(int direction) {
			this.direction = direction;
		}

		@Override
		public final String getTo() {
			return to;
		}

		public final void setFrom(String from) {
			this.from = from;
		}

		@Override
		public final int getUnitCount() {
			return unitCount;
		}

		public final void setFromId(int fromId) {
			this.fromId = fromId;
		}

		/**
		 * Null, like the other alliance entries.
		 */
		@Override
		public final ImperialItem[] getIoItems() {
			return null;
		}

		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * Returns 0 because no subtype is stored; code that branches on subtype sees every
		 * relocation as subtype 0.
		 */
		@Override
		public final int getSubType() {
			return 0;
		}

		public final void setTab(String tab) {
			this.tab = tab;
		}

		public final void setTo(String to) {
			this.to = to;
		}

		@Override
		public final int getFromId() {
			return fromId;
		}

		@Override
		public final int getDirection() {
			return direction;
		}

		@Override
		public final int getId() {
			return id;
		}

		@Override
		public final int getType() {
			return type;
		}

		public final void setToId(int toId) {
			this.toId = toId;
		}

		/**
		 * Text form of the int id; for example, 7 becomes "7".
		 */
		@Override
		public final String getIdString() {
			return String.valueOf(id);
		}

		public final void setType(int type) {
			this.type = type;
		}

		public final void setUnitCount(int unitCount) {
			this.unitCount = unitCount;
		}

		/**
		 * Fixed false, as in the other alliance entry classes.
		 */
		@Override
		public final boolean isHoldingDestroyed() {
			return false;
		}

		@Override
		public final int getToId() {
			return toId;
		}

		/**
		 * Diamond price and fast return are fixed at 0 and false, so these entries never report a
		 * price or a fast-return option.
		 */
		@Override
		public final int getDiamondPrice() {
			return 0;
		}

		@Override
		public final boolean isCanFastReturn() {
			return false;
		}

		@Override
		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * Fixed true, matching the army mission entry.
		 */
		@Override
		public final boolean isOwnMission() {
			return true;
		}
	}
}
