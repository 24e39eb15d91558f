/*
 * Holds nested simulator data as plain mutable objects: the outer entity pairs two SideInfo
 * objects with a DefaultParameters bundle and an array of Simulation records. A SideInfo nests an
 * ArmyInfo, whose UnitsInfo array gives two counts per unit type string, and a GeneralInfo with
 * skill and talent maps. DefaultParameters gathers formations, terrains, general skills and
 * UnitsFullInfo entries with Requirements, which nest RequirementsByFortess maps, while
 * UnitsFullInfo nests UnitRequirement entries. No method computes anything: every getter returns
 * the stored reference and every setter replaces it, so maps and arrays stay shared with whoever
 * passed them in.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.simulator;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The outer object declares no constructor, so every field starts null and is filled only through
 * setters; a reader must expect any of the four to be missing.
 */
public class SimulatorEntity extends BaseEntity {
	private static final long serialVersionUID = 6839241727722776862L;
	/**
	 * The two SideInfo fields share one type and nothing ties them together, so one can be set
	 * while the other stays null.
	 */
	private SideInfo attacker;
	private SideInfo defender;
	/**
	 * This bundle serves both sides and is separate from the Integer-valued parameter map each
	 * SideInfo carries.
	 */
	private DefaultParameters parameters;
	/**
	 * Same element type as SimulationEntity's array; null until set, and an empty array is a
	 * separate state callers must handle too.
	 */
	private Simulation[] simulations;

	public final SideInfo getAttacker() {
		return this.attacker;
	}

	public final SideInfo getDefender() {
		return this.defender;
	}

	public final DefaultParameters getParameters() {
		return this.parameters;
	}

	public final Simulation[] getSimulations() {
		return this.simulations;
	}

	public final void setAttacker(SideInfo attacker) {
		this.attacker = attacker;
	}

	public final void setDefender(SideInfo defender) {
		this.defender = defender;
	}

	public final void setParameters(DefaultParameters parameters) {
		this.parameters = parameters;
	}

	public final void setSimulations(Simulation[] simulations) {
		this.simulations = simulations;
	}

	/**
	 * One participant: user and alliance identity, an avatar URL, a general, an army and an
	 * Integer-valued parameter map. Every field is independent, so a SideInfo with a userId but no
	 * army is representable.
	 */
	public static class SideInfo implements Serializable {
		/**
		 * Java serialization compares this constant on read, so changing it makes data written
		 * under the old value fail with InvalidClassException; the same holds for every nested
		 * class below.
		 */
		private static final long serialVersionUID = -2516771746632105743L;
		private int allianceId;
		private String allianceName;
		private SimulatorEntity.ArmyInfo army;
		private String avatarUrl;
		private SimulatorEntity.GeneralInfo general;
		/**
		 * A missing key makes get return null, and unboxing that into an int throws
		 * NullPointerException, so check containsKey or use getOrDefault.
		 */
		private HashMap<String, Integer> parameters;
		private int userId;
		private String userName;

		public final SimulatorEntity.ArmyInfo getArmy() {
			return this.army;
		}

		public final String getAvatarUrl() {
			return this.avatarUrl;
		}

		public final SimulatorEntity.GeneralInfo getGeneral() {
			return this.general;
		}

		public final HashMap<String, Integer> getParameters() {
			return this.parameters;
		}

		public final int getUserId() {
			return this.userId;
		}

		public final String getUserName() {
			return this.userName;
		}

		public final void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public final void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public final void setArmy(SimulatorEntity.ArmyInfo army) {
			this.army = army;
		}

		public final void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public final void setGeneral(SimulatorEntity.GeneralInfo general) {
			this.general = general;
		}

		public final void setParameters(HashMap<String, Integer> parameters) {
			this.parameters = parameters;
		}

		public final void setUserId(int userId) {
			this.userId = userId;
		}

		public final void setUserName(String userName) {
			this.userName = userName;
		}
	}

	/**
	 * Reference lists used by both sides plus one String-to-String map per side; ids in the lists
	 * are plain fields, and this class has no lookup by id or uniqueness check.
	 */
	public static class DefaultParameters implements Serializable {
		private static final long serialVersionUID = -5871384959347013138L;
		/**
		 * String-valued, unlike SideInfo's Integer map, so moving a value between the two needs
		 * conversion such as Integer.parseInt, which throws NumberFormatException on text like
		 * "abc".
		 */
		private HashMap<String, String> attacker;
		private HashMap<String, String> defender;
		private SimulatorEntity.Formation[] formations;
		private SimulatorEntity.GeneralSkill[] generalSkills;
		private SimulatorEntity.Requirements requirements;
		private SimulatorEntity.Terrain[] terrains;
		private SimulatorEntity.UnitsFullInfo[] unitsInfo;

		public final HashMap<String, String> getAttacker() {
			return this.attacker;
		}

		public final HashMap<String, String> getDefender() {
			return this.defender;
		}

		public final SimulatorEntity.Formation[] getFormations() {
			return this.formations;
		}

		public final SimulatorEntity.GeneralSkill[] getGeneralSkills() {
			return this.generalSkills;
		}

		public final SimulatorEntity.Requirements getRequirements() {
			return this.requirements;
		}

		public final SimulatorEntity.Terrain[] getTerrains() {
			return this.terrains;
		}

		public final SimulatorEntity.UnitsFullInfo[] getUnitsInfo() {
			return this.unitsInfo;
		}

		public final void setAttacker(HashMap<String, String> attacker) {
			this.attacker = attacker;
		}

		public final void setDefender(HashMap<String, String> defender) {
			this.defender = defender;
		}

		public final void setFormations(SimulatorEntity.Formation[] formations) {
			this.formations = formations;
		}

		public final void setGeneralSkills(SimulatorEntity.GeneralSkill[] generalSkills) {
			this.generalSkills = generalSkills;
		}

		public final void setRequirements(SimulatorEntity.Requirements requirements) {
			this.requirements = requirements;
		}

		public final void setTerrains(SimulatorEntity.Terrain[] terrains) {
			this.terrains = terrains;
		}

		public final void setUnitsInfo(SimulatorEntity.UnitsFullInfo[] unitsInfo) {
			this.unitsInfo = unitsInfo;
		}
	}

	/**
	 * One simulation record: int id and type, a date string, two long GE values and a winner flag.
	 */
	public static class Simulation implements Serializable {
		private static final long serialVersionUID = 4139655434976364819L;
		/**
		 * long holds values past Integer.MAX_VALUE (2,147,483,647); narrowing one to int, e.g.
		 * 3,000,000,000, wraps to -1,294,967,296.
		 */
		private long attackerGE;
		/**
		 * Stored as given with no parsing or format check, so any date arithmetic or ordering
		 * needs the caller to parse it first.
		 */
		private String date;
		private long defenderGE;
		private int id;
		/**
		 * Reads false both when stored false and when never set, so this class cannot tell those
		 * two apart.
		 */
		private boolean isAttackerWinner;
		private int type;


		public final long getAttackerGE() {
			return this.attackerGE;
		}

		public final long getDefenderGE() {
			return this.defenderGE;
		}

		public final boolean getIsAttackerWinner() {
			return this.isAttackerWinner;
		}

		public final void setAttackerGE(long attackerGE) {
			this.attackerGE = attackerGE;
		}

		public final void setDate(String date) {
			this.date = date;
		}

		public final void setDefenderGE(long defenderGE) {
			this.defenderGE = defenderGE;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final int getId() {
			return id;
		}

		public final int getType() {
			return type;
		}

		public final void setIsAttackerWinner(boolean isAttackerWinner) {
			this.isAttackerWinner = isAttackerWinner;
		}

		public final void setType(int type) {
			this.type = type;
		}

		public final String getDate() {
			return this.date;
		}
	}

	/**
	 * Counts for one unit type string, split into a field count and a garrison count; both are
	 * int, default to 0 and accept negative values, since the setters check nothing.
	 */
	public static class UnitsInfo implements Serializable {
		private static final long serialVersionUID = 8927337826758212289L;
		private int fieldCount;
		private int garrisonCount;
		private String type;

		public final int getFieldCount() {
			return this.fieldCount;
		}

		public final int getGarrisonCount() {
			return this.garrisonCount;
		}

		public final void setFieldCount(int fieldCount) {
			this.fieldCount = fieldCount;
		}

		public final void setGarrisonCount(int garrisonCount) {
			this.garrisonCount = garrisonCount;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final String getType() {
			return type;
		}
	}

	/**
	 * carryingCapacity, goldEquivalent and pillageStrength are long here, while UnitsFullInfo
	 * keeps the first two as int and pillageStrength as double, so moving values needs conversion:
	 * a double 12.7 cast to long becomes 12.
	 */
	public static class ArmyInfo implements Serializable {
		private static final long serialVersionUID = 6307152517159858045L;
		private long carryingCapacity;
		private long goldEquivalent;
		private long pillageStrength;
		/**
		 * null until setUnits and may be empty; nothing checks for two elements with the same type
		 * string.
		 */
		private SimulatorEntity.UnitsInfo[] units;

		public final SimulatorEntity.UnitsInfo[] getUnits() {
			return this.units;
		}

		public final void setCarryingCapacity(long carryingCapacity) {
			this.carryingCapacity = carryingCapacity;
		}

		public final void setGoldEquivalent(long goldEquivalent) {
			this.goldEquivalent = goldEquivalent;
		}

		public final void setPillageStrength(long pillageStrength) {
			this.pillageStrength = pillageStrength;
		}

		public final void setUnits(SimulatorEntity.UnitsInfo[] units) {
			this.units = units;
		}
	}

	/**
	 * One general: int id and level, name, image and rarity strings, boolean flags, and
	 * String-to-String skill and talent maps.
	 */
	public static class GeneralInfo implements Serializable {
		private static final long serialVersionUID = 6945306885974694199L;
		private int id;
		private String img;
		/**
		 * These flags read false by default, so an unset value and an explicit false look the
		 * same.
		 */
		private boolean isEmperor;
		private boolean isHeir;
		private boolean isNomad;
		private int level;
		private String name;
		private String rarity;
		/**
		 * String-valued, whereas GeneralSkill's maps are Integer-valued, so values carried between
		 * them need conversion such as Integer.parseInt.
		 */
		private HashMap<String, String> skills;
		private HashMap<String, String> talents;

		public final String getImg() {
			return this.img;
		}

		public final String getRarity() {
			return this.rarity;
		}

		public final HashMap<String, String> getSkills() {
			return this.skills;
		}

		public final HashMap<String, String> getTalents() {
			return this.talents;
		}

		public final boolean getIsEmperor() {
			return this.isEmperor;
		}

		public final boolean getIsHeir() {
			return this.isHeir;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final int getId() {
			return id;
		}

		public final int getLevel() {
			return this.level;
		}

		public final String getName() {
			return this.name;
		}

		public final void setImg(String img) {
			this.img = img;
		}

		public final void setIsEmperor(boolean isEmperor) {
			this.isEmperor = isEmperor;
		}

		public final void setIsHeir(boolean isHeir) {
			this.isHeir = isHeir;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRarity(String rarity) {
			this.rarity = rarity;
		}

		public final void setSkills(HashMap<String, String> skills) {
			this.skills = skills;
		}

		public final void setTalents(HashMap<String, String> talents) {
			this.talents = talents;
		}
	}

	/**
	 * An int id with a name; an unset id reads 0, which looks the same as a real id of 0.
	 */
	public static class Terrain implements Serializable {
		private static final long serialVersionUID = -5882166027539472972L;
		private int id;
		private String name;

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return this.name;
		}
	}

	/**
	 * Same fields as Terrain but a separate type, so one cannot be passed where the other is
	 * expected.
	 */
	public static class Formation implements Serializable {
		private static final long serialVersionUID = -7526310401470698857L;
		private int id;
		private String name;

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return this.name;
		}
	}

	/**
	 * Holds a single String-to-Integer map and no key of its own, so an element is told apart only
	 * by its position in the Requirements arrays.
	 */
	public static class RequirementsByFortess implements Serializable {
		private static final long serialVersionUID = 3066639146078041134L;
		private HashMap<String, Integer> levelRequirements;

		public final HashMap<String, Integer> getLevelRequirements() {
			return this.levelRequirements;
		}

		public final void setLevelRequirements(HashMap<String, Integer> levelRequirements) {
			this.levelRequirements = levelRequirements;
		}
	}

	/**
	 * Two plain maps, max and required, each alongside an array of RequirementsByFortess; the four
	 * fields are set separately, so nothing keeps their keys or lengths in step.
	 */
	public static class Requirements implements Serializable {
		private static final long serialVersionUID = -6588877009923678414L;
		private HashMap<String, Integer> max;
		private SimulatorEntity.RequirementsByFortess[] maxByFortess;
		private HashMap<String, Integer> required;
		private SimulatorEntity.RequirementsByFortess[] requiredByFortess;

		public final HashMap<String, Integer> getMax() {
			return this.max;
		}

		public final SimulatorEntity.RequirementsByFortess[] getMaxByFortess() {
			return this.maxByFortess;
		}

		public final HashMap<String, Integer> getRequired() {
			return this.required;
		}

		public final SimulatorEntity.RequirementsByFortess[] getRequiredByFortess() {
			return this.requiredByFortess;
		}

		public final void setMax(HashMap<String, Integer> max) {
			this.max = max;
		}

		public final void setMaxByFortess(SimulatorEntity.RequirementsByFortess[] maxByFortess) {
			this.maxByFortess = maxByFortess;
		}

		public final void setRequired(HashMap<String, Integer> required) {
			this.required = required;
		}

		public final void setRequiredByFortess(SimulatorEntity.RequirementsByFortess[] requiredByFortess) {
			this.requiredByFortess = requiredByFortess;
		}
	}

	/**
	 * The id is a String here, unlike the int ids of GeneralInfo, Terrain and Formation, so it
	 * cannot be compared with them directly.
	 */
	public static class GeneralSkill implements Serializable {
		private static final long serialVersionUID = -6119365685218503852L;
		private String description;
		private String id;
		private boolean inPercentage;
		private HashMap<String, Integer> levels; 
		private String name;
		private HashMap<String, Integer> talentInfo;

		public final String getDescription() {
			return this.description;
		}

		public final String getId() {
			return this.id;
		}

		public final HashMap<String, Integer> getLevels() {
			return this.levels;
		}

		public final HashMap<String, Integer> getTalentInfo() {
			return this.talentInfo;
		}

		public final boolean getInPercentage() {
			return this.inPercentage;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final String getName() {
			return this.name;
		}

		public final void setInPercentage(boolean inPercentage) {
			this.inPercentage = inPercentage;
		}

		public final void setLevels(HashMap<String, Integer> levels) {
			this.levels = levels;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setTalentInfo(HashMap<String, Integer> talentInfo) {
			this.talentInfo = talentInfo;
		}
	}

	/**
	 * One String id with an int value; UnitsFullInfo holds an array of these, and nothing stops
	 * the same id from appearing twice in it.
	 */
	public static class UnitRequirement implements Serializable {
		private static final long serialVersionUID = -1397593935497916431L;
		private String id;
		private int value;

		public final String getId() {
			return this.id;
		}

		public final int getValue() {
			return this.value;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * One unit kind: int attack, hit points, carrying capacity and gold equivalent, double pillage
	 * strength, speed and upkeep, text fields, and its UnitRequirement array.
	 */
	public static class UnitsFullInfo implements Serializable {
		private static final long serialVersionUID = -4585935288537213188L;
		private int attack;
		private int carryingCapacity;
		private String description;
		private int goldEquivalent;
		private int hitPoints;
		private String name;
		private double pillageStrength;
		/**
		 * null until setRequirements; the array is stored by reference, so later changes to the
		 * caller's array show up here.
		 */
		private SimulatorEntity.UnitRequirement[] requirements;
		private double speed;
		private String type;
		private double upkeep;

		public final int getAttack() {
			return this.attack;
		}

		public final int getCarryingCapacity() {
			return this.carryingCapacity;
		}

		public final int getGoldEquivalent() {
			return this.goldEquivalent;
		}

		public final int getHitPoints() {
			return this.hitPoints;
		}

		public final double getPillageStrength() {
			return this.pillageStrength;
		}

		public final SimulatorEntity.UnitRequirement[] getRequirements() {
			return this.requirements;
		}

		public final double getSpeed() {
			return this.speed;
		}

		public final String getName() {
			return this.name;
		}

		public final String getType() {
			return this.type;
		}

		public final double getUpkeep() {
			return this.upkeep;
		}

		public final void setAttack(int attack) {
			this.attack = attack;
		}

		public final void setCarryingCapacity(int carryingCapacity) {
			this.carryingCapacity = carryingCapacity;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setGoldEquivalent(int goldEquivalent) {
			this.goldEquivalent = goldEquivalent;
		}

		public final void setHitPoints(int hitPoints) {
			this.hitPoints = hitPoints;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPillageStrength(double pillageStrength) {
			this.pillageStrength = pillageStrength;
		}

		public final void setRequirements(SimulatorEntity.UnitRequirement[] requirements) {
			this.requirements = requirements;
		}

		public final void setSpeed(double speed) {
			this.speed = speed;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final void setUpkeep(double upkeep) {
			this.upkeep = upkeep;
		}
	}
}
