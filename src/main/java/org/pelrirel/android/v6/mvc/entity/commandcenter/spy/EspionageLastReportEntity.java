/*
 * A plain data holder for the last spy report on a target: the target user's id and name, the
 * mission id, whether the espionage succeeded, and a snapshot of the target holding. All nesting
 * hangs off Holding: a General with skill and talent arrays, resource stock, defensive facility
 * levels, and garrison and field army unit lists. Values come in through setters; no getters are
 * declared in these members. Each setter stores what it is given as is, so arrays and nested
 * objects are shared with the caller rather than copied.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Each field starts at its Java default (null, 0 or false) until its setter is called, so a partly
 * filled report reads as empty or zero, not as missing.
 */
public class EspionageLastReportEntity extends BaseEntity {
	/**
	 * Null until setHolding is called; every holding detail in the report lives under this one
	 * object.
	 */
	private Holding holding;
	/**
	 * The boolean has an "is" prefix but its setter drops it, as setEspionageSuccessfull shows.
	 */
	private boolean isEspionageSuccessfull;
	private int missionId;
	private int userId;
	private String userName;

	public final void setHolding(Holding holding) {
		this.holding = holding;
	}

	public final void setEspionageSuccessfull(boolean isEspionageSuccessfull) {
		this.isEspionageSuccessfull = isEspionageSuccessfull;
	}

	public final void setMissionId(int missionId) {
		this.missionId = missionId;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Serializable on its own, so a holding snapshot can be stored or passed without the enclosing
	 * report.
	 */
	public static class Holding implements Serializable {
		private DefensiveFacilities defensiveFacilities;
		/**
		 * Holds the same element shape as garrison (unit type string plus count) but in a separate
		 * type, so the two lists cannot be mixed by accident.
		 */
		private FieldArmyItem[] fieldArmy;
		/**
		 * The field name is spelled fortessLevel, and any setter-based mapping has to use that
		 * exact spelling.
		 */
		private int fortessLevel;
		private GarrisonItem[] garrison;
		private General general;
		/**
		 * The holding's own id, kept apart from the report's missionId and userId.
		 */
		private int id;
		private boolean isBoxed;
		private boolean isCapital;
		private boolean isCastleDestroyed;
		private boolean isGeneralAvailable;
		private boolean isPillaged;
		private String name;
		private int population;
		private Resources resources;
		/**
		 * A plain int code; this class does not check it against any set of allowed values.
		 */
		private int terrainType;

		public final void setDefensiveFacilities(
				DefensiveFacilities defensiveFacilities) {
			this.defensiveFacilities = defensiveFacilities;
		}

		public final void setFieldArmy(FieldArmyItem[] fieldArmy) {
			this.fieldArmy = fieldArmy;
		}

		public final void setFortessLevel(int fortessLevel) {
			this.fortessLevel = fortessLevel;
		}

		public final void setGarrison(GarrisonItem[] garrison) {
			this.garrison = garrison;
		}

		public final void setGeneral(General general) {
			this.general = general;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setBoxed(boolean isBoxed) {
			this.isBoxed = isBoxed;
		}

		public final void setCapital(boolean isCapital) {
			this.isCapital = isCapital;
		}

		public final void setCastleDestroyed(boolean isCastleDestroyed) {
			this.isCastleDestroyed = isCastleDestroyed;
		}

		public final void setGeneralAvailable(boolean isGeneralAvailable) {
			this.isGeneralAvailable = isGeneralAvailable;
		}

		public final void setPillaged(boolean isPillaged) {
			this.isPillaged = isPillaged;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPopulation(int population) {
			this.population = population;
		}

		public final void setResources(Resources resources) {
			this.resources = resources;
		}

		public final void setTerrainType(int terrainType) {
			this.terrainType = terrainType;
		}

		/**
		 * Describes the holding's general; gender is kept as a free string and type as an int
		 * code, and neither is checked here.
		 */
		public static class General implements Serializable {
			private String gender;
			private int level;
			private String name;
			/**
			 * Unlike talents, each skill also carries a level, so skills and talents use separate
			 * item types.
			 */
			private SkillsItem[] skills;
			private int stage;
			private TalentsItem[] talents;
			private int type;

			public final void setGender(String gender) {
				this.gender = gender;
			}

			public final void setLevel(int level) {
				this.level = level;
			}

			public final void setName(String name) {
				this.name = name;
			}

			public final void setSkills(SkillsItem[] skills) {
				this.skills = skills;
			}

			public final void setStage(int stage) {
				this.stage = stage;
			}

			public final void setTalents(TalentsItem[] talents) {
				this.talents = talents;
			}

			public final void setType(int type) {
				this.type = type;
			}

			/**
			 * A talent has an id, a name and a description but no level.
			 */
			public static class TalentsItem implements Serializable {
				private String description;
				private int id;
				private String name;

				public final void setDescription(String description) {
					this.description = description;
				}

				public final void setId(int id) {
					this.id = id;
				}

				public final void setName(String name) {
					this.name = name;
				}
			}

			/**
			 * Has the same fields as TalentsItem plus a level.
			 */
			public static class SkillsItem implements Serializable {
				private String description;
				private int id;
				private int level;
				private String name;

				public final void setDescription(String description) {
					this.description = description;
				}

				public final void setId(int id) {
					this.id = id;
				}

				public final void setLevel(int level) {
					this.level = level;
				}

				public final void setName(String name) {
					this.name = name;
				}
			}
		}

		/**
		 * Four raw resource counts stored as int, with no bounds or sign checks.
		 */
		public static class Resources implements Serializable {
			private int gold;
			private int iron;
			private int stone;
			private int wood;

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

		/**
		 * Each defensive structure is kept as its own int level.
		 */
		public static class DefensiveFacilities implements Serializable {
			private int curtainWallLevel;
			private int moatLevel;
			private int towersLevel;

			public final void setCurtainWallLevel(int curtainWallLevel) {
				this.curtainWallLevel = curtainWallLevel;
			}

			public final void setMoatLevel(int moatLevel) {
				this.moatLevel = moatLevel;
			}

			public final void setTowersLevel(int towersLevel) {
				this.towersLevel = towersLevel;
			}
		}

		/**
		 * One entry per unit type in the garrison; count is not checked, so zero or negative
		 * values are stored as given.
		 */
		public static class GarrisonItem implements Serializable {
			private int count;
			private String type;

			public final void setCount(int count) {
				this.count = count;
			}

			public final void setType(String type) {
				this.type = type;
			}
		}

		public static class FieldArmyItem implements Serializable {
			private int count;
			private String type;

			public final void setCount(int count) {
				this.count = count;
			}

			public final void setType(String type) {
				this.type = type;
			}
		}
	}
}
