/*
 * Plain data holder for a viewing flag, a preload time, device, user and realm identifiers, and a
 * nested Reward of four resource amounts. Accessors copy single values in and out with no
 * validation; getReward returns the stored Reward object itself, so changes made to it show
 * through the entity.
 */
package org.pelrirel.android.v6.mvc.entity.fyber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FyberEntity extends BaseEntity {

    private boolean canView;
    /**
     * Stored as a long, unlike the int fields beside it, so values beyond 2147483647 fit.
     */
    private long preloadTime;
    private String deviceType;
    private String userId;
    private int realmId;
    private Reward reward;

    /**
     * Declares no serialVersionUID, so Java derives one from the class shape; adding or renaming a
     * member changes it and stops older serialized copies from reading.
     */
    public static class Reward implements Serializable {

        private int gold;
        private int wood;
        private int stone;
        private int iron;

        public final int getGold() {
            return gold;
        }

        public final int getIron() {
            return iron;
        }

        public final int getStone() {
            return stone;
        }

        public final int getWood() {
            return wood;
        }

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

    public final boolean isCanView() {
        return canView;
    }

    public final Reward getReward() {
        return reward;
    }

    public final void setCanView(boolean canView) {
        this.canView = canView;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setPreloadTime(long preloadTime) {
        this.preloadTime = preloadTime;
    }

    public final void setRealmId(int realmId) {
        this.realmId = realmId;
    }

    public final void setReward(Reward reward) {
        this.reward = reward;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
