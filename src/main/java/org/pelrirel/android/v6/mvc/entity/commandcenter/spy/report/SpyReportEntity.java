/*
 * Carries the full result of one spy report: who owns the spied holding, the espionage levels that
 * applied, flags that control what the report allows, bonus lists, items, and a detailed
 * HoldingReportItem. The nested types break the holding down into resources, field army and
 * garrison units, a general with skills and talents, and defensive facility levels. Each is
 * Serializable, so the whole object graph serializes together with the report. Data goes in
 * through setters and comes out through getters that return the stored references, arrays
 * included, without copying them. Nothing is checked or derived, so unset numbers read 0 and unset
 * objects read null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report;

import androidx.annotation.Nullable;

import app.ui.click.GeneralSkill;
import app.ui.click.SpyUnit;
import app.text.TextHolder;
import leveled.Leveled;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class SpyReportEntity extends BaseEntity {
    private static final long serialVersionUID = -2126499511071799593L;
    private boolean isLastReport;
    /**
     * These two flags are read through canShowMissions and canSimulate rather than get or is
     * accessors; both read false unless they are set.
     */
    private boolean canShowMissions;
    private boolean canSimulate;
    private int missionId;
    /**
     * Kept as a String, so no date parsing or time-zone handling happens in this class.
     */
    private String reportDate;
    private int spyReportId;
    private int userId;
    private String userName;
    /**
     * Stored as a long, while SpyUser keeps points as an int, so moving this value into a SpyUser
     * needs a narrowing cast.
     */
    private long userPoints;
    private int level;
    private int barbarianType;
    private TextHolder formation;
    private int espionageLevel;
    private int espionageLevelEmperor;
    private int espionageLevelAlliance;
    /**
     * The owner's alliance is kept here as three loose values, whereas SendSpiesRallyPointEntity
     * wraps the same three values in a SpyAlliance.
     */
    private int allianceId;
    private String allianceName;
    private long alliancePoints;
    private int espionageLevelOwn;
    private boolean hasAlliancePremium;
    private boolean isAllyReport;
    private boolean isEspionageSuccessfull;
    private boolean canSpy;
    private boolean isExclusive;

    /**
     * These two bonus lists use the concrete BonusEspionagePack type;
     * alliancePremiumSanctuaryBonus below is typed as the IBonusEspionage interface and can hold
     * any implementation of it.
     */
    private BonusEspionagePack[] militaryResearchAndPremium;
    private BonusEspionagePack[] moraleSpecResWonders;

    private IBonusEspionage[] alliancePremiumSanctuaryBonus;

    private ImperialItem[] militaryItems;

    /**
     * The spied holding in detail. It is null until setHolding runs, and each step down from it
     * (resources, armies, general, facilities) can also be null.
     */
    private HoldingReportItem holding;
    private NpcGrowthData npcGrowthData;

    public final HoldingReportItem getHolding() {
        return holding;
    }

    public final boolean canSimulate() {
        return canSimulate;
    }

    public final long getAlliancePoints() {
        return alliancePoints;
    }

    public final String getAllianceName() {
        return allianceName;
    }

    public final int getAllianceId() {
        return allianceId;
    }

    public final int getBarbarianType() {
        return barbarianType;
    }

    public final int getEspionageLevelAlliance() {
        return espionageLevelAlliance;
    }

    public final int getEspionageLevelEmperor() {
        return espionageLevelEmperor;
    }

    public final TextHolder getFormation() {
        return formation;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this report's data
     * too; the same holds for every array getter in this class.
     */
    public final ImperialItem[] getMilitaryItems() {
        return militaryItems;
    }

    public final BonusEspionagePack[] getMilitaryResearchAndPremium() {
        return militaryResearchAndPremium;
    }

    public final BonusEspionagePack[] getMoraleSpecResWonders() {
        return moraleSpecResWonders;
    }

    @Nullable
    public final NpcGrowthData getNpcGrowthData() {
        return npcGrowthData;
    }

    public final String getReportDate() {
        return reportDate;
    }

    public final int getSpyReportId() {
        return spyReportId;
    }

    public final String getUserName() {
        return userName;
    }

    public final long getUserPoints() {
        return userPoints;
    }

    public final int getUserId() {
        return userId;
    }

    public final int getLevel() {
        return level;
    }

    public final int getMissionId() {
        return missionId;
    }

    public final boolean canShowMissions() {
        return canShowMissions;
    }

    public final boolean isExclusive() {
        return isExclusive;
    }

    public final int getEspionageLevelOwn() {
        return espionageLevelOwn;
    }

    /**
     * Nothing in this class ties this flag to alliancePremiumSanctuaryBonus, so that array may be
     * set or null whatever this flag says.
     */
    public final boolean hasAlliancePremium() {
        return hasAlliancePremium;
    }

    public final IBonusEspionage[] getAlliancePremiumSanctuaryBonus() {
        return alliancePremiumSanctuaryBonus;
    }

    public final void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public final void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public final void setAlliancePoints(long alliancePoints) {
        this.alliancePoints = alliancePoints;
    }

    /**
     * Accepts any IBonusEspionage array, including BonusEspionagePack instances.
     */
    public final void setAlliancePremiumSanctuaryBonus(IBonusEspionage[] alliancePremiumSanctuaryBonus) {
        this.alliancePremiumSanctuaryBonus = alliancePremiumSanctuaryBonus;
    }

    public final void setBarbarianType(int barbarianType) {
        this.barbarianType = barbarianType;
    }

    public final void setCanShowMissions(boolean canShowMissions) {
        this.canShowMissions = canShowMissions;
    }

    public final void setCanSimulate(boolean canSimulate) {
        this.canSimulate = canSimulate;
    }

    public final void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public final void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public final void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    public final void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public final void setEspionageSuccessfull(boolean isEspionageSuccessfull) {
        this.isEspionageSuccessfull = isEspionageSuccessfull;
    }

    public final void setExclusive(boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    public final void setFormation(TextHolder formation) {
        this.formation = formation;
    }

    public final void setHasAlliancePremium(boolean hasAlliancePremium) {
        this.hasAlliancePremium = hasAlliancePremium;
    }

    /**
     * Stores the reference as given, so later changes made to that HoldingReportItem show through
     * getHolding.
     */
    public final void setHolding(HoldingReportItem holding) {
        this.holding = holding;
    }

    public final void setLastReport(boolean isLastReport) {
        this.isLastReport = isLastReport;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setMilitaryItems(ImperialItem[] militaryItems) {
        this.militaryItems = militaryItems;
    }

    public final void setMilitaryResearchAndPremium(BonusEspionagePack[] militaryResearchAndPremium) {
        this.militaryResearchAndPremium = militaryResearchAndPremium;
    }

    public final void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public final void setMoraleSpecResWonders(BonusEspionagePack[] moraleSpecResWonders) {
        this.moraleSpecResWonders = moraleSpecResWonders;
    }

    public final void setNpcGrowthData(NpcGrowthData npcGrowthData) {
        this.npcGrowthData = npcGrowthData;
    }

    public final void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public final void setSpyReportId(int spyReportId) {
        this.spyReportId = spyReportId;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setUserPoints(long userPoints) {
        this.userPoints = userPoints;
    }

    /**
     * Plain public fields with no setters or serialVersionUID. Serializable, as the report that
     * holds it goes into the screen's arguments.
     */
    public static final class NpcGrowthData implements Serializable {
        /**
         * No relation among these three values is enforced; for example, a base of 80 with a bonus
         * of 30 is stored as given even if maxValue is 100.
         */
        public int baseValue;
        public int bonusValue;
        public int maxValue;
    }

    /**
     * One spied holding: its identity, stock, state flags, the two army arrays, an optional
     * general and its defensive levels. isGeneralAvailable is stored apart from general and
     * nothing here keeps the two in step, so code that reads the general should check the
     * reference for null rather than rely on the flag alone.
     */
    public static class HoldingReportItem implements Serializable {

        /**
         * A fixed value lets serialized holdings stay readable after changes that default
         * serialization treats as compatible.
         */
        private static final long serialVersionUID = 836234594755348377L;

        private int id;
        private String name;
        private Resources resources;
        private int distance;
        /**
         * These state flags each read false unless set, and they are independent of one another;
         * nothing here rules out any combination of them.
         */
        private boolean isCapital;
        private int fortessLevel;
        private boolean isPillaged;
        private boolean isCastleDestroyed;
        private boolean isBoxed;
        /**
         * This is separate from resources.population; the two ints are set independently and
         * nothing keeps them equal.
         */
        private int population;
        private int holdingNumber;
        private int holdingType;
        /**
         * The field army and the garrison are separate arrays of the same ArmyItem type. Either
         * can be null or empty, and each element carries its own count field.
         */
        private ArmyItem[] fieldArmy;
        private ArmyItem[] garrison;
        private boolean isGeneralAvailable;
        private General general;
        private DefensiveFacilities defensiveFacilities;
        private int terrainType;
        private int chestCategoryId;

        public final int getId() {
            return id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final Resources getResources() {
            return resources;
        }

        public final void setResources(Resources resources) {
            this.resources = resources;
        }

        public final int getDistance() {
            return distance;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final boolean isCapital() {
            return isCapital;
        }

        public final void setCapital(boolean capital) {
            isCapital = capital;
        }

        public final int getFortessLevel() {
            return fortessLevel;
        }

        public final void setFortessLevel(int fortessLevel) {
            this.fortessLevel = fortessLevel;
        }

        public final boolean isPillaged() {
            return isPillaged;
        }

        public final void setPillaged(boolean pillaged) {
            isPillaged = pillaged;
        }

        public final boolean isCastleDestroyed() {
            return isCastleDestroyed;
        }

        public final void setCastleDestroyed(boolean castleDestroyed) {
            isCastleDestroyed = castleDestroyed;
        }

        public final boolean isBoxed() {
            return isBoxed;
        }

        public final void setBoxed(boolean boxed) {
            isBoxed = boxed;
        }

        public final int getPopulation() {
            return population;
        }

        public final void setPopulation(int population) {
            this.population = population;
        }

        public final void setHoldingNumber(int holdingNumber) {
            this.holdingNumber = holdingNumber;
        }

        public final int getHoldingType() {
            return holdingType;
        }

        public final void setHoldingType(int holdingType) {
            this.holdingType = holdingType;
        }

        public final ArmyItem[] getFieldArmy() {
            return fieldArmy;
        }

        public final void setFieldArmy(ArmyItem[] fieldArmy) {
            this.fieldArmy = fieldArmy;
        }

        public final ArmyItem[] getGarrison() {
            return garrison;
        }

        public final void setGarrison(ArmyItem[] garrison) {
            this.garrison = garrison;
        }

        public final boolean isGeneralAvailable() {
            return isGeneralAvailable;
        }

        public final void setGeneralAvailable(boolean generalAvailable) {
            isGeneralAvailable = generalAvailable;
        }

        public final General getGeneral() {
            return general;
        }

        public final void setGeneral(General general) {
            this.general = general;
        }

        public final DefensiveFacilities getDefensiveFacilities() {
            return defensiveFacilities;
        }

        public final void setDefensiveFacilities(DefensiveFacilities defensiveFacilities) {
            this.defensiveFacilities = defensiveFacilities;
        }

        public final int getTerrainType() {
            return terrainType;
        }

        public final void setTerrainType(int terrainType) {
            this.terrainType = terrainType;
        }

        public final int getChestCategoryId() {
            return chestCategoryId;
        }

        public final void setChestCategoryId(int chestCategoryId) {
            this.chestCategoryId = chestCategoryId;
        }
    }

    /**
     * The holding's stock: gold, iron, wood and stone are long while population is an int, so
     * arithmetic that mixes them widens to long.
     */
    public static class Resources implements Serializable {

        private static final long serialVersionUID = -4289281083813318272L;
        private long gold;
        private long iron;
        private long wood;
        private int population;
        private long stone;

        public final long getWood() {
            return wood;
        }

        public final void setWood(long wood) {
            this.wood = wood;
        }

        public final long getIron() {
            return iron;
        }

        public final void setIron(long iron) {
            this.iron = iron;
        }

        public final long getGold() {
            return gold;
        }

        public final void setGold(long gold) {
            this.gold = gold;
        }

        public final int getPopulation() {
            return population;
        }

        public final void setPopulation(int population) {
            this.population = population;
        }

        public final long getStone() {
            return stone;
        }

        public final void setStone(long stone) {
            this.stone = stone;
        }
    }

    /**
     * A troop entry that also serves as a SpyUnit. Its values arrive through the setters and leave
     * only through the SpyUnit getters.
     */
    public static class ArmyItem implements Serializable, SpyUnit {

        private static final long serialVersionUID = -4023194867995249294L;
        private int attack;
        private int carryingCapacity;
        private int count;
        private String description;
        private int hitPoints;
        private String name;
        private double pillageStrength;
        private double speed;
        private String type;
        private double upkeep;

        public final void setAttack(int attack) {
            this.attack = attack;
        }

        public final void setCarryingCapacity(int carryingCapacity) {
            this.carryingCapacity = carryingCapacity;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setDescription(String description) {
            this.description = description;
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

        public final void setSpeed(double speed) {
            this.speed = speed;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUpkeep(double upkeep) {
            this.upkeep = upkeep;
        }

        @Override
        public final int getCarryCapacity() {
            return carryingCapacity;
        }

        @Override
        public final int getCount() {
            return count;
        }

        @Override
        public final String getDescription() {
            return description;
        }

        @Override
        public final double getDefensePower() {
            return pillageStrength;
        }

        @Override
        public final double getAttackPower() {
            return speed;
        }

        @Override
        public final int getUpkeep() {
            return hitPoints;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final double getSpeed() {
            return upkeep;
        }

        @Override
        public final int getTier() {
            return attack;
        }

        @Override
        public final String getType() {
            return type;
        }
    }

    /**
     * Adapts a spied general to the Leveled interface. Most of the flag methods return a fixed
     * false, getId is always 0 and getTitle is always null, while getCode hands out imgPath and
     * getLabel the rarity string. Among the values Leveled exposes, only name, level, imgPath,
     * rarity and the exile flag vary between instances.
     */
    public static class General
            implements Serializable, Leveled {

        private static final long serialVersionUID = 1431180310641703523L;
        private String name;
        private int level;
        private String imgPath;
        private String rarity;
        private SkillsAndTalentsItem[] skills;
        private SkillsAndTalentsItem[] talents;

        private boolean isExiled;
        private boolean isBaby;

        @Override
        public final boolean isVisible() {
            return false;
        }

        public final boolean isOnMission() {
            return false;
        }

        @Override
        public final boolean isReady() {
            return isOnMission();
        }

        @Override
        public final boolean isLinked() {
            return false;
        }

        @Override
        public final boolean isLocked() {
            return false;
        }

        @Override
        public final boolean isPaused() {
            return false;
        }

        @Override
        public final boolean isTradable() {
            return false;
        }

        public final boolean isSelected() {
            return false;
        }

        @Override
        public final boolean isRemovable() {
            return isSelected();
        }

        // a general seen in a spy report always belongs to another player
        @Override
        public final boolean isOwned() {
            return true;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRarity(String rarity) {
            this.rarity = rarity;
        }

        /**
         * Skills and talents are kept as separate arrays of the same item type; either may be null
         * until it is set.
         */
        public final void setSkills(SkillsAndTalentsItem[] skills) {
            this.skills = skills;
        }

        public final void setTalents(SkillsAndTalentsItem[] talents) {
            this.talents = talents;
        }

        public final SkillsAndTalentsItem[] getSkills() {
            return skills;
        }

        public final SkillsAndTalentsItem[] getTalents() {
            return talents;
        }

        public final void setExiled(boolean exiled) {
            isExiled = exiled;
        }

        /**
         * Maps exile onto the Leveled idea of special, so this is true only for a general set as
         * exiled.
         */
        @Override
        public final boolean isSpecial() {
            return isExiled;
        }

        /**
         * Always 0, so every General from a report shares one id, and any lookup or de-duplication
         * by id cannot tell two of them apart.
         */
        @Override
        public final int getId() {
            return 0;
        }

        @Override
        public final String getTitle() {
            return null;
        }

        /**
         * Returns the image path as the code, so anything keyed on getCode receives a path string,
         * or null until setImgPath runs.
         */
        @Override
        public final String getCode() {
            return imgPath;
        }

        public final String getRarity() {
            return rarity;
        }

        /**
         * Goes through getRarity, so the label is the raw rarity string, or null if it was never
         * set.
         */
        @Override
        public final String getLabel() {
            return getRarity();
        }

        public final void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        @Override
        public final int getLevel() {
            return level;
        }

        @Override
        public final String getName() {
            return name;
        }

        public final void setBaby(boolean baby) {
            isBaby = baby;
        }

        public final void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * One entry type used for both the skills array and the talents array of General; its
     * GeneralSkill getters return the fields of the same names unchanged.
     */
    public static class SkillsAndTalentsItem implements Serializable, GeneralSkill {

        private static final long serialVersionUID = -1486650769216033774L;
        private int id;
        private String name;
        private String description;
        private int level;

        public final void setId(int id) {
            this.id = id;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final int getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getDescription() {
            return description;
        }

        @Override
        public final int getLevel() {
            return level;
        }
    }

    /**
     * Six structure levels for the holding, each an int that reads 0 when unset; nothing here
     * bounds them or relates one to another.
     */
    public static class DefensiveFacilities implements Serializable {

        private static final long serialVersionUID = 4848068438282979234L;
        private int curtainWallLevel;
        private int fieldFortificationLevel;
        private int militaryCampLevel;
        private int moatLevel;
        private int rampartLevel;
        private int towersLevel;

        public final int getCurtainWallLevel() {
            return curtainWallLevel;
        }

        public final void setCurtainWallLevel(int curtainWallLevel) {
            this.curtainWallLevel = curtainWallLevel;
        }

        public final int getFieldFortificationLevel() {
            return fieldFortificationLevel;
        }

        public final void setFieldFortificationLevel(int fieldFortificationLevel) {
            this.fieldFortificationLevel = fieldFortificationLevel;
        }

        public final int getMilitaryCampLevel() {
            return militaryCampLevel;
        }

        public final void setMilitaryCampLevel(int militaryCampLevel) {
            this.militaryCampLevel = militaryCampLevel;
        }

        public final int getMoatLevel() {
            return moatLevel;
        }

        public final void setMoatLevel(int moatLevel) {
            this.moatLevel = moatLevel;
        }

        public final int getRampartLevel() {
            return rampartLevel;
        }

        public final void setRampartLevel(int rampartLevel) {
            this.rampartLevel = rampartLevel;
        }

        public final int getTowersLevel() {
            return towersLevel;
        }

        public final void setTowersLevel(int towersLevel) {
            this.towersLevel = towersLevel;
        }
    }
}
