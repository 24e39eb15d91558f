/*
 * Carries one battle result: scalar flags and text on the outer entity, plus an Attacker and a
 * Defender whose ItemInfo getters mostly return fields with different names. Every setter stores
 * its argument as given and every getter returns the stored value, with no validation or derived
 * state, so booleans and ints never set read as false and 0, and objects as null. A caller reading
 * a side through ItemInfo must follow that mapping: getPoints gives allianceId while getCount
 * gives points. Attacker also carries populationKilled and an int-based Resources, which Defender
 * lacks.
 */
package org.pelrirel.android.v6.mvc.entity.militaryreport;

import java.io.Serializable;

import app.model3.ItemInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Summary of a battle result. isWinner and isAttackerWinner are stored independently, and this
 * class does not tie them together.
 */
public class MilitaryReportResultEntity extends BaseEntity {
	/**
	 * Declared explicitly, so serialized instances keep the same stream id when fields are added
	 * or removed; Attacker, Defender and Resources each declare their own.
	 */
	private static final long serialVersionUID = -5235846976060136251L;
	/**
	 * Null until setAttacker is called; getAttacker returns that same object, so edits made
	 * through it show in this entity.
	 */
	private Attacker attacker;
	/**
	 * Has a getter but no setter in this class.
	 */
	private String battleReportLink;
	/**
	 * Kept as free text; nothing here checks it against a list of battle types.
	 */
	private String battleType;
	private boolean canActivateProtection;
	private boolean canCapitulate;
	/**
	 * A primitive int, so a report that never set it and one that set 0 read the same.
	 */
	private int chestCategoryId;
	/**
	 * Null until setDefender; unlike Attacker, the defender holds no resources or
	 * populationKilled.
	 */
	private Defender defender;
	private boolean showGeneralsTab;
	/**
	 * Stored as a string and never parsed here; unrelated to the getTime of Attacker and Defender,
	 * which return nomadType.
	 */
	private String time;
	private boolean isAttackerWinner;
	private boolean canSimulate;
	private boolean isOutgoing;
	/**
	 * Written only by setIsWinner; setWinner writes the winner string below, not this flag.
	 */
	private boolean isWinner;
	/**
	 * Has a setter but no getter in this class.
	 */
	private String winner;
	
	public final void setBattleType(String battleType) {
		this.battleType = battleType;
	}

	public final void setCanActivateProtection(boolean canActivateProtection) {
		this.canActivateProtection = canActivateProtection;
	}

	public final void setCanCapitulate(boolean canCapitulate) {
		this.canCapitulate = canCapitulate;
	}

	public final void setCanSimulate(boolean canSimulate) {
		this.canSimulate = canSimulate;
	}

	public final void setChestCategoryId(int chestCategoryId) {
		this.chestCategoryId = chestCategoryId;
	}

	public final void setDefender(Defender defender) {
		this.defender = defender;
	}

	/**
	 * Writes only this flag; isWinner keeps whatever setIsWinner last stored.
	 */
	public final void setAttackerWinner(boolean isAttackerWinner) {
		this.isAttackerWinner = isAttackerWinner;
	}

	public final void setOutgoing(boolean isOutgoing) {
		this.isOutgoing = isOutgoing;
	}

	public final void setShowGeneralsTab(boolean showGeneralsTab) {
		this.showGeneralsTab = showGeneralsTab;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	/**
	 * Stores the winner text only; neither isWinner nor isAttackerWinner changes.
	 */
	public final void setWinner(String winner) {
		this.winner = winner;
	}

	/**
	 * Named setIsWinner rather than setWinner, because setWinner already sets the winner string.
	 */
	public final void setIsWinner(boolean isWinner) {
		this.isWinner = isWinner;
	}
	
	public final Attacker getAttacker() {
		return attacker;
	}

	public final String getBattleReportLink() {
		return battleReportLink;
	}

	public final String getBattleType() {
		return battleType;
	}

	public final boolean isCanActivateProtection() {
		return canActivateProtection;
	}

	public final boolean isCanCapitulate() {
		return canCapitulate;
	}

	public final int getChestCategoryId() {
		return chestCategoryId;
	}

	public final Defender getDefender() {
		return defender;
	}

	/**
	 * False unless set; nothing here derives it from other fields.
	 */
	public final boolean isShowGeneralsTab() {
		return showGeneralsTab;
	}

	public final String getTime() {
		return time;
	}

	public final boolean isAttackerWinner() {
		return isAttackerWinner;
	}

	public final boolean isCanSimulate() {
		return canSimulate;
	}

	public final boolean isOutgoing() {
		return isOutgoing;
	}

	public final boolean isWinner() {
		return isWinner;
	}

	public final void setAttacker(Attacker attacker) {
		this.attacker = attacker;
	}

	/**
	 * Stores the link unchanged; no format check is made.
	 */
	public final void setBattleReportLink(String battleReportLink) {
		this.battleReportLink = battleReportLink;
	}
	
	/**
	 * Exposes defender fields through ItemInfo under different names. Each getter below returns
	 * the field shown, so renaming a field means checking its ItemInfo getter.
	 */
	public static class Defender implements Serializable, ItemInfo {		
		private static final long serialVersionUID = 1944896622329742378L;
		private int allianceId;
		private String alliance;
		private String name;
		private int points;
		/**
		 * Returned by getTitle, not by a getter of its own name.
		 */
		private String avatarURL;
		/**
		 * nomadAvatar, nomadCampName and nomadType are read through getStatus, getCode and
		 * getTime.
		 */
		private String nomadAvatar;
		private String nomadCampName;
		private int nomadType;
		/**
		 * Boxed, so it reads null when never set; getTimestamp returns it as is, and unboxing that
		 * null to a long throws NullPointerException.
		 */
		private Long supplyTrain;
		private int userId;
		private String location;
		private int militaryPoints;
		private int bcType;
		private int battleRating;
		private int provinceType;
		private int honor;

		public final void setBattleRating(int battleRating) {
			this.battleRating = battleRating;
		}

		/**
		 * bcType has a setter, but no getter shown returns it.
		 */
		public final void setBcType(int bcType) {
			this.bcType = bcType;
		}

		public final void setAlliance(String alliance) {
			this.alliance = alliance;
		}

		public final void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public final void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		/**
		 * Honor is read back through getCost.
		 */
		public final void setHonor(int honor) {
			this.honor = honor;
		}

		public final void setLocation(String location) {
			this.location = location;
		}

		public final void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setNomadAvatar(String nomadAvatar) {
			this.nomadAvatar = nomadAvatar;
		}

		public final void setNomadCampName(String nomadCampName) {
			this.nomadCampName = nomadCampName;
		}
		
		public final void setNomadType(int nomadType) {
			this.nomadType = nomadType;
		}
		
		public final void setPoints(int points) {
			this.points = points;
		}
		
		public final void setProvinceType(int provinceType) {
			this.provinceType = provinceType;
		}
		
		public final void setSupplyTrain(Long supplyTrain) {
			this.supplyTrain = supplyTrain;
		}
		
		public final void setUserId(int userId) {
			this.userId = userId;
		}
		
		/**
		 * The only ItemInfo getter here that returns the field of the same name; every other one
		 * maps to a differently named field.
		 */
		@Override
		public final String getName() {
			return name;
		}
		
		/**
		 * getCount returns points, while getPoints returns allianceId.
		 */
		@Override
		public final int getCount() {
			return points;
		}
		
		@Override
		public final String getCode() {
			// getCode and getStatus carry the nomad camp name and avatar, so both return null
			// unless those setters were called.
			return nomadCampName;
		}
		
		@Override
		public final String getStatus() {
			return nomadAvatar;
		}
		
		@Override
		public final String getTitle() {
			return avatarURL;
		}
		
		@Override
		public final String getType() {
			// The ItemInfo type reads the location string.
			return location;
		}
		
		/**
		 * Returns the boxed supplyTrain, which may be null when never set.
		 */
		@Override
		public final Long getTimestamp() {
			return supplyTrain;
		}
		
		/**
		 * Returns nomadType, not a time value. The time string lives on the outer entity.
		 */
		@Override
		public final int getTime() {
			return nomadType;
		}
		
		@Override
		public final int getIndex() {
			// battleRating comes out as the ItemInfo index.
			return battleRating;
		}
		
		@Override
		public final String getOwner() {
			// Returns the alliance name; the numeric allianceId comes out through getPoints, so
			// the two alliance values travel under unrelated names.
			return alliance;
		}
		
		/**
		 * Returns userId.
		 */
		@Override
		public final int getUnits() {
			return userId;
		}
		
		/**
		 * Returns allianceId, not points. Use getCount for points.
		 */
		@Override
		public final int getPoints() {
			return allianceId;
		}
		
		/**
		 * getCost returns honor, getValue returns provinceType and getRank returns militaryPoints.
		 */
		@Override
		public final int getCost() {
			return honor;
		}
		
		@Override
		public final int getValue() {
			return provinceType;
		}
		
		@Override
		public final int getRank() {
			return militaryPoints;
		}
	}
	
	/**
	 * Mirrors Defender's ItemInfo mapping field for field, and adds populationKilled and
	 * resources. Keep both mappings in step, because callers may treat either side through
	 * ItemInfo.
	 */
	public static class Attacker implements Serializable, ItemInfo {
		private static final long serialVersionUID = -5138794978763541240L;
		private Long supplyTrain;
		private int userId;
		/**
		 * Only Attacker has this count, and it is read through getPopulationKilled rather than any
		 * ItemInfo getter.
		 */
		private int populationKilled;
		private String alliance;
		private int allianceId;
		private String name;
		private int points;
		private String avatarURL;
		/**
		 * Read back through getStatus, as in Defender.
		 */
		private String nomadAvatar;
		private String nomadCampName;
		private int nomadType;
		/**
		 * Null until set. Only this side carries resources.
		 */
		private Resources resources;
		private String location;
		private int militaryPoints;
		/**
		 * Unlike Defender's bcType, this one is readable, through getReportType.
		 */
		private int bcType;
		private int battleRating;
		private int provinceType;
		private int honor;

		public final void setName(String name) {
			this.name = name;
		}
		
		@Override
		public final String getName() {
			return name;
		}
		
		public final void setNomadAvatar(String nomadAvatar) {
			this.nomadAvatar = nomadAvatar;
		}
		
		public final void setNomadCampName(String nomadCampName) {
			this.nomadCampName = nomadCampName;
		}
		
		public final void setNomadType(int nomadType) {
			this.nomadType = nomadType;
		}
		
		public final void setPoints(int points) {
			this.points = points;
		}
		
		public final void setPopulationKilled(int populationKilled) {
			this.populationKilled = populationKilled;
		}
		
		public final void setProvinceType(int provinceType) {
			this.provinceType = provinceType;
		}
		
		public final void setResources(Resources resources) {
			this.resources = resources;
		}
		
		public final void setSupplyTrain(Long supplyTrain) {
			this.supplyTrain = supplyTrain;
		}
		
		public final void setUserId(int userId) {
			this.userId = userId;
		}
		
		public final int getPopulationKilled() {
			return populationKilled;
		}
		
		public final Resources getResources() {
			return resources;
		}
		
		public final void setBattleRating(int battleRating) {
			this.battleRating = battleRating;
		}
		
		public final void setBcType(int bcType) {
			this.bcType = bcType;
		}

		/** The battle report's type (bcType); 0, 6, 7, 8 and 9 are reports MilitaryReportUtils skips. */
		public final int getReportType() {
			// Lies outside ItemInfo, so code holding the attacker only as an ItemInfo cannot reach
			// bcType without a cast to Attacker.
			return bcType;
		}
		
		public final void setAlliance(String alliance) {
			this.alliance = alliance;
		}
		
		public final void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}
		
		public final void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}
		
		public final void setHonor(int honor) {
			this.honor = honor;
		}
		
		public final void setLocation(String location) {
			this.location = location;
		}
		
		public final void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}
		
		@Override
		public final int getCount() {
			// Returns points, matching Defender.getCount; for example, after setPoints(120) and
			// setAllianceId(7), getCount gives 120 and getPoints gives 7.
			return points;
		}
		
		@Override
		public final String getCode() {
			return nomadCampName;
		}
		
		@Override
		public final String getStatus() {
			return nomadAvatar;
		}
		
		@Override
		public final String getTitle() {
			// avatarURL goes out as the title, as in Defender.
			return avatarURL;
		}
		
		@Override
		public final String getType() {
			return location;
		}
		
		@Override
		public final Long getTimestamp() {
			// Null when never set, as in Defender, so guard before unboxing.
			return supplyTrain;
		}
		
		/**
		 * Returns nomadType, just as Defender does.
		 */
		@Override
		public final int getTime() {
			return nomadType;
		}
		
		@Override
		public final int getIndex() {
			return battleRating;
		}
		
		@Override
		public final String getOwner() {
			return alliance;
		}
		
		@Override
		public final int getUnits() {
			return userId;
		}
		
		/**
		 * Returns allianceId. Points are read through getCount.
		 */
		@Override
		public final int getPoints() {
			return allianceId;
		}
		
		@Override
		public final int getCost() {
			return honor;
		}
		
		@Override
		public final int getValue() {
			return provinceType;
		}
		
		@Override
		public final int getRank() {
			return militaryPoints;
		}

		/**
		 * Resource amounts as ints. Fields that were never set read as 0.
		 */
		public static class Resources implements Serializable {
			private static final long serialVersionUID = -7000776229162756738L;
			/**
			 * Int fields, unlike the long fields of VassalTributeEntity.Resources, so amounts cap
			 * at 2,147,483,647 and a long needs a cast before it reaches a setter.
			 */
			private int wood;
			private int iron;
			private int stone;
			private int gold;
			/**
			 * A fifth amount beyond wood, iron, stone and gold, read through getPopulation.
			 */
			private int population;
			
			public final int getGold() {
				return gold;
			}

			public final int getIron() {
				return iron;
			}

			public final int getPopulation() {
				return population;
			}
			
			public final int getStone() {
				return stone;
			}
			
			public final int getWood() {
				return wood;
			}

			/**
			 * Setters store amounts as given, including negatives; nothing clamps them.
			 */
			public final void setGold(int gold) {
				this.gold = gold;
			}
			
			public final void setIron(int iron) {
				this.iron = iron;
			}
			
			public final void setPopulation(int population) {
				this.population = population;
			}
			
			public final void setStone(int stone) {
				this.stone = stone;
			}
			
			public final void setWood(int wood) {
				this.wood = wood;
			}
		}
	}
}
