/*
 * Promotion widget carrying a BonusPercent of diamond and chest values kept as strings, plus a
 * forceLoad flag that starts false. No constructor sets widgetType, so it stays null until a
 * caller sets it.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class PromotionData extends VillageWidget {
    private static final long serialVersionUID = 6662253173394073279L;

    /**
     * Holds values as strings, so any formatting comes from whoever sets them. It has no
     * serialVersionUID, so the JVM computes one from the class shape.
     */
    public static class BonusPercent implements Serializable {
        private String diamonds;
        private String chest;

        public final String getChest() {
            return chest;
        }

        public final String getDiamonds() {
            return diamonds;
        }

        public final void setChest(String chest) {
            this.chest = chest;
        }

        public final void setDiamonds(String diamonds) {
            this.diamonds = diamonds;
        }
    }

    private BonusPercent bonusPercent;
    private boolean forceLoad = false;

    public final BonusPercent getBonusPercent() {
        return bonusPercent;
    }

    public final void setBonusPercent(BonusPercent bonusPercent) {
        this.bonusPercent = bonusPercent;
    }
    public final void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }
}
