/*
 * Describes diamond and item holdings for a current realm and for each of a player's realms. The
 * top level keeps an available count, a realm id, an ImperialItem list and a transfer text. Each
 * PlayerRealmsItem keeps its own diamond count, item list, id, name and an optional array of
 * hidden item types. All members are plain stores and reads.
 */
package org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class DiamondsTransferEntity extends BaseEntity {
	private static final long serialVersionUID = 6477759431484485197L;
	private int availableDiamonds;
    private int currentRealmId;
    /**
     * The outer list and each realm's own ioItems list are separate fields, so setting one leaves
     * the others untouched.
     */
    private ArrayList<ImperialItem> ioItems;
    private PlayerRealmsItem[] playerRealms;
    private String transferInfo;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public ArrayList<ImperialItem> getIoItems() {
        return ioItems;
    }

    public PlayerRealmsItem[] getPlayerRealms() {
        return playerRealms;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setCurrentRealmId(int currentRealmId) {
        this.currentRealmId = currentRealmId;
    }

    public void setIoItems(ArrayList<ImperialItem> ioItems) {
        this.ioItems = ioItems;
    }

    public void setPlayerRealms(PlayerRealmsItem[] playerRealms) {
        this.playerRealms = playerRealms;
    }

    public void setTransferInfo(String transferInfo) {
        this.transferInfo = transferInfo;
    }

    /**
     * No serialVersionUID is declared here, so the computed value shifts whenever this class's
     * members change, unlike the fixed value of the enclosing entity.
     */
    public static class PlayerRealmsItem implements Serializable {
        private int diamonds;
        private int[] hiddenItemTypes;
        private int id;
        private String name;
        private ArrayList<ImperialItem> ioItems;

        public int getDiamonds() {
            return diamonds;
        }

        /**
         * Marked nullable, so callers must handle a null array, which is the value when
         * setHiddenItemTypes was never called or was passed null.
         */
        @Nullable
        public int[] getHiddenItemTypes() {
            return hiddenItemTypes;
        }

        public ArrayList<ImperialItem> getIoItems() {
            return ioItems;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public void setHiddenItemTypes(int[] hiddenItemTypes) {
            this.hiddenItemTypes = hiddenItemTypes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIoItems(ArrayList<ImperialItem> ioItems) {
            this.ioItems = ioItems;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
