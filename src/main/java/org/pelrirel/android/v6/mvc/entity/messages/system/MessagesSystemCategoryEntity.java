/*
 * Holds a list of system messages as plain data. The outer entity wraps an array of ItemsItem plus
 * an isLast flag. Each ItemsItem carries one message's id, read flag, template id, time string, a
 * SystemMessageType and a Data record, and Data nests optional Holding and Resources objects. No
 * method computes or checks anything: every getter returns the field as stored and every setter
 * replaces it, so whatever code fills the object decides which fields hold values. The nested
 * classes implement Serializable so Java serialization can write them.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Keeps no state beyond these two fields and what BaseEntity holds, and nothing here links isLast
 * to whether items is empty or null.
 */
public class MessagesSystemCategoryEntity extends BaseEntity {
	/**
	 * Fixed stream id for Java serialization; changing it makes instances serialized earlier fail
	 * to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = -3322530216361815385L;
	/**
	 * Stored and returned unchanged; a new instance reports false until setLast is called.
	 */
	private boolean isLast;
	/**
	 * Null until setItems is called, and getItems and setItems pass the array reference itself
	 * with no copy, so editing the array on either side changes this entity's contents.
	 */
	private ItemsItem[] items;

	public final ItemsItem[] getItems() {
		return items;
	}

	public final void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public final void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public final boolean isLast() {
		return isLast;
	}

	/**
	 * One message entry. Its int and boolean fields default to 0 and false, so an entry built
	 * without setting them cannot be told apart from one explicitly set to those values.
	 */
	public static class ItemsItem implements Serializable {
		private static final long serialVersionUID = 1907794269610928122L;
		private Data data;
		private boolean isRead;
		private int messageId;
		/**
		 * Null when never set, and a switch on a null enum throws NullPointerException, so readers
		 * should check it first.
		 */
		private SystemMessageType messageType;
		private int templateId;
		/**
		 * Kept as the raw string; no parsing or format check happens here.
		 */
		private String time;

		public final Data getData() {
			return data;
		}

		public final boolean isRead() {
			return isRead;
		}

		public final SystemMessageType getMessageType() {
			return messageType;
		}

		public final int getTemplateId() {
			return templateId;
		}

		public final String getTime() {
			return time;
		}

		public final void setData(Data data) {
			this.data = data;
		}

		public final void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public final void setMessageId(int messageId) {
			this.messageId = messageId;
		}

		public final void setMessageType(SystemMessageType messageType) {
			this.messageType = messageType;
		}

		public final void setTemplateId(int templateId) {
			this.templateId = templateId;
		}

		public final void setTime(String time) {
			this.time = time;
		}

		public final int getMessageId() {
			return messageId;
		}

		/**
		 * Each constant carries an explicit int code, from 0 for DEFAULT up to 4 for
		 * PILLAGE_AND_POINTS. That code is separate from ordinal(), so reordering the constants
		 * keeps getValue results but changes ordinals. Java serializes enum constants by name, so
		 * renaming one breaks reading stored items that used it.
		 */
		public enum SystemMessageType {
			DEFAULT(0), RESOURCES_AND_POINTS(1), ONLY_POINTS(2), CHEST_AND_POINTS(
					3), PILLAGE_AND_POINTS(4);

			private final int value;

			/**
			 * Enum constructors are implicitly private; each constant passes its code once when
			 * the enum class loads, and value is final, so it never changes afterwards.
			 */
			private SystemMessageType(int value) {
				this.value = value;
			}

			public final int getValue() {
				return value;
			}
		}

		/**
		 * A flat set of fields for many kinds of message. Nothing here ties a field to a
		 * SystemMessageType or templateId, so any getter may return null for an unset string or
		 * object, and 0 or false for an unset number or flag.
		 */
		public static class Data implements Serializable {
			private static final long serialVersionUID = 8771783924493606992L;
			private int allianceId;
			private String allianceName;
			private String alliedAllianceName;
			/**
			 * Holding and Resources references are stored as given, not copied, so one instance
			 * set on two Data objects changes in both when edited.
			 */
			private Holding attackerHolding;
			private String attackerName;
			private String babyGender;
			private String babyName;
			private String battleType;
			private int chestCategoryId;
			private String countryName;
			private String date;
			private Holding defenderHolding;
			private String defenderName;
			/**
			 * Province types stay as raw ints here and are not mapped to names or checked against
			 * a range.
			 */
			private int defenderProvinceType;
			private int diamonds;
			private String emperorName;
			private String enemyName;
			private String fatherName;
			private String greatPersonGender;
			private int greatPersonId;
			private String greatPersonName;
			private boolean hasDynastyMarriage;
			private int inviteId;
			private String inviterPosition;
			private boolean isAlive;
			private boolean isOutgoing;
			private boolean isWinner;
			private String link;
			/**
			 * The field and its accessors keep this spelling; if the object is filled by field or
			 * accessor name, the incoming key must use the same spelling.
			 */
			private String linkTittle;
			private String locationName;
			private int lostPopulation;
			private String messageKey;
			private int militaryPoints;
			private String motherName;
			private String newEmperorName;
			private String newHeirName;
			private String npcType;
			private int points;
			private int provinceTypeId;
			private String realmName;
			private int reportId;
			/**
			 * Null unless setResources is called; getResources returns it directly, so callers
			 * must handle null before reading any amount.
			 */
			private Resources resources;
			private int standings;
			private boolean stillActive;
			private String text;
			private String ticketNumber;
			private int userId;
			private String userName;
			private String winnerName;

			public final String getMessageKey() {
				return messageKey;
			}

			public final void setDiamonds(int diamonds) {
				this.diamonds = diamonds;
			}

			public final int getMilitaryPoints() {
				return militaryPoints;
			}

			public final String getNewEmperorName() {
				return newEmperorName;
			}

			public final void setEmperorName(String emperorName) {
				this.emperorName = emperorName;
			}

			public final String getNewHeirName() {
				return newHeirName;
			}

			public final void setEnemyName(String enemyName) {
				this.enemyName = enemyName;
			}

			public final int getReportId() {
				return reportId;
			}

			public final Resources getResources() {
				return resources;
			}

			public final void setFatherName(String fatherName) {
				this.fatherName = fatherName;
			}

			public final void setGreatPersonGender(String greatPersonGender) {
				this.greatPersonGender = greatPersonGender;
			}

			public final void setGreatPersonId(int greatPersonId) {
				this.greatPersonId = greatPersonId;
			}

			public final int getStandings() {
				return standings;
			}

			public final void setGreatPersonName(String greatPersonName) {
				this.greatPersonName = greatPersonName;
			}

			public final boolean isStillActive() {
				return stillActive;
			}

			public final void setHasDynastyMarriage(boolean hasDynastyMarriage) {
				this.hasDynastyMarriage = hasDynastyMarriage;
			}

			public final String getTicketNumber() {
				return ticketNumber;
			}

			public final void setInviteId(int inviteId) {
				this.inviteId = inviteId;
			}

			public final void setInviterPosition(String inviterPosition) {
				this.inviterPosition = inviterPosition;
			}

			public final int getUserId() {
				return userId;
			}

			public final void setAlive(boolean isAlive) {
				this.isAlive = isAlive;
			}

			public final String getUserName() {
				return userName;
			}

			public final void setOutgoing(boolean isOutgoing) {
				this.isOutgoing = isOutgoing;
			}

			public final String getWinnerName() {
				return winnerName;
			}

			public final void setWinner(boolean isWinner) {
				this.isWinner = isWinner;
			}

			public final boolean isOutgoing() {
				return isOutgoing;
			}

			public final void setLink(String link) {
				this.link = link;
			}

			public final void setLinkTittle(String linkTittle) {
				this.linkTittle = linkTittle;
			}

			public final boolean isWinner() {
				return isWinner;
			}

			public final void setLocationName(String locationName) {
				this.locationName = locationName;
			}

			public final void setLostPopulation(int lostPopulation) {
				this.lostPopulation = lostPopulation;
			}

			public final void setMessageKey(String messageKey) {
				this.messageKey = messageKey;
			}

			public final void setAllianceId(int allianceId) {
				this.allianceId = allianceId;
			}

			public final void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}

			public final String getAllianceName() {
				return allianceName;
			}

			public final void setAllianceName(String allianceName) {
				this.allianceName = allianceName;
			}

			public final String getAlliedAllianceName() {
				return alliedAllianceName;
			}

			public final Holding getAttackerHolding() {
				return attackerHolding;
			}

			public final void setAlliedAllianceName(String alliedAllianceName) {
				this.alliedAllianceName = alliedAllianceName;
			}

			public final void setMotherName(String motherName) {
				this.motherName = motherName;
			}

			public final String getAttackerName() {
				return attackerName;
			}

			public final String getBattleType() {
				return battleType;
			}

			public final void setNewEmperorName(String newEmperorName) {
				this.newEmperorName = newEmperorName;
			}

			public final int getChestCategoryId() {
				return chestCategoryId;
			}

			public final void setAttackerHolding(Holding attackerHolding) {
				this.attackerHolding = attackerHolding;
			}

			public final Holding getDefenderHolding() {
				return defenderHolding;
			}

			public final void setNewHeirName(String newHeirName) {
				this.newHeirName = newHeirName;
			}

			public final String getText() {
				return text;
			}

			public final String getDefenderName() {
				return defenderName;
			}

			public final void setAttackerName(String attackerName) {
				this.attackerName = attackerName;
			}

			public final void setNpcType(String npcType) {
				this.npcType = npcType;
			}

			public final int getPoints() {
				return points;
			}

			public final void setPoints(int points) {
				this.points = points;
			}

			public final int getDefenderProvinceType() {
				return defenderProvinceType;
			}

			public final void setBabyGender(String babyGender) {
				this.babyGender = babyGender;
			}

			public final void setProvinceTypeId(int provinceTypeId) {
				this.provinceTypeId = provinceTypeId;
			}

			public final String getEmperorName() {
				return emperorName;
			}

			public final void setBabyName(String babyName) {
				this.babyName = babyName;
			}

			public final void setRealmName(String realmName) {
				this.realmName = realmName;
			}

			public final String getEnemyName() {
				return enemyName;
			}

			public final void setReportId(int reportId) {
				this.reportId = reportId;
			}

			public final void setResources(Resources resources) {
				this.resources = resources;
			}

			public final int getGreatPersonId() {
				return greatPersonId;
			}

			public final void setStandings(int standings) {
				this.standings = standings;
			}

			public final void setBattleType(String battleType) {
				this.battleType = battleType;
			}

			public final void setStillActive(boolean stillActive) {
				this.stillActive = stillActive;
			}

			public final String getGreatPersonName() {
				return greatPersonName;
			}

			public final void setText(String text) {
				this.text = text;
			}

			public final void setTicketNumber(String ticketNumber) {
				this.ticketNumber = ticketNumber;
			}

			public final void setChestCategoryId(int chestCategoryId) {
				this.chestCategoryId = chestCategoryId;
			}

			public final boolean hasDynastyMarriage() {
				return hasDynastyMarriage;
			}

			public final void setCountryName(String countryName) {
				this.countryName = countryName;
			}

			public final int getInviteId() {
				return inviteId;
			}

			public final void setUserId(int userId) {
				this.userId = userId;
			}

			public final String getInviterPosition() {
				return inviterPosition;
			}

			public final void setDate(String date) {
				this.date = date;
			}

			public final boolean isAlive() {
				return isAlive;
			}

			public final void setDefenderHolding(Holding defenderHolding) {
				this.defenderHolding = defenderHolding;
			}

			public final void setUserName(String userName) {
				this.userName = userName;
			}

			public final String getLink() {
				return link;
			}

			public final void setDefenderName(String defenderName) {
				this.defenderName = defenderName;
			}

			public final String getLinkTittle() {
				return linkTittle;
			}

			public final String getLocationName() {
				return locationName;
			}

			public final void setDefenderProvinceType(int defenderProvinceType) {
				this.defenderProvinceType = defenderProvinceType;
			}

			public final void setWinnerName(String winnerName) {
				this.winnerName = winnerName;
			}

			public final int getLostPopulation() {
				return lostPopulation;
			}

			/**
			 * Five amounts held as long, so values past the int range fit. No sign or range check
			 * is applied, and an unset amount reads as 0.
			 */
			public static class Resources implements Serializable {
				private long gold;
				private long iron;
				private long population;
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

				public final long getPopulation() {
					return population;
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

				public final void setPopulation(long population) {
					this.population = population;
				}

				public final void setStone(long stone) {
					this.stone = stone;
				}

				public final void setWood(long wood) {
					this.wood = wood;
				}
			}

			/**
			 * Pairs a number with an int type code; both default to 0, and this class gives the
			 * type code no meaning of its own.
			 */
			public static class Holding implements Serializable {
				private int number;
				private int type;

				public final void setNumber(int number) {
					this.number = number;
				}

				public final void setType(int type) {
					this.type = type;
				}

				public final int getType() {
					return type;
				}

				public final int getNumber() {
					return number;
				}
			}
		}
	}
}
