/*
 * Pairs an available-diamond count with an array of NationalTeamsItem entries, each an int id and
 * a name. All of these are plain stored values with no checks or derived data.
 */
package org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DiamondsDonateEntity extends BaseEntity {

    private static final long serialVersionUID = 2595249475562841733L;

    private int availableDiamonds;
    /**
     * Returned as the stored array reference itself, or null when never set, so any loop over it
     * must guard against null.
     */
    private NationalTeamsItem[] nationalTeams;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public NationalTeamsItem[] getNationalTeams() {
        return nationalTeams;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setNationalTeams(NationalTeamsItem[] nationalTeams) {
        this.nationalTeams = nationalTeams;
    }

    public static class NationalTeamsItem implements Serializable {

        private static final long serialVersionUID = -9019148741737219222L;
        /**
         * Ids are not checked for uniqueness, so two items with the same id can sit in the array
         * side by side.
         */
        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
