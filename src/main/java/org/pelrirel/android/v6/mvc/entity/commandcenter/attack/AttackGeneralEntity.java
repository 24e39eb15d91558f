/*
 * Wraps an array of generals, each GeneralsItem adapting one general to the Leveled interface in
 * the same way as AttackEntity.TopGeneral. Each item also carries a governor flag and a text field
 * for governor losses in attack. Only the id, level, rarity, imgPath and the exiled and heir flags
 * reach the interface, so Leveled code cannot tell generals apart by emperor or governor status.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.attack;

import java.io.Serializable;

import leveled.Leveled;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AttackGeneralEntity extends BaseEntity {
    private static final long serialVersionUID = 3727196872931900884L;
    /**
     * Stored and returned by reference; null until setGenerals runs.
     */
    private GeneralsItem[] generals;

    public final GeneralsItem[] getGenerals() {
        return this.generals;
    }

    public final void setGenerals(GeneralsItem[] generals) {
        this.generals = generals;
    }

    public static class GeneralsItem implements Serializable, Leveled {
        private static final long serialVersionUID = 909432528364810137L;
        private int id;
        private int level;
        private String rarity;
        private boolean isEmperor;
        private boolean isHeir;
        private boolean isBaby;

        private boolean isExiled;
        private boolean isGovernor;
        /**
         * Kept as raw text and returned unchanged; no number is parsed or checked here.
         */
        private String governorInAttackLosses;

        private String imgPath;

        @Override
        public final int getId() {
            return this.id;
        }

        @Override
        public final int getLevel() {
            return this.level;
        }

        @Override
        public final String getName() {
            // Name and title are null for every general, so display code must not rely on either.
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
            // Label mirrors rarity, so setRarity changes what getLabel returns.
            return getRarity();
        }

        public final String getGovernorInAttackLosses() {
            return this.governorInAttackLosses;
        }

        @Override
        public final String getCode() {
            // getCode is the only accessor that returns imgPath.
            return this.imgPath;
        }

        public final boolean isBlocked() {
            return false;
        }

        @Override
        public final boolean isVisible() {
            // Always false, taken from the constant isBlocked.
            return isBlocked();
        }

        public final boolean isEmperor() {
            return this.isEmperor;
        }

        @Override
        public final boolean isSpecial() {
            // Exiled generals report special and heirs report locked; emperor and governor status
            // are reachable only through their own getters, not through Leveled.
            return this.isExiled;
        }

        public final boolean isGovernor() {
            return this.isGovernor;
        }

        @Override
        public final boolean isLocked() {
            return this.isHeir;
        }

        public final boolean isHidden() {
            return false;
        }

        @Override
        public final boolean isLinked() {
            return isHidden();
        }

        public final boolean isNew() {
            return false;
        }

        @Override
        public final boolean isReady() {
            return isNew();
        }

        /**
         * isPaused and isTradable are fixed false, and isOwned below is fixed true, for every
         * general.
         */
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
            return true;
        }

        public final void setGovernorInAttackLosses(String governorInAttackLosses) {
            this.governorInAttackLosses = governorInAttackLosses;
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

        public final void setIsGovernor(boolean isGovernor) {
            this.isGovernor = isGovernor;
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

        public final void setRarity(String rarity) {
            this.rarity = rarity;
        }
    }
}
