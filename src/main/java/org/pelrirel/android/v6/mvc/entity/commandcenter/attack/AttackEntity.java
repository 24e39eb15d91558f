/*
 * Collects what one attack setup needs: gold, diamonds, holding type, the total army and the army
 * on the field, formations, imperial items, placeholders, presets, user resources, bonuses and a
 * top general, plus status bytes and flags. Every field is set one by one with no validation, and
 * arrays are stored and returned as given. Three static nested types carry the structured parts:
 * Bonuses holds four integer bonuses, FormationsItem pairs an id with a name, and TopGeneral
 * adapts a general to the Leveled interface. isLastPurchaseUsed is the only method that works
 * anything out, by checking imperialItems for null or zero length.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.attack;

import java.io.Serializable;

import leveled.Leveled;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class AttackEntity extends BaseEntity {
    private static final long serialVersionUID = -3628745411443727002L;
    private boolean generalGainExperience;
    private Bonuses bonuses;
    private long gold;
    private int holdingType;
    private boolean hasPalace;
    private int availableDiamonds;
    /**
     * The item type comes from DeploymentEntity, so this class and that one share one placeholder
     * shape.
     */
    private DeploymentEntity.PlaceholderIoItem[] placeholdersIOItems;
    private TopGeneral topGeneral;
    /**
     * totalArmy and armyOnField are separate arrays of the same ArmyItem type; nothing here ties
     * one to the other, so they may overlap or differ freely.
     */
    private ArmyItem[] totalArmy;
    private ArmyItem[] armyOnField;
    private ImperialItem[] imperialItems;
    private FormationsItem[] formations;
    /**
     * busynessType and errorType are single bytes holding codes this class does not define; any
     * value from -128 to 127 is accepted.
     */
    private byte busynessType;
    private byte errorType;
    private boolean isInBeginnerProtection;
    /**
     * Named as it stands; its getter has the same name with no get or is prefix.
     */
    private boolean willLooseFromNPC;
    private ArmyPresets armyPresets;
    private VillageEntity.Resources userResources;

    public final boolean isInBeginnerProtection() {
        return this.isInBeginnerProtection;
    }

    public final ArmyPresets getArmyPresets() {
        return this.armyPresets;
    }

    public final boolean willLooseFromNPC() {
        return this.willLooseFromNPC;
    }

    public final void setArmyOnField(ArmyItem[] armyOnField) {
        this.armyOnField = armyOnField;
    }

    public final void setArmyPresets(ArmyPresets armyPresets) {
        this.armyPresets = armyPresets;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setBonuses(Bonuses bonuses) {
        this.bonuses = bonuses;
    }

    public final void setBusynessType(byte busynessType) {
        this.busynessType = busynessType;
    }

    public final void setErrorType(byte errorType) {
        this.errorType = errorType;
    }

    public final void setFormations(FormationsItem[] formations) {
        this.formations = formations;
    }

    public final void setGeneralGainExperience(boolean generalGainExperience) {
        this.generalGainExperience = generalGainExperience;
    }

    public final void setGold(long gold) {
        this.gold = gold;
    }

    public final void setHasPalace(boolean hasPalace) {
        this.hasPalace = hasPalace;
    }

    public final void setHoldingType(int holdingType) {
        this.holdingType = holdingType;
    }

    public final void setImperialItems(ImperialItem[] imperialItems) {
        this.imperialItems = imperialItems;
    }

    public final void setIsInBeginnerProtection(boolean isInBeginnerProtection) {
        this.isInBeginnerProtection = isInBeginnerProtection;
    }

    public final ArmyItem[] getArmyOnField() {
        return this.armyOnField;
    }

    public final void setUserResources(VillageEntity.Resources userResources) {
        this.userResources = userResources;
    }

    public final void setPlaceholdersIOItems(DeploymentEntity.PlaceholderIoItem[] placeholdersIOItems) {
        this.placeholdersIOItems = placeholdersIOItems;
    }

    public final void setTopGeneral(TopGeneral topGeneral) {
        this.topGeneral = topGeneral;
    }

    public final void setTotalArmy(ArmyItem[] totalArmy) {
        this.totalArmy = totalArmy;
    }

    public final void setWillLooseFromNPC(boolean willLooseFromNPC) {
        this.willLooseFromNPC = willLooseFromNPC;
    }

    public final int getAvailableDiamonds() {
        return this.availableDiamonds;
    }

    public final Bonuses getBonuses() {
        return this.bonuses;
    }

    public final byte getBusynessType() {
        return this.busynessType;
    }

    public final byte getErrorType() {
        return this.errorType;
    }

    public final FormationsItem[] getFormations() {
        return this.formations;
    }

    public final boolean isGeneralGainExperience() {
        return this.generalGainExperience;
    }

    public final long getGold() {
        return this.gold;
    }

    public final boolean hasPalace() {
        return this.hasPalace;
    }

    public final int getHoldingType() {
        return this.holdingType;
    }

    public final ImperialItem[] getImperialItems() {
        return this.imperialItems;
    }

    /** True once no bought item is left to use. */
    public final boolean isLastPurchaseUsed() {
        // Worked case: null or a zero-length array gives true, while an array of two items gives
        // false, because only the reference and the length are checked, not the items themselves.
        return imperialItems == null || imperialItems.length == 0;
    }

    public final DeploymentEntity.PlaceholderIoItem[] getPlaceholdersIOItems() {
        return this.placeholdersIOItems;
    }

    public final TopGeneral getTopGeneral() {
        return this.topGeneral;
    }

    public final ArmyItem[] getTotalArmy() {
        return this.totalArmy;
    }

    /**
     * Four integer bonuses kept side by side; nothing here sums them, so any total of the three
     * cargo bonuses is worked out by the caller.
     */
    public static class Bonuses implements Serializable {
        private int cargoBonusGeneral;

        private int cargoBonusGovernments;

        private int cargoBonusLevel;

        private int pillageBonus;

        public final int getCargoBonusGeneral() {
            return this.cargoBonusGeneral;
        }

        public final int getCargoBonusGovernments() {
            return this.cargoBonusGovernments;
        }

        public final int getCargoBonusLevel() {
            return this.cargoBonusLevel;
        }

        public final int getPillageBonus() {
            return this.pillageBonus;
        }

        public final void setCargoBonusGeneral(int cargoBonusGeneral) {
            this.cargoBonusGeneral = cargoBonusGeneral;
        }

        public final void setCargoBonusGovernments(int cargoBonusGovernments) {
            this.cargoBonusGovernments = cargoBonusGovernments;
        }

        public final void setCargoBonusLevel(int cargoBonusLevel) {
            this.cargoBonusLevel = cargoBonusLevel;
        }

        public final void setPillageBonus(int pillageBonus) {
            this.pillageBonus = pillageBonus;
        }
    }

    /**
     * Pairs a numeric id with a name; equals is not overridden, so two items with the same id
     * still count as different objects.
     */
    public static class FormationsItem implements Serializable {
        private static final long serialVersionUID = 3898942114021800863L;
        private int id;

        private String name;

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }
    }

    /**
     * Adapts one general to Leveled: getId, getLevel and getLabel (via rarity) come from fields,
     * getCode returns imgPath, isSpecial returns isExiled and isLocked returns isHeir, while the
     * other interface methods return constants.
     */
    public static class TopGeneral implements Serializable, Leveled {
        private static final long serialVersionUID = -2672330638535424634L;
        private int id;
        private int level;

        private boolean isEmperor;

        private boolean isHeir;
        private boolean isBaby;
        private String rarity;

        private boolean isExiled;
        private int cargoBonus;
        private int pillageBonus;

        private String imgPath;

        @Override
        public final int getId() {
            return this.id;
        }

        @Override
        public final int getLevel() {
            return this.level;
        }

        public final int getPillageBonus() {
            return this.pillageBonus;
        }

        @Override
        public final String getName() {
            // Always null, and getTitle goes through getDescription, which is also null, so
            // Leveled code gets no name or title from a top general.
            return null;
        }

        public final String getDescription() {
            return null;
        }

        @Override
        public final String getTitle() {
            return getDescription();
        }

        public final String getRarity() {
            return this.rarity;
        }

        @Override
        public final String getLabel() {
            // Label mirrors rarity, so a null rarity gives a null label.
            return getRarity();
        }

        public final boolean isBlocked() {
            return false;
        }

        @Override
        public final boolean isVisible() {
            // False in every case, because isBlocked is a constant false.
            return isBlocked();
        }

        public final boolean isEmperor() {
            return this.isEmperor;
        }

        @Override
        public final boolean isSpecial() {
            // isSpecial reports the exiled flag, so setIsExiled(true) makes this general report
            // special.
            return this.isExiled;
        }

        @Override
        public final boolean isLocked() {
            // isLocked reports the heir flag, so setIsHeir(true) makes this method return true.
            return this.isHeir;
        }

        public final boolean isHidden() {
            return false;
        }

        @Override
        public final boolean isLinked() {
            // isLinked, isReady, isPaused, isTradable and isRemovable all come out false, either
            // through a constant helper or a literal.
            return isHidden();
        }

        public final boolean isNew() {
            return false;
        }

        @Override
        public final boolean isReady() {
            return isNew();
        }

        @Override
        public final boolean isPaused() {
            return false;
        }

        @Override
        public final boolean isTradable() {
            return false;
        }

        public final boolean isUpgradable() {
            return false;
        }

        @Override
        public final boolean isRemovable() {
            return isUpgradable();
        }

        @Override
        public final boolean isOwned() {
            // Fixed at true for every instance, whatever the fields hold.
            return true;
        }

        public final void setCargoBonus(int cargoBonus) {
            this.cargoBonus = cargoBonus;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public final void setIsBaby(boolean isBaby) {
            this.isBaby = isBaby;
        }

        public final void setIsEmperor(boolean isEmperor) {
            this.isEmperor = isEmperor;
        }

        public final void setIsExiled(boolean isExiled) {
            this.isExiled = isExiled;
        }

        public final void setIsHeir(boolean isHeir) {
            this.isHeir = isHeir;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setPillageBonus(int pillageBonus) {
            this.pillageBonus = pillageBonus;
        }

        public final void setRarity(String rarity) {
            this.rarity = rarity;
        }

        @Override
        public final String getCode() {
            // getCode is the only way to read imgPath back out of this object.
            return this.imgPath;
        }
    }
}
