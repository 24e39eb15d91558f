/*
 * Holds the choices offered for a temple gift: an array of options, each with a type and a maximum
 * amount, plus two flags. Setters store values unchanged and getters return them, so the options
 * array is shared by reference and stays null until set.
 */
package org.pelrirel.android.v6.mvc.entity.temple;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TempleChooseGiftEntity extends BaseEntity {

    private static final long serialVersionUID = 3490957913428501396L;
    private boolean cannotBeEmpty;
    /**
     * Reached through getUnderAttack and setUnderAttack despite the is prefix; defaults to false.
     */
    private boolean isUnderAttack;
    private OptionsItem[] options;

    public final boolean getCannotBeEmpty() {
        return cannotBeEmpty;
    }

    public final boolean getUnderAttack() {
        return isUnderAttack;
    }

    public final OptionsItem[] getOptions() {
        return options;
    }

    public final void setCannotBeEmpty(boolean cannotBeEmpty) {
        this.cannotBeEmpty = cannotBeEmpty;
    }

    public final void setUnderAttack(boolean isUnderAttack) {
        this.isUnderAttack = isUnderAttack;
    }

    public final void setOptions(OptionsItem[] options) {
        this.options = options;
    }

    public static class OptionsItem implements Serializable {

        private static final long serialVersionUID = -2243810196021767658L;
        /**
         * Kept as a String, so a value that is not numeric is stored without complaint, and
         * parsing it is the caller's job.
         */
        private String maxAmount;
        private String type;

        public final String getMaxAmount() {
            return maxAmount;
        }

        public final void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }
}
